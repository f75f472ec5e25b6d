/*
 * Screen that binds a phone number to the logged-in account. Tapping the code button runs
 * sendRegistVerifyTask to request an SMS code. On success, handler counts the button down from 60,
 * one step per second. Submitting runs bindPhoneTask with phone and code, saves the number and
 * closes the screen. Both flows check the network and the phone format first. Both write the phone
 * field on the UI thread before their background step reads it.
 */
package com.sy.shenyue.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.ExecuteListener;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PatternUtil;
import com.sy.shenyue.utils.ResponseStateUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.RegisterResVo;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends BaseActivity {

    @InjectView(R.id.etUserName)
    EditText etUserName ;

    @InjectView(R.id.etVerification)
    EditText etVerification ;

    @InjectView(R.id.tvWomen)
    TextView tvWomen ;

    @InjectView(R.id.tvMen)
    TextView tvMen ;

    @InjectView(R.id.tvGetVerification)
    TextView tvGetVerification ;



    /**
     * Seconds left in the countdown; TIME is static, so it is already set when this instance field
     * is initialised.
     */
    private int seconds = TIME;


    private static final int TIME = 60;

    private static final int SEND_MESSAGE_TIME = 1;

    /**
     * Gender code set by setTvWomen ("1", also the initial value) and setTvMen ("2").
     */
    private String gender = "1";
    private String msgVerify ;
    private String phone ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the handler does not touch views after the activity is
        // destroyed.
        handler.removeMessages(SEND_MESSAGE_TIME);
        super.onDestroy();
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public String getTitleText() {
        return null;
    }


    @OnClick(R.id.iv_back)
    void ivBack(){
        // Hides the keyboard for both inputs before going back.
        KeyboardUtil.hideKeyboard(etUserName);
        KeyboardUtil.hideKeyboard(etVerification);
        onBackPressed() ;
    }

    @OnClick(R.id.tvWomen)
    void setTvWomen() {
        this.gender = "1" ;
        // The selected tab gets colour c1 and the other tab c2; setTvMen swaps them.
        tvWomen.setTextColor(getResources().getColor(R.color.c1));
        tvMen.setTextColor(getResources().getColor(R.color.c2));
    }

    @OnClick(R.id.tvMen)
    void setTvMen() {

        this.gender = "2" ;
        tvWomen.setTextColor(getResources().getColor(R.color.c2));
        tvMen.setTextColor(getResources().getColor(R.color.c1));
    }




    @OnClick(R.id.tvGetVerification)
    void setEtVerification() {
        // Nothing is sent unless hasNetworkToast returns true.
        if (NetworkUtil.hasNetworkToast(this)) {

            // Stored in the field because the background task reads phone, not the input view.
            phone = etUserName.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(this, getString(R.string.input_phone));
                return;
            } else if (!PatternUtil.mobileLengthDetect(phone)) {
                ToastUtil.show(this, getString(R.string.input_phone_wrong_format));
                return;
            }

            // Empty and wrongly formatted numbers have already been rejected with a toast, so only
            // a checked number reaches the request.
            startAsyncTask(sendRegistVerifyTask ,null);
          }

    }
    /**
     * Restarts the countdown at TIME and posts the first tick at once; each tick schedules the
     * next.
     */
    private void resetTimer() {
        seconds = TIME;
        handler.sendEmptyMessage(SEND_MESSAGE_TIME);
    }


    /**
     * Stops the countdown and re-enables the code button; bindPhoneTask.onFinished calls this
     * after every bind attempt.
     */
    private void recoveryVerification() {
        tvGetVerification.setText(getString(R.string.get_sms_msg));
        tvGetVerification.setEnabled(true);
        handler.removeMessages(SEND_MESSAGE_TIME);

    }
 

    private ExecuteListener sendRegistVerifyTask = new ExecuteListener() {
        @Override
        public void onStart(Message msg) {

            ToastUtil.show(BindPhoneActivity.this, getString(R.string.geting_sms_msg));
            // Disabled while the request runs so repeated taps cannot send several codes;
            // onFailure re-enables it, and on success the countdown keeps it disabled.
            tvGetVerification.setEnabled(false);

        }

        @Override
        public void onSuccess(Message resultMsg) {

            ToastUtil.show(mApp, getString(R.string.sms_send_success));
            resetTimer();
        }

        @Override
        public void onFailure(Message resultMsg) {

            BaseResponse response = (BaseResponse) resultMsg.obj;
            if (null != response) {
                ToastUtil.show(mApp, response.getMsg());
            } else {
                ToastUtil.show(mApp, getString(R.string.sms_send_failed));
            }

            tvGetVerification.setEnabled(true);
        }

        @Override
        public void onFinished(Message resultMsg) {


        }

        @Override
        public Message onBackground(Message msgError, Message msgSuccess, Message msg) {

            try {
                BaseResponse response = mTaskCommand.sendRegistVerify(phone ,"2");
                msgError.obj = response;
                // The response is stored in msgError first so onFailure can show its message;
                // judgeResponseState decides success and may report to responseHandler.
                if (ResponseStateUtil.judgeResponseState(response, responseHandler)) {

                    return msgSuccess;

                }
            } catch (Exception e) {
                // A thrown request is reported to responseHandler as code 500 and falls through to
                // msgError, whose obj is not set here, so onFailure shows the generic failure
                // text.
                responseHandler.sendEmptyMessage(500);
                e.printStackTrace();
            }

            return msgError;

        }
    };

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: resetTimer sets 60, so the first tick shows 59 and schedules another after
            // 1000 ms; the tick that finds 0 restores the button text and stops.
            if (seconds > 0) {
                seconds--;
                tvGetVerification.setText(seconds + getString(R.string.wait_sms_msg));
                tvGetVerification.setEnabled(false);
                handler.sendEmptyMessageDelayed(SEND_MESSAGE_TIME, 1000);
            } else {
                tvGetVerification.setText(getString(R.string.get_sms_msg));
                tvGetVerification.setEnabled(true);
                // Message id 1 equals SEND_MESSAGE_TIME, so this clears any tick still queued.
                handler.removeMessages(1);
            }
        }
    };

    @OnClick(R.id.btnNext)
    void btnNext() {
        if (NetworkUtil.hasNetworkToast(this)) {
           phone = etUserName.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(this, getString(R.string.input_phone));
                return;
            } else if (!PatternUtil.mobileLengthDetect(phone)) {
                ToastUtil.show(this, getString(R.string.input_phone_wrong_format));
                return;
            }
             // The SMS code is only checked for being non-empty before submitting.
             msgVerify = etVerification.getText().toString().trim();
             if (TextUtils.isEmpty(msgVerify)) {

                    ToastUtil.show(this, getString(R.string.input_sms_code));

                    return;
              }

            startAsyncTask(bindPhoneTask, null);
        }
    }

    private ExecuteListener bindPhoneTask = new ExecuteListener() {
        @Override
        public void onStart(Message msg) {

            showLoadingView();
        }

        @Override
        public void onSuccess(Message resultMsg) {

            // Saves the bound number in preferences before closing the screen.
            mPrefManager.setMobile( phone );
            ToastUtil.show(mApp,"绑定手机号成功");
            finish();
         }

        @Override
        public void onFailure(Message resultMsg) {
            BaseResponse response = (BaseResponse) resultMsg.obj;
            // A null response, as after an exception, shows no toast here.
            if(response !=null ) {

                ToastUtil.show(BindPhoneActivity.this,response.getMsg());
            }


        }

        @Override
        public void onFinished(Message resultMsg) {

            hidnLoadingView();
            // Runs after both success and failure, stopping any running countdown and re-enabling
            // the code button.
            recoveryVerification() ;

        }

        @Override
        public Message onBackground(Message msgError, Message msgSuccess, Message msg) {
            try {
                // Binds for the stored user id. getDatas() is read before the state check, so a
                // null response throws and takes the 500 path.
                BaseResponse<RegisterResVo> response = mTaskCommand.bindPhone( mPrefManager.getUserId(),phone ,msgVerify);
                msgSuccess.obj = response.getDatas();
                msgError.obj = response;

                if (ResponseStateUtil.judgeResponseState(response, responseHandler)) {

                    return msgSuccess;

                }
            } catch (Exception e) {
                responseHandler.sendEmptyMessage(500);
                e.printStackTrace();
            }

            return msgError;

        }
    };
}
