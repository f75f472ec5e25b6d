/*
 * Binds the collection screen's tab strip and pager by id, and nulls both fields in reset. The tab
 * strip comes from R.id.tl_2 even though its field is named slidingTabLayout.
 */
package com.sy.shenyue.activity.mine;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.sy.shenyue.R;

public class MyCollectionActivity$$ViewInjector {
    public static void inject(Finder finder, final com.sy.shenyue.activity.mine.MyCollectionActivity target, Object source) {
        target.slidingTabLayout = (SlidingTabLayout) finder.findRequiredView(source, R.id.tl_2, "field 'slidingTabLayout'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.myViewpager, "field 'viewPager'");
    }

    public static void reset(com.sy.shenyue.activity.mine.MyCollectionActivity target) {
        target.slidingTabLayout = null;
        target.viewPager = null;
    }
}
