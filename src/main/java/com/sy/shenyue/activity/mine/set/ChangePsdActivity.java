/*
 * Lets the user change the password. The title-bar confirm action reads the old, new and repeated
 * passwords, checks them in order, and calls changePassword, which sends them with the stored
 * token. The first failing check shows its message and stops, and with no network the tap does
 * nothing. A body code of 200 closes the screen; other codes show the server's message.
 */
package com.sy.shenyue.activity.mine.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PatternUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.widget.TitleActionBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePsdActivity extends BaseActivity {
    @InjectView(R.id.et_old)
    EditText et_old;
    @InjectView(R.id.et_new)
    EditText et_new;
    @InjectView(R.id.et_new_sure)
    EditText et_new_sure;

    /**
     * Filled on each confirm tap. changePassword's parameters have the same names and shadow these
     * fields.
     */
    private String oldPassword, newPassword;


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_psd;
    }

    @Override
    public String getTitleText() {
        return "更改密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View v) {
                // The whole validation is skipped when NetworkUtil reports no connection, with no
                // message.
                if (NetworkUtil.isNetworkAvailable(ChangePsdActivity.this)) {
                    // Passwords are not trimmed, unlike the phone screens, so leading or trailing
                    // spaces are part of the value sent.
                    oldPassword = et_old.getText().toString();
                    if (TextUtils.isEmpty(oldPassword)) {
                        ToastUtil.show(ChangePsdActivity.this, getString(R.string.old_pwd_cannot_null));
                    } else {
                        newPassword = et_new.getText().toString();

                        if (TextUtils.isEmpty(newPassword)) {
                            ToastUtil.show(ChangePsdActivity.this, getString(R.string.new_pwd_cannot_null));
                        } else {
                            String again = et_new_sure.getText().toString();
                            if (TextUtils.isEmpty(again)) {
                                ToastUtil.show(ChangePsdActivity.this, getString(R.string.again_new_pwd_cannot_null));
                            }else if(!newPassword.equals(again)){
                                ToastUtil.show(ChangePsdActivity.this, getString(R.string.pwd_different));
                            }else if(!PatternUtil.isPassword(newPassword)){
                                ToastUtil.show(ChangePsdActivity.this, getString(R.string.new_pwd_wrong_format));
                            }else {
                                // The confirmation is sent as well, even though it equals
                                // newPassword at this point.
                                changePassword(oldPassword, newPassword, again);
                            }
                        }
                    }
                }
            }
        }));
    }

    void changePassword(String oldPassword, String newPassword, String again) {
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .modifyPassword(mPrefManager.getToken(), oldPassword, newPassword, again)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        // An HTTP error response hides the loader with no message. Only onFailure
                        // shows the network toast.
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                ToastUtil.show(ChangePsdActivity.this, "修改成功");
                                // Closing the screen returns to the one that opened it; nothing is
                                // stored locally.
                                finish();
                            } else {
                                ToastUtil.show(ChangePsdActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(ChangePsdActivity.this, "网络异常，请稍后重试");
                    }
                });
    }
}
