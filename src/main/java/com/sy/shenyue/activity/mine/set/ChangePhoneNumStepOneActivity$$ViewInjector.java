/*
 * Binds the step-one phone-change screen's views into the activity's fields and routes clicks on
 * the send-code view to the activity's sendRegistMsgVerify. reset clears the same four fields.
 */
package com.sy.shenyue.activity.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class ChangePhoneNumStepOneActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final ChangePhoneNumStepOneActivity activity, Object source) {
        activity.tvCurrentPhone = (TextView) finder.findRequiredView(source, R.id.tvCurrentPhone, "field 'tvCurrentPhone'");
        activity.tvCurrentPhoneTwo = (TextView) finder.findRequiredView(source, R.id.tvCurrentPhoneTwo, "field 'tvCurrentPhoneTwo'");
        activity.etVerification = (EditText) finder.findRequiredView(source, R.id.etVerificationCode, "field 'etVerification'");
        // One lookup serves both the tvGetVerification field and the click listener, so the
        // description string names both.
        View view = finder.findRequiredView(source, R.id.tvGetVerification, "field 'tvGetVerification' and method 'sendRegistMsgVerify'");
        activity.tvGetVerification = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                activity.sendRegistMsgVerify();
            }
        });
    }

    /**
     * Clears each reference set by inject. The click listener stays attached to the view itself.
     */
    public static void reset(ChangePhoneNumStepOneActivity activity) {
        activity.tvCurrentPhone = null;
        activity.tvCurrentPhoneTwo = null;
        activity.etVerification = null;
        activity.tvGetVerification = null;
    }
}
