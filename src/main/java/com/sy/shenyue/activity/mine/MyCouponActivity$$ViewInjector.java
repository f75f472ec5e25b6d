/*
 * Binds the coupon list's RecyclerView from R.id.recyclerView into rvList, and nulls it in reset.
 */
package com.sy.shenyue.activity.mine;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife.Finder;

import com.sy.shenyue.R;

public class MyCouponActivity$$ViewInjector {
    public static void inject(Finder finder, final com.sy.shenyue.activity.mine.MyCouponActivity target, Object source) {
        target.rvList = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'rvList'");
    }

    public static void reset(com.sy.shenyue.activity.mine.MyCouponActivity target) {
        target.rvList = null;
    }
}
