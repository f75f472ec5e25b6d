/*
 * Binds the step-two screen's views into the activity's fields and routes clicks on the send-code
 * view to sendRegistMsgVerify. reset nulls the four fields again.
 */
package com.sy.shenyue.activity.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class ChangePhoneNumStepTwoActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final ChangePhoneNumStepTwoActivity activity, Object source) {
        // The cast must match the field's declared TextView type. An EditText also satisfies it,
        // because EditText extends TextView.
        activity.etPhone = (TextView) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        activity.tvCurrentPhoneTwo = (TextView) finder.findRequiredView(source, R.id.tvCurrentPhoneTwo, "field 'tvCurrentPhoneTwo'");
        activity.etVerification = (EditText) finder.findRequiredView(source, R.id.etVerificationCode, "field 'etVerification'");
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
     * Only the activity's references are cleared; the click listener stays on the view.
     */
    public static void reset(ChangePhoneNumStepTwoActivity activity) {
        activity.etPhone = null;
        activity.tvCurrentPhoneTwo = null;
        activity.etVerification = null;
        activity.tvGetVerification = null;
    }
}
