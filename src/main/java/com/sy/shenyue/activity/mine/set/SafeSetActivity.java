/*
 * Shows the security settings screen, where one of two password rows is visible depending on
 * whether the account's password is still unset. The state lives in preferences. onResume draws
 * the rows from the stored value at once, and the status request started in onCreate overwrites
 * that value and redraws when the server answers with code 200. The other rows only open their own
 * screens.
 */
package com.sy.shenyue.activity.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.vo.PsdStatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:    安全设置界面
 */
public class SafeSetActivity extends BaseActivity {

    @InjectView(R.id.rlChancePsd)
    RelativeLayout rlChancePsd;
    @InjectView(R.id.rlSetPsd)
    RelativeLayout rlSetPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing may have stored this account's state yet (BindThirdActivity stores it too): the
        // server's answer picks the row.
        RetrofitHelper.getInstance().getApi().getPasswordStatus(mPrefManager.getUserId()).enqueue(new Callback<PsdStatusResponse>() {
            @Override
            public void onResponse(Call<PsdStatusResponse> call, Response<PsdStatusResponse> response) {
                // A non-200 code or a failed call leaves the stored state and the rows as onResume
                // drew them.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    mPrefManager.setPasswordState(response.body().getDatas().getPasswordStatus());
                    showPasswordRow();
                }
            }

            @Override
            public void onFailure(Call<PsdStatusResponse> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so a state stored elsewhere while it was hidden
        // is shown without a new request.
        showPasswordRow();
    }

    /**
     * Only the exact string "0" shows the set-password row; any other value, null included, shows
     * the change-password row.
     */
    private void showPasswordRow() {
        //设置密码
        if ("0".equals(mPrefManager.getPasswordState())) {
            rlSetPsd.setVisibility(View.VISIBLE);
            rlChancePsd.setVisibility(View.GONE);
        } else {
            rlSetPsd.setVisibility(View.GONE);
            rlChancePsd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rlChancePsd)
    void rlChancePsd() {
        goToWithNoData(ChangePsdActivity.class);
    }

    @OnClick(R.id.rlSetPsd)
    void rlSetPsd() {
        goToWithNoData(SetPsdActivity.class);
    }

    @OnClick(R.id.rlChancePhone)
    void onChangePhoneClick() {
        goToWithNoData(ChangePhoneNumStepOneActivity.class);
    }

    @OnClick(R.id.rlBindThread)
    void onBindThirdClick() {
        goToWithNoData(BindThirdActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_set;
    }

    @Override
    public String getTitleText() {
        return "安全设置";
    }
}
