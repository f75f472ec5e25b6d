/*
 * Finds the three EditText views of ApplyCashWithAliActivity in the given source and stores them
 * on the activity. It then attaches a click listener to the confirm button that calls the
 * activity's validation method. reset nulls only the three field references and leaves the
 * listener on the button.
 */
package com.sy.shenyue.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

/**
 * Binds the three input fields and sends taps on btnSure to btnSure.
 */
public class ApplyCashWithAliActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.mine.ApplyCashWithAliActivity target, Object source) {
    View view;
    target.etAlAccount = (EditText) finder.findRequiredView(source, R.id.etAlAccount, "field 'etAlAccount'");
    target.etAlAccountAgain = (EditText) finder.findRequiredView(source, R.id.etAlAccountAgain, "field 'etAlAccountAgain'");
    target.etName = (EditText) finder.findRequiredView(source, R.id.etName, "field 'etName'");
    // The button is fetched with findRequiredView like the fields, so a layout without btnSure
    // makes binding fail instead of leaving the tap unwired.
    view = finder.findRequiredView(source, R.id.btnSure, "method 'btnSure'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.btnSure();
        }
      });
  }

  public static void reset(com.sy.shenyue.activity.mine.ApplyCashWithAliActivity target) {
    target.etAlAccount = null;
    target.etAlAccountAgain = null;
    target.etName = null;
  }
}
