/*
 * Binds the two views of PreciousProjectResultActivity, the list under rv_list and the refresh
 * layout under refreshLayout, from the given source. reset sets both fields back to null so the
 * activity no longer holds the views.
 */
package com.sy.shenyue.activity.precious;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class PreciousProjectResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PreciousProjectResultActivity target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  }

  public static void reset(PreciousProjectResultActivity target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
