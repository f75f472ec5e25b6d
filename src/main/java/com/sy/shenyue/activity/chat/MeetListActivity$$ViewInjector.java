/*
 * Binds MeetListActivity's RecyclerView and its SmartRefreshLayout from the layout into the
 * activity's fields, and reset nulls both. No listeners are attached here; the activity's onCreate
 * sets up the adapter and refresh handling.
 */
package com.sy.shenyue.activity.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class MeetListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MeetListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
  }

  public static void reset(MeetListActivity target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
