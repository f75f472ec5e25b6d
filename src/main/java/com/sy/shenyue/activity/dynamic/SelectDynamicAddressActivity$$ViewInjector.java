/*
 * Binds the list view of SelectDynamicAddressActivity to its rvList field from the layout source,
 * and reset sets that field back to null.
 */
package com.sy.shenyue.activity.dynamic;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SelectDynamicAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.dynamic.SelectDynamicAddressActivity target, Object source) {
    target.rvList = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'rvList'");
  }

  public static void reset(com.sy.shenyue.activity.dynamic.SelectDynamicAddressActivity target) {
    target.rvList = null;
  }
}
