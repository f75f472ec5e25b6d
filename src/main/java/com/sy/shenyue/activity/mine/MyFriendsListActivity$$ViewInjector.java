/*
 * Copies the list and refresh-layout views, found by resource id in the source, into the
 * activity's fields, and later clears them again.
 */
package com.sy.shenyue.activity.mine;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

/**
 * View binding for {@link MyFriendsListActivity}.
 */
public class MyFriendsListActivity$$ViewInjector {
    /**
     * Each lookup is cast to the field's type, and the quoted field name is what findRequiredView
     * reports if the id is missing.
     */
    public static void inject(ButterKnife.Finder finder, MyFriendsListActivity target, Object source) {
        target.rvList = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    }

    public static void reset(MyFriendsListActivity target) {
        target.rvList = null;
        target.refreshLayout = null;
    }
}
