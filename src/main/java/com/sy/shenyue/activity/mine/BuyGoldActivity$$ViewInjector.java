/*
 * Assigns BuyGoldActivity's balance text view and price-list RecyclerView from the given source,
 * and reset clears both references. No click listeners are bound here; list taps go through the
 * adapter that the activity sets up.
 */
package com.sy.shenyue.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class BuyGoldActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.mine.BuyGoldActivity target, Object source) {
    target.tvGlodBlance = (TextView) finder.findRequiredView(source, R.id.tvGlodBlance, "field 'tvGlodBlance'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
  }

  public static void reset(com.sy.shenyue.activity.mine.BuyGoldActivity target) {
    target.tvGlodBlance = null;
    target.recyclerView = null;
  }
}
