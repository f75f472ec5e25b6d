/*
 * Binds the two view fields of UserCenterPhotoListActivity: inject looks up the required
 * RecyclerView and SmartRefreshLayout by id in source and casts them onto target, and reset sets
 * both back to null.
 */
package com.sy.shenyue.activity.mine;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class UserCenterPhotoListActivity$$ViewInjector
{

    /**
     * Generated code, do not modify
     */
    public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.mine.UserCenterPhotoListActivity target, Object source)
    {
        // The text passed to findRequiredView names the field, for the error raised when the id is
        // missing from the layout.
        target.rvList = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Generated code
     */
    public static void reset(com.sy.shenyue.activity.mine.UserCenterPhotoListActivity target)
    {
        target.rvList = null;
        target.refreshLayout = null;
    }
}
