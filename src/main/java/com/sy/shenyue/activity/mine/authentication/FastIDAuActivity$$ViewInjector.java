/*
 * Assigns the name and ID-number inputs from the source and routes clicks on btnComplete to the
 * activity's btnComplete method. The button itself is not kept in a field, so reset clears only
 * the two inputs.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class FastIDAuActivity$$ViewInjector {
  /**
   * The activity is final so the anonymous listener can call btnComplete on it.
   */
  public static void inject(final ButterKnife.Finder finder, final FastIDAuActivity activity, Object source) {
    activity.etName = (EditText) finder.findRequiredView(source, R.id.etName, "field 'etName'");
    activity.etIdNum = (EditText) finder.findRequiredView(source, R.id.etIdNum, "field 'etIdNum'");
    finder.<View>findRequiredView(source, R.id.btnComplete, "method 'btnComplete'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          activity.btnComplete();
        }
      });
  }

  public static void reset(FastIDAuActivity activity) {
    activity.etName = null;
    activity.etIdNum = null;
  }
}
