/*
 * Assigns the recycler view and refresh layout found by id in source to the list activity's
 * fields, and reset sets both back to null.
 */
package com.sy.shenyue.activity.yzy;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class YzyListActivity$$ViewInjector {
  /**
   * findRequiredView raises an error naming the quoted field when an id is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.yzy.YzyListActivity target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  }

  public static void reset(com.sy.shenyue.activity.yzy.YzyListActivity target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
