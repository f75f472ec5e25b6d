/*
 * Binds PhoneLoginActivity's layout to its code. inject looks up the two EditText fields and the
 * CheckBox by id and stores them on the activity. It then attaches a click listener to eight other
 * views, each forwarding to one handler method on the activity. reset clears only the three stored
 * fields, and the click listeners stay on their views. The activity reads these fields in
 * onCreate, so inject must have run against the same source before that.
 */
package com.sy.shenyue.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class PhoneLoginActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which uses the quoted field or method name as the
     * description in its failure when source has no view with that id. target is final so the
     * anonymous listeners can call it when a click arrives.
     */
    public static void inject(ButterKnife.Finder finder, final PhoneLoginActivity target, Object source) {
        target.etUserName = (EditText) finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
        target.etPsd = (EditText) finder.findRequiredView(source, R.id.etPsd, "field 'etPsd'");
        target.cbShow = (CheckBox) finder.findRequiredView(source, R.id.cb_show, "field 'cbShow'");
        // The back view calls ivBack, which hides the keyboard and then calls
        // onBackPressed.
        finder.<View>findRequiredView(source, R.id.iv_back, "method 'ivBack'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.ivBack();
            }
        });
        // The description strings name the view ids, but the listeners call the activity's
        // on...Click methods, for example tvPhoneRegister leads to onRegisterClick.
        finder.<View>findRequiredView(source, R.id.btnLogin, "method 'btnLogin'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onLoginClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.tvPhoneRegister, "method 'tvPhoneRegister'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onRegisterClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.tvForgetPsd, "method 'tvForgetPsd'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onForgetPsdClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.tvDynamicPsd, "method 'tvDynamicPsd'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onDynamicPsdClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.ivWXLogo, "method 'ivWXLogo'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onWxLoginClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.ivWEIBOLogo, "method 'ivWEIBOLogo'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onSinaLoginClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.ivQQLogo, "method 'ivQQLogo'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onQqLoginClick();
            }
        });
    }

    /**
     * Nulls just the three view fields set by inject, leaving every click listener attached to its
     * view.
     */
    public static void reset(PhoneLoginActivity target) {
        target.etUserName = null;
        target.etPsd = null;
        target.cbShow = null;
    }
}
