/*
 * Wires both the back-home button and the details button to the single onViewClicked handler. The
 * clicked view is passed along, so the handler can switch on its id. No view is kept in a field,
 * so reset has nothing to clear.
 */
package com.sy.shenyue.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class ReleaseSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.ReleaseSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnBackHome, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btnDtails, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  public static void reset(com.sy.shenyue.activity.ReleaseSuccessActivity target) {
  }
}
