/*
 * First step of changing the account phone number: the screen shows the stored mobile, sends an
 * SMS code to it, and has the server check that code before step two opens. sendRegistMsgVerify
 * leads to sendSmsCode, and its success path calls startCountdown. From then on, countdownHandler
 * reposts itself every second and shares remainingSeconds and the button state with
 * resetVerifyButton. The title-bar action rejects a blank code, then submitVerificationCode sends
 * the token, mobile and code. onDestroy drops queued ticks.
 */
package com.sy.shenyue.activity.mine.set;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.widget.TitleActionBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePhoneNumStepOneActivity extends BaseActivity {
    @InjectView(R.id.tvCurrentPhone)
    TextView tvCurrentPhone;
    @InjectView(R.id.tvCurrentPhoneTwo)
    TextView tvCurrentPhoneTwo;
    @InjectView(R.id.etVerificationCode)
    EditText etVerification;
    @InjectView(R.id.tvGetVerification)
    TextView tvGetVerification;

    private static final int MSG_COUNTDOWN = 1;
    private static final int COUNTDOWN_SECONDS = 60;
    /**
     * Seconds left before another code may be requested. startCountdown sets it back to 60, and
     * each tick subtracts one.
     */
    private int remainingSeconds = COUNTDOWN_SECONDS;

    // Ticks the resend countdown once a second until it reaches zero
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: startCountdown sets 60 and posts a message at once, so the label reads 59s
            // immediately and 0s after 59 seconds. The next tick finds zero and re-enables the
            // button, about 60 seconds after the start.
            if (remainingSeconds > 0) {
                remainingSeconds--;
                tvGetVerification.setText(remainingSeconds + "s");
                tvGetVerification.setEnabled(false);
                countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            } else {
                tvGetVerification.setText("发送验证码");
                tvGetVerification.setEnabled(true);
                countdownHandler.removeMessages(MSG_COUNTDOWN);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_num;
    }

    @Override
    public String getTitleText() {
        return "更换手机号";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both labels show the same stored mobile from mPrefManager.
        tvCurrentPhone.setText(mPrefManager.getMobile());
        tvCurrentPhoneTwo.setText(mPrefManager.getMobile());

        getTitleActionBar().addAction(new TitleActionBar.ActionItem("下一步", new TitleActionBar.Action() {
            @Override
            public void action(View v) {
                // Only a blank code is rejected locally. Any other value goes to the server to be
                // checked.
                if(TextUtils.isEmpty(etVerification.getText().toString().trim())){
                    ToastUtil.show(ChangePhoneNumStepOneActivity.this,"请输入验证码");
                }else{
                    submitVerificationCode();
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, queued ticks would still run handleMessage against this activity's views
        // after it is destroyed.
        countdownHandler.removeMessages(MSG_COUNTDOWN);
    }

    @OnClick(R.id.tvGetVerification)
    void sendRegistMsgVerify() {
        // With no network the tap does nothing. sendSmsCode is reached only when NetworkUtil
        // reports a connection.
        if(NetworkUtil.isNetworkAvailable(this)){
            sendSmsCode();
        }


    }

    void sendSmsCode() {
        showLoadingView();
        //服务器请求
        ToastUtil.show(this, getString(R.string.geting_sms_msg));
        // The button is disabled before the request so repeated taps cannot start another send.
        // Every callback path then either starts the countdown or re-enables the button.
        tvGetVerification.setEnabled(false);

        RetrofitHelper.getInstance().getApi()
                .sendRegisterSms(mPrefManager.getMobile(),"5")
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // A response that arrives after the activity has begun finishing is
                        // ignored. The loading view and the button are left as they are.
                        if (isFinishing()) return;
                        hidnLoadingView();

                        // HTTP success alone is not enough; the body code must be 200. Any other
                        // body code shows the server's message, and an HTTP error only restores
                        // the button.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            ToastUtil.show(mApp, getString(R.string.sms_send_success));
                            startCountdown();
                        } else if (response.isSuccessful()) {
                            ToastUtil.show(ChangePhoneNumStepOneActivity.this, response.body().getMsg());
                            resetVerifyButton();
                        } else {
                            resetVerifyButton();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(mApp, getString(R.string.sms_send_failed));
                        // This path re-enables the button but keeps its current text, unlike
                        // resetVerifyButton.
                        tvGetVerification.setEnabled(true);
                    }
                });
    }

    private void startCountdown() {
        // Resetting to the full 60 means a repeated request starts a fresh countdown instead of
        // resuming an old one.
        remainingSeconds = COUNTDOWN_SECONDS;
        countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
    }

    private void resetVerifyButton() {
        tvGetVerification.setText("发送验证码");
        tvGetVerification.setEnabled(true);
        // Dropping queued ticks keeps a running countdown from overwriting the restored label on
        // its next tick.
        countdownHandler.removeMessages(MSG_COUNTDOWN);
    }
    /**
     * 下一步
     */
    private void submitVerificationCode() {
        showLoadingView();

        RetrofitHelper.getInstance().getApi()
                .checkMobile(mPrefManager.getToken(),mPrefManager.getMobile(),etVerification.getText().toString().trim())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        // Only a body code of 200 opens step two. Any other body code shows the
                        // server message, while an HTTP error or a network failure only hides the
                        // loading view.
                        if(response.isSuccessful()&&response.body().getCode()==200){
                            goToWithNoData(ChangePhoneNumStepTwoActivity.class);
                        }else if(response.isSuccessful()){
                            ToastUtil.show(ChangePhoneNumStepOneActivity.this,response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                    }
                });

    }
}
