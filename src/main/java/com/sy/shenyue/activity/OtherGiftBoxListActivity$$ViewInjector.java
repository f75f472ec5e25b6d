/*
 * Binds the gift box list to the recyclerView id, which must exist in the layout. reset clears
 * that one field.
 */
package com.sy.shenyue.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class OtherGiftBoxListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.OtherGiftBoxListActivity target, Object source) {
    target.rvList = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'rvList'");
  }

  public static void reset(com.sy.shenyue.activity.OtherGiftBoxListActivity target) {
    target.rvList = null;
  }
}
