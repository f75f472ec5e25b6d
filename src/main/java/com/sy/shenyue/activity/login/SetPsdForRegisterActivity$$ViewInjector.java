/*
 * Binds SetPsdForRegisterActivity's password field and its two click targets for ButterKnife.
 * inject stores the password EditText and makes back and next clicks call onBackClicked and
 * onNextClicked. reset nulls the one stored field and leaves the listeners in place, and a missing
 * id makes findRequiredView throw with the quoted description.
 */
package com.sy.shenyue.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

// Injector for com.sy.shenyue.activity.login.SetPsdForRegisterActivity
// 注册新用户设置密码

public class SetPsdForRegisterActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SetPsdForRegisterActivity target, Object source) {

        // 设置登录密码
        View view1 = finder.findRequiredView(source, R.id.etPsd, "field 'etPsd'");
        target.etPsd = (EditText) view1;

        // 返回键
        View view2 = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
        view2.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                target.onBackClicked();
            }
        });

        // 下一步
        View view3 = finder.findRequiredView(source, R.id.btnNext, "method 'next'");
        view3.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                target.onNextClicked();
            }
        });
    }

    public static void reset(SetPsdForRegisterActivity target) {
        // 设置登录密码
        target.etPsd = null;

    }
}
