/*
 * Binds ChatMoreActivity's views. It stores the blacklist switch in the activity's field and wires
 * the report and clear rows so that a tap calls showReportDialog or clearMessages. reset only
 * nulls the switch field, and the two click listeners stay on their views.
 */
package com.sy.shenyue.activity.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.suke.widget.SwitchButton;
import com.sy.shenyue.R;

public class ChatMoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatMoreActivity target, Object source) {
    View view;
    // If the view is absent, ButterKnife uses the description string to name the field or method
    // in its error.
    view = finder.findRequiredView(source, R.id.sbAddBlack, "field 'sbAddBlack'");
    target.sbAddBlack = (SwitchButton) view;
    view = finder.findRequiredView(source, R.id.rlReport, "method 'rlReport'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      public void onClick(
        android.view.View p0
      ) {
        target.showReportDialog();
      }

    });
    view = finder.findRequiredView(source, R.id.rlClear, "method 'rlClear'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      public void onClick(
        android.view.View p0
      ) {
        target.clearMessages();
      }

    });
  }

  public static void reset(ChatMoreActivity target) {
    target.sbAddBlack = null;
  }
}
