/*
 * Collects an Alipay account, entered twice, and a real name, checks them on the device, and sends
 * them with the signed-in user's id to the setAlipayAccount endpoint. btnSure trims the three
 * inputs into shared fields and stops at the first failed check with a toast. Only when every
 * check passes does it call submitAlipayAccount. If the server replies with code 200, the activity
 * returns RESULT_OK with the account and name as extras and finishes. Another code in a successful
 * HTTP reply shows the server's message, while an HTTP error or a network failure does nothing.
 */
package com.sy.shenyue.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 申请提现
 */

public class ApplyCashWithAliActivity extends BaseActivity {


    @InjectView(R.id.etAlAccount)
    EditText etAlAccount;
    @InjectView(R.id.etAlAccountAgain)
    EditText etAlAccountAgain;
    @InjectView(R.id.etName)
    EditText etName;


    /**
     * Set on each tap of btnSure; each request keeps its own copies for the callback, so the
     * result extras carry exactly the values that were sent.
     */
    String aliAccount,aliAccountAgain,aliName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.btnSure)
    void btnSure() {
        // Because of trimming, input made only of spaces counts as empty in the checks below.
        aliAccount = etAlAccount.getText().toString().trim();
        aliAccountAgain = etAlAccountAgain.getText().toString().trim();
        aliName = etName.getText().toString().trim();

        // The checks run in a fixed order (account, confirmation, name, match), so with all three
        // fields empty only the first toast appears.
        if (TextUtils.isEmpty(aliAccount)) {
            ToastUtil.show(this, "请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(aliAccountAgain)) {
            ToastUtil.show(this, "请确认支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(aliName)) {
            ToastUtil.show(this, "请输入您的真实姓名");
            return;
        }
        // The comparison uses the trimmed strings, so "abc " and "abc" count as the same account.
        if (!aliAccount.equals(aliAccountAgain)) {
            ToastUtil.show(this, "两次输入账号不一致");
            return;
        }

        submitAlipayAccount();


    }


    void submitAlipayAccount() {
        // The values are copied before enqueueing, so a second tap that overwrites the shared
        // fields cannot change what this request's callback puts into the result.
        final String sentAccount = aliAccount;
        final String sentName = aliName;

        RetrofitHelper.getInstance().getApi().setAlipayAccount(mPrefManager.getUserId(),aliAccount,aliAccountAgain,aliName).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A successful HTTP status is not enough; the body must also carry code 200 before
                // the account is treated as saved.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    ToastUtil.show(ApplyCashWithAliActivity.this, "支付宝账号设置成功~");

                    Intent intent = new Intent();
                    intent.putExtra("aliAccount", sentAccount);
                    intent.putExtra("aliName", sentName);
                    // The caller receives the saved values under the keys "aliAccount" and
                    // "aliName".
                    setResult(RESULT_OK, intent);
                    finish();
                } else if(response.isSuccessful()){
                    ToastUtil.show(ApplyCashWithAliActivity.this,response.body().getMsg());
                }
            }

            // Network failures are ignored, with no toast; the screen stays open so the user can
            // tap again.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_cash_with_ali;
    }

    @Override
    public String getTitleText() {
        return "设置支付宝";
    }


}
