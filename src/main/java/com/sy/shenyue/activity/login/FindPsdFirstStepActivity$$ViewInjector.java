/*
 * Binds the phone input into etUserName and hooks the back arrow and the next button of the first
 * recovery step to back() and btnNext(); reset clears only the field.
 */
package com.sy.shenyue.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class FindPsdFirstStepActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FindPsdFirstStepActivity target, Object source) {
    target.etUserName = (EditText) finder.findRequiredView(source, (R.id.etUserName), "field \'etUserName\'");
    // The back arrow calls back().
    finder.<View>findRequiredView(source, (R.id.iv_back), "method \'back\'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.back();
      }
    });
    // btnNext calls btnNext(), which validates the phone.
    finder.<View>findRequiredView(source, (R.id.btnNext), "method \'btnNext\'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.btnNext();
      }
    });
  }

  /**
   * The click listeners stay attached after reset; only the field reference is dropped.
   */
  public static void reset(FindPsdFirstStepActivity target) {
    target.etUserName = null;
  }
}
