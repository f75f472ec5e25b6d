/*
 * Binds the two list views of a DynamicFragment to the views found in a source by resource id.
 * inject fills them and fails if either view is missing.
 */
package com.sy.shenyue.fragment.communitychildfragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class DynamicFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DynamicFragment target, Object source) {
    target.rvList = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears both view fields so the fragment no longer holds its old views.
   */
  public static void reset(DynamicFragment target) {
    target.rvList = null;
    target.refreshLayout = null;
  }
}
