/*
 * Binds MyBillActivity's two tab labels: inject stores the tvBalanceAccount and tvGoldAccount
 * views in the activity's fields and makes a tap on each call the activity method of the same
 * name, and reset nulls the two fields.
 */
package com.sy.shenyue.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class MyBillActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyBillActivity target, Object source) {
    View view;
    // Each TextView is stored in its field and also given a click listener. tvBalanceAccount calls
    // tvBalanceAccount, and tvGoldAccount calls tvGoldAccount.
    view = finder.findRequiredView(source, R.id.tvBalanceAccount, "field 'tvBalanceAccount' and method 'tvBalanceAccount'");
    target.tvBalanceAccount = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.tvBalanceAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.tvGoldAccount, "field 'tvGoldAccount' and method 'tvGoldAccount'");
    target.tvGoldAccount = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.tvGoldAccount();
      }
    });
  }

  /**
   * The listeners attached in inject are left on the views; only the field references are cleared.
   */
  public static void reset(MyBillActivity target) {
    target.tvBalanceAccount = null;
    target.tvGoldAccount = null;
  }
}
