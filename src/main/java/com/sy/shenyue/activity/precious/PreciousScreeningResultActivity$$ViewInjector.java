/*
 * Copies the result screen's list and pull-to-refresh views into its fields on inject, and clears
 * both fields on reset.
 */
package com.sy.shenyue.activity.precious;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class PreciousScreeningResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PreciousScreeningResultActivity target, Object source) {
    // findRequiredView throws if the id is absent from the layout; the string names the field in
    // that error.
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  }

  public static void reset(PreciousScreeningResultActivity target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
