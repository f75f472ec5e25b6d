/*
 * Binds the three password fields of the change-password screen into the activity. No click
 * handlers are bound here, and reset clears the three references.
 */
package com.sy.shenyue.activity.mine.set;

import android.widget.EditText;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class ChangePsdActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ChangePsdActivity activity, Object source) {
        activity.et_old = (EditText) finder.findRequiredView(source, R.id.et_old, "field 'et_old'");
        activity.et_new = (EditText) finder.findRequiredView(source, R.id.et_new, "field 'et_new'");
        activity.et_new_sure = (EditText) finder.findRequiredView(source, R.id.et_new_sure, "field 'et_new_sure'");
    }

    public static void reset(ChangePsdActivity activity) {
        activity.et_old = null;
        activity.et_new = null;
        activity.et_new_sure = null;
    }
}
