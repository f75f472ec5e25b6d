/*
 * Binds the two text fields and the verification TextView of the password-reset screen into the
 * activity, and attaches three click listeners: the back arrow, the send-code label and the
 * btnNext button. Reset nulls only the three fields; the listeners stay on the views.
 */
package com.sy.shenyue.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class FindPsdBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FindPsdBackActivity target, Object source) {
    target.etVerification = (EditText) finder.findRequiredView(source, (R.id.etVerification), "field \'etVerification\'");
    // tvGetVerification is both a field and a click target. Its tap requests an SMS code through
    // setEtVerification().
    View view = finder.findRequiredView(source, (R.id.tvGetVerification), "field \'tvGetVerification\' and method \'setEtVerification\'");
    target.tvGetVerification = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.setEtVerification();
      }
    });
    target.etPsd = (EditText) finder.findRequiredView(source, (R.id.etPsd), "field \'etPsd\'");
    // The back arrow calls ivBack().
    finder.<View>findRequiredView(source, (R.id.iv_back), "method \'ivBack\'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.ivBack();
      }
    });
    // A tap on btnNext runs onSubmitClick, which validates the inputs and submits the reset.
    finder.<View>findRequiredView(source, (R.id.btnNext), "method \'btnLogin\'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * Clearing the fields lets the views be released; code that touches them after reset would see
   * null.
   */
  public static void reset(FindPsdBackActivity target) {
    target.etVerification = null;
    target.tvGetVerification = null;
    target.etPsd = null;
  }
}
