/*
 * Binds the list and the refresh layout of CollectionSincereFragment: inject looks both up by id
 * in the source and stores them in the fragment, and reset sets both fields back to null.
 */
package com.sy.shenyue.fragment.mycollectionchildfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class CollectionSincereFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.fragment.mycollectionchildfragment.CollectionSincereFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so the fragment's
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
  }

  public static void reset(com.sy.shenyue.fragment.mycollectionchildfragment.CollectionSincereFragment target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
