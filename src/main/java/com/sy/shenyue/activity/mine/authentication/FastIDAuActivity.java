/*
 * Collects a real name and an ID-card number and submits them for quick identity verification.
 * btnComplete checks the inputs in order and calls submitIdAuth only when all checks pass.
 * submitIdAuth sends validateIdCard with the stored user id. On server code 200 it returns
 * RESULT_OK to the caller and closes; otherwise it shows a message.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.PatternUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 快速认证
 */
public class FastIDAuActivity extends BaseActivity {
    @InjectView(R.id.etName)
    EditText etName;
    @InjectView(R.id.etIdNum)
    EditText etIdNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btnComplete)
    void btnComplete() {
        // Both inputs are trimmed, so a value made only of spaces counts as empty.
        String name = etName.getText().toString().trim();
        String idNum = etIdNum.getText().toString().trim();

        // Checks stop at the first failure, each with its own toast: name empty, then ID empty,
        // then ID format by PatternUtil.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "请输入姓名");
        } else if (TextUtils.isEmpty(idNum)) {
            ToastUtil.show(this, "请输入身份证号");
        } else if (!PatternUtil.isIdCardNumber(idNum)) {
            ToastUtil.show(this, "请输入合法身份证号");
        } else {
            submitIdAuth(name, idNum);
        }
    }

    /**
     * Shows the loading view before the request; the callbacks hide it.
     */
    void submitIdAuth(String name, String idNum) {
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .validateIdCard(mPrefManager.getUserId(), name, idNum)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // If the screen is already closing, the response is ignored: no toast, no
                        // result, and the loading view is not hidden.
                        if (isFinishing()) {
                            return;
                        }
                        hidnLoadingView();
                        // Three outcomes: HTTP success with code 200 finishes; HTTP success with
                        // another code shows the server's message; an HTTP error only hides the
                        // loading view.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            ToastUtil.show(FastIDAuActivity.this, "认证成功");
                            // The result intent carries no extras, so the caller gets only
                            // RESULT_OK.
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (response.isSuccessful()) {
                            ToastUtil.show(FastIDAuActivity.this, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Unlike onResponse, this path has no isFinishing check and always shows
                        // the network-error toast.
                        hidnLoadingView();
                        ToastUtil.show(FastIDAuActivity.this, "网络异常，请稍后重试");
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_idau;
    }

    @Override
    public String getTitleText() {
        return "快速认证";
    }
}
