/*
 * Looks up the new-password and confirmation fields in the source and stores them on
 * SetPsdActivity, failing if either id is missing; reset sets both back to null.
 */
package com.sy.shenyue.activity.mine.set;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SetPsdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SetPsdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_new, "field 'et_new'");
    target.et_new = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_sure, "field 'et_new_sure'");
    target.et_new_sure = (EditText) view;
  }

  public static void reset(SetPsdActivity target) {
    target.et_new = null;
    target.et_new_sure = null;
  }
}
