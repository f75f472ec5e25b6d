/*
 * Binds BuyVipMethodActivity's three payment check boxes to its fields and sends their clicks to
 * onFfClicked with the clicked view. Confirm-button clicks go to onSureClicked. Each lookup
 * requires its id in source's layout. reset nulls the three check box fields and leaves the
 * listeners in place.
 */
package com.sy.shenyue.activity.mine;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class BuyVipMethodActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BuyVipMethodActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbBalance, "field 'cbBalance' and method 'onFfClicked'");
    target.cbBalance = (CheckBox) view;
    // Each check box click passes the clicked view, so onFfClicked can tell by id which box
    // changed.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onFfClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.cbAli, "field 'cbAli' and method 'onFfClicked'");
    target.cbAli = (CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onFfClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.cbWX, "field 'cbWX' and method 'onFfClicked'");
    target.cbWX = (CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onFfClicked(clickedView);
        }
      });
    // The confirm button is not stored on the target; it only gets a listener calling
    // onSureClicked.
    view = finder.findRequiredView(source, R.id.btnSure, "method 'btnSure'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onSureClicked();
        }
      });
  }

  public static void reset(BuyVipMethodActivity target) {
    target.cbBalance = null;
    target.cbAli = null;
    target.cbWX = null;
  }
}
