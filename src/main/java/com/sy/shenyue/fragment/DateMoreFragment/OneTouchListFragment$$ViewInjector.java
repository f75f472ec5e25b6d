/*
 * Binds OneTouchListFragment's list, refresh layout and floating button fields to the views with
 * matching ids in the source, and reset nulls all three. findRequiredView fails with an error
 * naming the field if an id is absent, and the fragment's initView dereferences every one of these
 * fields.
 */
package com.sy.shenyue.fragment.DateMoreFragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class OneTouchListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.fragment.DateMoreFragment.OneTouchListFragment target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.floatButton = (FloatingActionButton) finder.findRequiredView(source, R.id.float_button, "field 'floatButton'");
  }

  public static void reset(com.sy.shenyue.fragment.DateMoreFragment.OneTouchListFragment target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.floatButton = null;
  }
}
