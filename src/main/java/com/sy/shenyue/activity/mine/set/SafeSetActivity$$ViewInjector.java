/*
 * Binds SafeSetActivity's screen by looking up four rows in the source and storing the two
 * password rows in the activity's fields. Every row gets a click listener that calls the matching
 * activity method. findRequiredView fails at once if an id is missing from the layout, so all four
 * rows must exist in it.
 */
package com.sy.shenyue.activity.mine.set;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SafeSetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SafeSetActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlChancePsd, "field 'rlChancePsd' and method 'rlChancePsd'");
    target.rlChancePsd = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.rlChancePsd();
        }
      });
    view = finder.findRequiredView(source, R.id.rlSetPsd, "field 'rlSetPsd' and method 'rlSetPsd'");
    target.rlSetPsd = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.rlSetPsd();
        }
      });
    // The phone and third-party rows get click handlers only and no field keeps them, which is why
    // reset clears just the two password rows.
    view = finder.findRequiredView(source, R.id.rlChancePhone, "method 'setRlChancePsd'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onChangePhoneClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rlBindThread, "method 'rlBindThread'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onBindThirdClick();
        }
      });
  }

  public static void reset(SafeSetActivity target) {
    target.rlChancePsd = null;
    target.rlSetPsd = null;
  }
}
