package com.sy.shenyue.activity.mine;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.sy.shenyue.R;

/**
 * Binds the tab strip and pager by id. Any change to the activity's injected fields must be
 * mirrored here.
 */
public class MyEvaluateActivity$$ViewInjector {
    public static void inject(Finder finder, final com.sy.shenyue.activity.mine.MyEvaluateActivity target, Object source) {
        target.stab = (SlidingTabLayout) finder.findRequiredView(source, R.id.stab, "field 'stab'");
        target.vp = (ViewPager) finder.findRequiredView(source, R.id.vp, "field 'vp'");
    }

    /**
     * Clears both view references.
     */
    public static void reset(com.sy.shenyue.activity.mine.MyEvaluateActivity target) {
        target.stab = null;
        target.vp = null;
    }
}
