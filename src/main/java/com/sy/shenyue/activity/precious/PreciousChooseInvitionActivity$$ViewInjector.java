/*
 * Butter Knife binder that looks up the required view with id xcfLy2 and stores it in the
 * activity's xcfLy2 field on inject, then clears that field on reset.
 */
package com.sy.shenyue.activity.precious;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.XCFlowLayout;

/**
 * Butter Knife view injector for {@link PreciousChooseInvitionActivity}.
 */
public class PreciousChooseInvitionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PreciousChooseInvitionActivity target, Object source) {
    View view;
    // The description string is the field name that findRequiredView reports if the view is
    // absent.
    view = finder.findRequiredView(source, R.id.xcfLy2, "field 'xcfLy2'");
    target.xcfLy2 = (XCFlowLayout) view;
  }

  public static void reset(PreciousChooseInvitionActivity target) {
    target.xcfLy2 = null;
  }
}
