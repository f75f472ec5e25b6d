/*
 * Second step of changing the phone number: the user types a new number, receives an SMS code at
 * it, and submits the token, old mobile, new number and code. sendRegistMsgVerify copies the typed
 * number into newPhone, and both sendSmsCode and submitPhoneChange read it from there. As a
 * result, the number submitted is the one captured on the last send-code tap, not whatever the
 * field holds at submit time. The resend countdown works as in step one, through countdownHandler
 * and remainingSeconds. On success the stored mobile is updated and the app returns to
 * SafeSetActivity.
 */
package com.sy.shenyue.activity.mine.set;

import android.content.Intent;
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
import com.sy.shenyue.utils.PatternUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.widget.TitleActionBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePhoneNumStepTwoActivity extends BaseActivity {
    @InjectView(R.id.etPhone)
    TextView etPhone;
    @InjectView(R.id.tvCurrentPhoneTwo)
    TextView tvCurrentPhoneTwo;
    @InjectView(R.id.etVerificationCode)
    EditText etVerification;
    @InjectView(R.id.tvGetVerification)
    TextView tvGetVerification;

    /**
     * Set from etPhone on each send-code tap made while the network is available, before any
     * checks run. The confirm action requires only that it is non-empty, and submitPhoneChange
     * sends it as the new number.
     */
    private String newPhone;

    private static final int MSG_COUNTDOWN = 1;
    private static final int COUNTDOWN_SECONDS = 60;
    private int remainingSeconds = COUNTDOWN_SECONDS;

    // Ticks the resend countdown once a second until it reaches zero
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Same loop as step one. The first tick, posted at once, shows 59s, and the button
            // re-enables about 60 seconds later.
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
        return R.layout.activity_change_phone_num_step_two;
    }

    @Override
    public String getTitleText() {
        return "更换手机号";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the number still stored locally, which is the old one until a change succeeds.
        tvCurrentPhoneTwo.setText(mPrefManager.getMobile());

        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View v) {
                String verification=etVerification.getText().toString().trim();
                // newPhone stays null until the send-code view is tapped with network available,
                // so this check asks the user to request a code first.
                if(TextUtils.isEmpty(newPhone)) {
                    ToastUtil.show(ChangePhoneNumStepTwoActivity.this,"请获取验证码");
                }else if(TextUtils.isEmpty(verification)) {
                    ToastUtil.show(ChangePhoneNumStepTwoActivity.this,"请输入验证码");
                }else{
                    submitPhoneChange();
                }

            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops queued countdown ticks from reaching the destroyed activity's views.
        countdownHandler.removeMessages(MSG_COUNTDOWN);
    }

    @OnClick(R.id.tvGetVerification)
    void sendRegistMsgVerify() {
        if(NetworkUtil.isNetworkAvailable(this)){
            // Captured before validation, so the field is stored even when one of the checks below
            // rejects it.
            newPhone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(newPhone)) {
                ToastUtil.show(this, "请输入手机号");
            } else if (newPhone.equals(mPrefManager.getMobile())) {
                ToastUtil.show(this, "请更换手机号");
            } else if (!PatternUtil.isMobile(newPhone)) {
                ToastUtil.show(this, getString(R.string.input_phone_wrong_format));
            } else {
                sendSmsCode();
            }
        }

    }

    void sendSmsCode() {
        showLoadingView();
        //服务器请求
        ToastUtil.show(this, getString(R.string.geting_sms_msg));
        // Disabled until a callback either starts the countdown or re-enables the button.
        tvGetVerification.setEnabled(false);

        RetrofitHelper.getInstance().getApi()
                .sendRegisterSms(newPhone,"5")
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Responses that arrive while the activity is finishing are ignored.
                        if (isFinishing()) return;
                        hidnLoadingView();

                        // A body code of 200 starts the countdown. Any other body code shows the
                        // server message, and an HTTP error only restores the button.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            ToastUtil.show(mApp, getString(R.string.sms_send_success));
                            startCountdown();
                        } else if (response.isSuccessful()) {
                            ToastUtil.show(ChangePhoneNumStepTwoActivity.this, response.body().getMsg());
                            resetVerifyButton();
                        } else {
                            resetVerifyButton();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(mApp, getString(R.string.sms_send_failed));
                        // Re-enables the button without changing its text.
                        tvGetVerification.setEnabled(true);
                    }
                });
    }

    private void startCountdown() {
        // Starts from the full 60 so each successful send restarts the wait.
        remainingSeconds = COUNTDOWN_SECONDS;
        countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
    }

    private void resetVerifyButton() {
        tvGetVerification.setText("发送验证码");
        tvGetVerification.setEnabled(true);
        // Clears queued ticks so a running countdown cannot overwrite the restored label.
        countdownHandler.removeMessages(MSG_COUNTDOWN);
    }

    private void submitPhoneChange() {

        showLoadingView();

        RetrofitHelper.getInstance().getApi()
                .changeMobile(mPrefManager.getToken(),mPrefManager.getMobile(),newPhone,etVerification.getText().toString().trim())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if(response.isSuccessful()&&response.body().getCode()==200){
                            // The new number is written to preferences only after the server
                            // confirms, so later getMobile calls return it.
                            mPrefManager.setMobile(newPhone);
                            ToastUtil.show(ChangePhoneNumStepTwoActivity.this, "更换成功~");
                            Intent intent=new Intent(ChangePhoneNumStepTwoActivity.this,SafeSetActivity.class);
                            // If SafeSetActivity is already in the task, CLEAR_TOP finishes the
                            // activities above it, and SINGLE_TOP delivers the intent to that
                            // instance instead of creating a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }else if(response.isSuccessful()){
                            // A non-200 body code shows the server's message. An HTTP error
                            // response hides the loader without any message.
                            ToastUtil.show(ChangePhoneNumStepTwoActivity.this,response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A network failure hides the loader and shows a generic retry message.
                        hidnLoadingView();
                        ToastUtil.show(ChangePhoneNumStepTwoActivity.this, "网络异常，请稍后重试");
                    }
                });

    }
}
