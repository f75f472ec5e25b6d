/*
 * Binds the views of a LoginWithVerificationCode screen and wires its clicks. inject looks up each
 * required view from source through the finder and stores four of them in the target's fields. It
 * attaches listeners that forward taps on the send-code, back and login views to the target's
 * methods. reset nulls only those four fields.
 */
package com.sy.shenyue.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class LoginWithVerificationCode$$ViewInjector {

    /**
     * Each findRequiredView call gets a text naming the field or method that needs the view.
     */
    public static void inject(ButterKnife.Finder finder, final LoginWithVerificationCode target, Object source) {
        target.TvProtocol = (TextView) finder.findRequiredView(source, R.id.TvProtocol, "field 'TvProtocol'");
        target.etUserName = (EditText) finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
        target.etVerification =
            (EditText) finder.findRequiredView(source, R.id.etVerification, "field 'etVerification'");
        // One lookup of tvGetVerification serves both the stored field and its click listener; the
        // back and login views are only wired and not kept in fields.
        View view = finder.findRequiredView(source, R.id.tvGetVerification,
            "field 'tvGetVerification' and method 'sendRegistMsgVerify'");
        target.tvGetVerification = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                target.sendRegistMsgVerify();
            }
        });
        // The view variable is reused for each view that only needs a listener.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                target.iv_back();
            }
        });
        view = finder.findRequiredView(source, R.id.btnToLogin, "method 'regist'");
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                target.onLoginClicked(view);
            }
        });
    }

    /**
     * Listeners set by inject stay attached to their views; only the field references are cleared.
     */
    public static void reset(LoginWithVerificationCode target) {
        target.TvProtocol = null;
        target.etUserName = null;
        target.etVerification = null;
        target.tvGetVerification = null;
    }
}
