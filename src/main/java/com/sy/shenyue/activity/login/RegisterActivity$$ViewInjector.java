/*
 * Binds RegisterActivity's views and click handlers for ButterKnife. inject looks up each view by
 * id in source and stores five of them in the activity's package-private fields. It also attaches
 * click listeners that forward to the activity's handlers for the send-code, back, next and
 * agreement views. reset nulls the five stored fields again, so it pairs with an earlier inject on
 * the same target.
 */
package com.sy.shenyue.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

// Injector for com.sy.shenyue.activity.login.RegisterActivity
// 发送验证码注册新用户

public class RegisterActivity$$ViewInjector {
    /**
     * Each findRequiredView call names the field or method it serves, and ButterKnife puts that
     * text in the exception it throws when the id is missing from source, so all eight views must
     * exist in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {

        // 用户输入的手机号码
        View view1 = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
        target.etUserName = (EditText) view1;

        // 验证码
        View view2 = finder.findRequiredView(source, R.id.etVerification, "field 'etVerification'");
        target.etVerification = (EditText) view2;

        // 设置登录密码
        View view3 = finder.findRequiredView(source, R.id.etPsd, "field 'etPsd'");
        target.etPsd = (EditText) view3;

        // 标题头
        View view4 = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) view4;

        // 发送验证码
        View view5 = finder.findRequiredView(source, R.id.tvGetVerification, "field 'tvGetVerification' and method 'sendRegistMsgVerify'");
        target.tvGetVerification = (TextView) view5;
        // The send-code view is both stored and clickable, and a click calls onSendCodeClicked,
        // which validates the phone number before any request.
        view5.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                target.onSendCodeClicked();
            }
        });

        // 返回键
        View view6 = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
        view6.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                target.onBackClicked();
            }
        });

        // 下一步 去注册
        View view7 = finder.findRequiredView(source, R.id.btnNext, "method 'regist'");
        view7.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                // The clicked view is passed through, though onNextClicked does not read it.
                target.onNextClicked(v);
            }
        });

        // 查看协议
        View view8 = finder.findRequiredView(source, R.id.llToAgreement, "method 'llToAgreement'");
        view8.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                target.onAgreementClicked();
            }
        });
    }

    /**
     * Only the stored fields are cleared; the listeners set in inject stay attached to their
     * views.
     */
    public static void reset(RegisterActivity target) {
        // 用户输入的手机号码
        target.etUserName = null;

        // 验证码
        target.etVerification = null;

        // 设置登录密码
        target.etPsd = null;

        // 标题头
        target.tvTitle = null;

        // 发送验证码
        target.tvGetVerification = null;

    }
}
