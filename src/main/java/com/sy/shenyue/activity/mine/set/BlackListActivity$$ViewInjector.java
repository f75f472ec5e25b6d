/*
 * Binds BlackListActivity's list and pull-to-refresh container from their required ids; the list's
 * field is mRecyclerView though its id is rv_list. reset sets both fields back to null.
 */
package com.sy.shenyue.activity.mine.set;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.sy.shenyue.R;

public class BlackListActivity$$ViewInjector {
  public static void inject(Finder finder, final com.sy.shenyue.activity.mine.set.BlackListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) view;
  }

  public static void reset(com.sy.shenyue.activity.mine.set.BlackListActivity target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
