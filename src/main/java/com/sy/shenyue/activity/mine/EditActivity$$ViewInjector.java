/*
 * Binds the text field and the length hint of EditActivity from the source by their ids, and
 * clears both references in reset once the views are released.
 */
package com.sy.shenyue.activity.mine;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class EditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditActivity target, Object source) {
    target.editText = (EditText) finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.tvTextTotal = (TextView) finder.findRequiredView(source, R.id.tvTextTotal, "field 'tvTextTotal'");
  }

  public static void reset(EditActivity target) {
    // Nulling the fields lets the views be collected.
    target.editText = null;
    target.tvTextTotal = null;
  }
}
