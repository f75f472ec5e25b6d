/*
 * Looks up the sbPrivate switch in the given source and stores it on PrivacySetActivity's field;
 * reset sets that field back to null.
 */
package com.sy.shenyue.activity.mine.set;

import android.view.View;

import butterknife.ButterKnife;

import com.suke.widget.SwitchButton;
import com.sy.shenyue.R;

public class PrivacySetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PrivacySetActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sbPrivate, "field 'sbPrivate'");
    target.sbPrivate = (SwitchButton) view;
  }

  public static void reset(PrivacySetActivity target) {
    target.sbPrivate = null;
  }
}
