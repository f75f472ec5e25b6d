/*
 * Stores the view with id recyclerView from source on BuyVIPActivity's field, failing if that id
 * is absent, and reset clears it again.
 */
package com.sy.shenyue.activity.mine;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class BuyVIPActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BuyVIPActivity target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
  }

  public static void reset(BuyVIPActivity target) {
    target.recyclerView = null;
  }
}
