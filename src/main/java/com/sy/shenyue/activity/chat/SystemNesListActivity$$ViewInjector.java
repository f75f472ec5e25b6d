/*
 * Binds SystemNesListActivity's list and refresh-layout fields to the views found by id in source,
 * failing if either view is missing, and clears both in reset.
 */
package com.sy.shenyue.activity.chat;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class SystemNesListActivity$$ViewInjector
{
    public static void inject (final ButterKnife.Finder finder, final SystemNesListActivity target, Object source)
    {
        target.mRecyclerView = ((RecyclerView)finder.findRequiredView(source, R.id.rv_list, "field \'mRecyclerView\'"));
        target.refreshLayout = ((SmartRefreshLayout)finder.findRequiredView(source, R.id.refreshLayout, "field \'refreshLayout\'"));
    }


    /**
     * Nulls both fields so the activity no longer holds the views.
     */
    public static void reset (SystemNesListActivity target) {
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
