/*
 * Lets a user with no password set one. A confirm action in the title bar validates the two
 * entered fields and then sends both in one request. On a code 200 reply the preferences are
 * marked as having a password and the screen closes; other replies keep the user here.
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

/**
 * Description:    设置密码页面
 */
public class SetPsdActivity extends BaseActivity {


    @InjectView(R.id.et_new)
    EditText et_new;
    @InjectView(R.id.et_new_sure)
    EditText et_new_sure;

    /**
     * Kept from the last confirm tap. submitNewPassword receives it as a parameter of the same
     * name, which hides this field inside that method.
     */
    private String newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                // With no network the tap is ignored without a message, and the fields are not
                // checked.
                if (NetworkUtil.isNetworkAvailable(SetPsdActivity.this)) {
                    newPassword = et_new.getText().toString();
                    // Checks run in a fixed order and stop at the first failure. For "abc123" and
                    // "abc124" the mismatch toast appears and the format check is never reached.
                    if (TextUtils.isEmpty(newPassword)) {
                        ToastUtil.show(SetPsdActivity.this, getString(R.string.new_pwd_cannot_null));
                        return;
                    }

                    String newPsdSure = et_new_sure.getText().toString();
                    if (TextUtils.isEmpty(newPsdSure)) {
                        ToastUtil.show(SetPsdActivity.this, getString(R.string.again_new_pwd_cannot_null));
                        return;
                    }

                    if (!newPassword.equals(newPsdSure)) {
                        ToastUtil.show(SetPsdActivity.this, getString(R.string.pwd_different));
                        return;
                    }
                    // The format rule is applied only to the first field; equality is already
                    // checked, so the confirmation passes or fails with it.
                    if (!PatternUtil.isPassword(newPassword)) {
                        ToastUtil.show(SetPsdActivity.this, getString(R.string.new_pwd_wrong_format));
                        return;
                    }
                    submitNewPassword(newPassword,newPsdSure);
                }
            }
        }));
    }

    void submitNewPassword(String newPassword,String secPwd) {
        // Both callbacks hide the loading view first, so it is hidden whichever callback runs.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().setPassword(mPrefManager.getUserId(),newPassword,secPwd).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                // A non-successful HTTP status only hides the loading view; no toast is shown and
                // the screen stays open.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(SetPsdActivity.this,"设置成功");
                        mPrefManager.markPasswordSet();
                        finish();
                    } else {
                        ToastUtil.show(SetPsdActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(SetPsdActivity.this, "网络异常，请稍后重试");
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_set_psd;
    }

    @Override
    public String getTitleText() {
        return "设置密码";
    }
}
