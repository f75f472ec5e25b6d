/*
 * Second step of password recovery: it takes the phone number passed in the "phone" extra, lets
 * the user request an SMS code for it, then submits a new password with that code.
 * setEtVerification and onSubmitClick are click entry points that check the network before calling
 * requestSmsCode or resetPassword. A successful code request starts a 60-second countdown on
 * countdownHandler that keeps the send label disabled. A successful reset stores the returned
 * session, profile and settings, logs into Tencent IM, registers a push alias, calls
 * BaseAppManager.finishAll and opens HomeActivity.
 */
package com.sy.shenyue.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.sy.shenyue.BaseAppManager;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PatternUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.RegisterResVo;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.vo.UserSetting;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat.utils.PushUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 密码找回
 */

public class FindPsdBackActivity extends BaseActivity {
    @InjectView(R.id.etVerification)
    EditText etVerification;
    @InjectView(R.id.tvGetVerification)
    TextView tvGetVerification;
    @InjectView(R.id.etPsd)
    EditText etPsd;

    /**
     * Filled once in onCreate from the starting Intent and passed as-is to both requests; it is
     * null if the caller sent no "phone" extra.
     */
    private String phoneNumber;

    private String newPassword;
    private String confirmPassword;
    private String verificationCode;
    /**
     * Seconds left on the resend countdown; startCountdown resets it to COUNTDOWN_SECONDS, and
     * each handler message lowers it by one.
     */
    private int remainingSeconds = COUNTDOWN_SECONDS;

    private static final int COUNTDOWN_WHAT = 1;
    private static final int COUNTDOWN_SECONDS = 60;

    /**
     * Drives the countdown by posting itself COUNTDOWN_WHAT every 1000 ms. Traced from
     * startCountdown: the first message turns 60 into 59 and shows "59s". After the message that
     * shows "0s", the next one finds 0, restores the send label and re-enables it.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (remainingSeconds > 0) {
                remainingSeconds--;
                tvGetVerification.setText(remainingSeconds + "s");
                tvGetVerification.setEnabled(false);

                sendEmptyMessageDelayed(COUNTDOWN_WHAT, 1000);
            } else {
                tvGetVerification.setText("发送");
                tvGetVerification.setEnabled(true);
                // Clears any tick still queued, so the countdown stops at this point.
                removeMessages(COUNTDOWN_WHAT);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone");

    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @OnClick(R.id.iv_back)
    void ivBack() {
        // Hides the keyboard for both inputs before going back, so it does not stay open over the
        // previous screen.
        KeyboardUtil.hideKeyboard(etVerification);
        KeyboardUtil.hideKeyboard(etPsd);
        onBackPressed();
    }

    @OnClick(R.id.tvGetVerification)
    void setEtVerification() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            requestSmsCode();
        }
    }

    @OnClick(R.id.btnNext)
    void onSubmitClick() {
        if (NetworkUtil.isNetworkAvailable(this)) {

            // The password is trimmed, so surrounding spaces are never part of it.
            newPassword = etPsd.getText().toString().trim();
            // The screen has a single password field, so the confirmation sent to the server is
            // the same value.
            confirmPassword = newPassword;

            // Checks run in order: empty password, then password format, then empty code. The
            // first failure shows its message and returns, so only one toast appears per tap.
            if (TextUtils.isEmpty(newPassword)) {
                ToastUtil.show(this, getString(R.string.input_password));
                return;
            }


            if (!PatternUtil.isPassword(newPassword)) {
                ToastUtil.show(this, getString(R.string.new_pwd_wrong_format));
                return;
            }

            verificationCode = etVerification.getText().toString().trim();
            if (TextUtils.isEmpty(verificationCode)) {
                ToastUtil.show(this, getString(R.string.input_sms_code));
                return;
            }



            resetPassword();
        }
    }

    void resetPassword() {
        // Location and city code from preferences go along with the reset request.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().resetPassword(phoneNumber, newPassword, confirmPassword, verificationCode, mPrefManager.getLocation(), mPrefManager.getCityCode()).enqueue(new Callback<RegisterResVo>() {
            @Override
            public void onResponse(Call<RegisterResVo> call, Response<RegisterResVo> response) {
                // A response that arrives after the activity has started finishing is dropped, so
                // no state is saved and no navigation happens.
                if (isFinishing()) {
                    return;
                }
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    RegisterResVo data = response.body().getDatas();
                    UserSetting setting = data.getUserSetting();
                    // The signature must be saved before loginTencentIm runs, since that method
                    // reads it back from mPrefManager.
                    mPrefManager.setToken(data.getToken());
                    mPrefManager.setUserSig(data.getSign());
                    UserInfo info = data.getUserInfo();
                    mPrefManager.saveUserInfo(info.getId()
                            , info.getSyid()
                            , info.getAvatar()
                            , info.getNickname()
                            , info.getGender()
                            , info.getMobile()
                            , info.getAge()
                            , info.getSignature()
                            , info.isVip()
                            , info.getAvatarProve()
                            , info.getIdProve()
                            , info.getVideoProve()
                            , info.getCarProve()
                            , info.getIdProveTime()
                            , info.getCarProveTime()
                            , info.getVideoProveTime()
                            , info.getVipValidPeriod()
                            , info.getBackImageUrl()
                            , info.getMobileBind()
                            , info.getCarLogo()
                            , info.getVerifiedReason()
                            , info.getCompanyProve());
                    // Each setting is false only when the server sends exactly "0"; any other
                    // value, including null, becomes true. For example, notDisturb "0" gives false
                    // and "1" gives true.
                    mPrefManager.saveSettings("0".equals(setting.getNotDisturb()) ? false : true
                            , "0".equals(setting.getVoice()) ? false : true
                            , "0".equals(setting.getVibration()) ? false : true
                            , "0".equals(setting.getMessage()) ? false : true
                            , "0".equals(setting.getGift()) ? false : true
                            , "0".equals(setting.getEngagement()) ? false : true
                            , "0".equals(setting.getPrivacy()) ? false : true
                    );
                    loginTencentIm(info);

                    PushAgent mPushAgent = PushAgent.getInstance(FindPsdBackActivity.this);
                    mPushAgent.addAlias(info.getId(), "pro-uid", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            LogUtil.debug("mine", "添加别名isSuccess:" + isSuccess + "," + message);
                        }
                    });
                    BaseAppManager.getInstance().finishAll();
                    goToWithNoData(HomeActivity.class);

                } else if (response.isSuccessful()) {
                    // A rejected reset (HTTP success, code not 200) shows the server message and
                    // keeps the form for another try; an HTTP error shows nothing.
                    ToastUtil.show(FindPsdBackActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<RegisterResVo> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(FindPsdBackActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Logs into Tencent IM with the user id and the stored signature. Only on success is
     * imLoggedIn set and the push and message singletons touched; a failure is only logged and
     * does not undo the stored login.
     */
    private void loginTencentIm(UserInfo info) {
        LoginBusiness.loginIm(info.getId(), mPrefManager.getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.debug("jia", "腾讯登录界面聊天登录失败" + i + ":" + s);
            }

            @Override
            public void onSuccess() {
                LogUtil.debug("jia", "腾讯登录界面聊天登录成功:");
                BaseApplication.getInstance().imLoggedIn = true;
                PushUtil.getInstance();
                MessageEvent.getInstance();
            }
        });
    }

    /**
     * Asks the server to send a code to phoneNumber, passing "3" as the fixed second argument.
     */
    void requestSmsCode() {
        showLoadingView();

        ToastUtil.show(this, getString(R.string
                .geting_sms_msg));
        // Disabled before the request so repeated taps cannot send several codes. It is re-enabled
        // when the request fails or is rejected.
        tvGetVerification.setEnabled(false);

        RetrofitHelper.getInstance().getApi().sendRegisterSms(phoneNumber, "3").enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (isFinishing()) {
                    return;
                }
                hidnLoadingView();
                // Only a code-200 reply starts the countdown; every other outcome re-enables the
                // label at once so the user can retry.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    ToastUtil.show(mApp, getString(R.string
                            .sms_send_success));
                    startCountdown();
                } else if (response.isSuccessful()) {
                    ToastUtil.show(FindPsdBackActivity.this, response.body().getMsg());
                    tvGetVerification.setEnabled(true);
                } else {
                    tvGetVerification.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(mApp, getString(R.string.sms_send_failed));
                tvGetVerification.setEnabled(true);
            }
        });
    }

    /**
     * Resets the counter and posts the first tick immediately; the handler then reschedules itself
     * each second.
     */
    private void startCountdown() {
        remainingSeconds = COUNTDOWN_SECONDS;
        countdownHandler.sendEmptyMessage(COUNTDOWN_WHAT);
    }

    @Override
    protected void onDestroy() {
        // Removing all pending ticks stops the handler from touching tvGetVerification after the
        // activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_psd_back;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
