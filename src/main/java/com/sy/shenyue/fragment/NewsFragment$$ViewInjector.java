/*
 * Binds the list and refresh views of NewsFragment: inject finds each one by resource id in source
 * and stores it on the target, failing when a view is missing, and reset sets both to null.
 */
package com.sy.shenyue.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class NewsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsFragment target, Object source) {
    target.rvList = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field \'rvList\'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field \'refreshLayout\'");
  }

  public static void reset(NewsFragment target) {
    target.rvList = null;
    target.refreshLayout = null;
  }
}
