/*
 * First step of password recovery: it reads a phone number, checks it and opens
 * FindPsdBackActivity with the number in the "phone" extra.
 */
package com.sy.shenyue.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PatternUtil;
import com.sy.shenyue.utils.ToastUtil;

/**
 * 密码找回第一步
 */

public class FindPsdFirstStepActivity extends BaseActivity {


    @OnClick(R.id.iv_back)
    void back() {
        KeyboardUtil.hideKeyboard(etUserName);
        onBackPressed();
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @InjectView(R.id.etUserName)
    EditText etUserName;
    /**
     * Holds the last phone number read by btnNext; this is the value that travels to the next
     * screen.
     */
    private String userPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btnNext)
    void btnNext() {
        // Without a network, the tap does nothing further in this method.
        if (NetworkUtil.isNetworkAvailable(this)) {
            // 校验输入
            userPhone = etUserName.getText().toString().trim();
            // Each tap has exactly one outcome. An empty input and a malformed number each show
            // their own message and stay on this screen; only a trimmed number that passes
            // PatternUtil.isMobile moves on.
            if (TextUtils.isEmpty(userPhone)) {
                ToastUtil.show(FindPsdFirstStepActivity.this, getString(R.string.input_phone));

            } else if (!PatternUtil.isMobile(userPhone)) {
                ToastUtil.show(FindPsdFirstStepActivity.this, getString(R.string.input_phone_wrong_format));
            } else {
                Intent intent = new Intent(FindPsdFirstStepActivity.this, FindPsdBackActivity.class);
                intent.putExtra("phone", userPhone);
                startActivityWithAnimation_FromRightEnter(intent);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_psd_first_step;
    }

    @Override
    public String getTitleText() {
        // The title is empty; isActionBarVisible already hides the action bar.
        return "";
    }
}
