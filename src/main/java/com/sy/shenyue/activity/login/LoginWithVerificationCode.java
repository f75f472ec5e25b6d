/*
 * Lets a user sign in with a phone number and an SMS code. A tap on the send view validates the
 * number and requests a code; on server success a Handler counts down 60 seconds on that view by
 * re-posting itself once a second. The login button validates number and code, stops the
 * countdown, then posts both to the server. An existing user is stored through mPrefManager,
 * logged into the Tencent IM, bound to a push alias and sent to HomeActivity, while an unknown
 * number goes to SetPsdForRegisterActivity. phone, verifyCode and secondsLeft carry state between
 * these steps and their async callbacks.
 */
package com.sy.shenyue.activity.login;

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

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.sy.shenyue.BaseAppManager;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PatternUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.vo.UserIsExistByMobileResponse;
import com.sy.shenyue.vo.UserSetting;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat.utils.PushUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginWithVerificationCode extends BaseActivity {

    // 倒计时总秒数
    private static final int countdownSeconds = 60;
    // 倒计时的消息 ,该动作发生之后倒计时
    private static final int tickMessageWhat = 1;

    @InjectView(R.id.TvProtocol)
    TextView TvProtocol;
    @InjectView(R.id.etUserName)
    EditText etUserName;
    @InjectView(R.id.etVerification)
    EditText etVerification;
    @InjectView(R.id.tvGetVerification)
    TextView tvGetVerification;

    // 倒计时 秒数
    private int secondsLeft = countdownSeconds;
    /**
     * phone and verifyCode are read from the inputs on each tap and then used by async callbacks;
     * platform, openId and unionId keep their initial empty strings in this class and are sent as
     * they are.
     */
    private String phone, verifyCode, platform = "", openId = "", unionId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_with_verification_code;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    /**
     * Both inputs get hideKeyboard before going back, since either one may hold focus.
     */
    @OnClick(R.id.iv_back)
    void iv_back() {
        KeyboardUtil.hideKeyboard(etUserName);
        KeyboardUtil.hideKeyboard(etVerification);
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the Handler does not update tvGetVerification after the
        // activity is destroyed.
        countdownHandler.removeMessages(tickMessageWhat);
    }

    @OnClick(R.id.tvGetVerification)
    void sendRegistMsgVerify() {
        // With no network the tap does nothing and shows no message; otherwise an empty number is
        // reported before a badly formatted one, and only a valid number reaches sendSmsCode.
        if (NetworkUtil.isNetworkAvailable(this)) {

            MobclickAgent.onEvent(this, "verfication_login_activity_send");

            // phone is overwritten here, so the number sent to sendRegisterSms is the one in the
            // field at this tap.
            phone = etUserName.getText().toString().trim();


            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(this,
                    getString(R.string.input_phone));
            } else if (!PatternUtil.isMobile(phone)) {
                ToastUtil.show(this,
                    getString(R.string.input_phone_wrong_format));
            } else {
                sendSmsCode();
            }
        }
    }

    // 去登录
    @OnClick(R.id.btnToLogin)
    void onLoginClicked(View view) {
        // Same checks as sending a code, plus a non-empty code; as there, nothing happens without
        // network.
        if (NetworkUtil.isNetworkAvailable(this)) {

            MobclickAgent.onEvent(this, "verfication_login_activity_login");

            phone = etUserName.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(this,
                    getString(R.string.input_phone));
            } else if (!PatternUtil.isMobile(phone)) {
                ToastUtil.show(this,
                    getString(R.string.input_phone_wrong_format));
            } else {
                verifyCode = etVerification.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {

                    ToastUtil.show(this, getString(R.string.input_sms_code));
                } else {

                    // Stops the countdown and re-enables send before the request, so if login
                    // fails a new code can be asked for at once; with 42 seconds left the view
                    // switches straight back to "发送".
                    resetSendButton();
                    checkUserExists();
                }

            }
        }
    }

    /**
     * Sends phone and code together. A 200 code with isExist logs in, a 200 without it starts
     * registration, any other code shows the server message, and a failed request shows a
     * network error.
     */
    private void checkUserExists() {
        // Besides phone and code, the request carries location, city code and device id from
        // preferences and the fixed client type.
        RetrofitHelper.getInstance()
            .getApi()
            .checkUserExistByMobile(phone, verifyCode, platform, openId, unionId, mPrefManager.getLocation(),
                mPrefManager.getCityCode(), Constant.CLIENT_TYPE, mPrefManager.getDeviceId())
            .enqueue(new Callback<UserIsExistByMobileResponse>() {

                @Override
                public void onResponse(Call<UserIsExistByMobileResponse> call,
                    Response<UserIsExistByMobileResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getDatas().isExist()) {

                                UserIsExistByMobileResponse userIsExistByMobileResponse =
                                    response.body().getDatas();
                                saveUserAndEnter(userIsExistByMobileResponse);
                            } else {

                                // 未注册，跳转到设置密码页
                                Intent intent = new Intent(LoginWithVerificationCode.this,
                                    SetPsdForRegisterActivity.class);
                                // The registration screen gets the phone, the code already entered
                                // and platform under these keys, with the register type set to
                                // REGISTER_TYPE_PERFECT_INFO.
                                intent.putExtra("phone", phone);
                                intent.putExtra("msgVerify", verifyCode);
                                intent.putExtra("platform", platform);
                                intent.putExtra("registerType", Constant.REGISTER_TYPE_PERFECT_INFO);
                                startActivityWithAnimation_FromRightEnter(intent);
                            }
                        } else {
                            ToastUtil.show(LoginWithVerificationCode.this, response.body().getMsg());
                        }
                    } else {
                        ToastUtil.show(LoginWithVerificationCode.this, "网络异常，请稍后重试");
                    }
                }

                @Override
                public void onFailure(Call<UserIsExistByMobileResponse> call, Throwable t) {
                    ToastUtil.show(LoginWithVerificationCode.this, "网络异常，请稍后重试");
                }
            });
    }

    private void saveUserAndEnter(UserIsExistByMobileResponse userIsExistByMobileResponse) {
        UserInfo data = userIsExistByMobileResponse.getUserInfo();
        UserSetting userSetting = userIsExistByMobileResponse.getUserSetting();

        // Token, user id and sig are stored before the profile check, so both branches below have
        // them; loginImChat later reads the sig back from mPrefManager, so this must run first.
        mPrefManager.setToken(userIsExistByMobileResponse.getToken());
        mPrefManager.setUserId(userIsExistByMobileResponse.getUserInfo().getId());
        mPrefManager.setUserSig(userIsExistByMobileResponse.getSign());

        // If nickname, gender or syid is empty, the user goes to PerfectDataActivity with only the
        // id; profile, settings, IM login and push alias are skipped on that path, and the open
        // activities are not finished.
        if (TextUtils.isEmpty(data.getNickname()) || TextUtils.isEmpty(data.getGender())
            || TextUtils.isEmpty(data.getSyid())) {
            // 资料不全，跳转到完善资料页
            Intent intent = new Intent(LoginWithVerificationCode.this, PerfectDataActivity.class);
            intent.putExtra("userId", data.getId());
            intent.putExtra("registerType", Constant.REGISTER_TYPE_PERFECT_INFO);
            startActivityWithAnimation_FromRightEnter(intent);
        } else {
            mPrefManager.saveUserInfo(data.getId(), data.getSyid(), data.getAvatar(), data.getNickname(),
                data.getGender(), data.getMobile(), data.getAge(), data.getSignature(),
                data.isVip(), data.getAvatarProve(), data.getIdProve(), data.getVideoProve(),
                data.getCarProve(), data.getIdProveTime(), data.getCarProveTime(),
                data.getVideoProveTime(), data.getVipValidPeriod(), data.getBackImageUrl(),
                data.getMobileBind(), data.getCarLogo(), data.getVerifiedReason(),
                data.getCompanyProve());

            if (userSetting != null) {
                // Each flag is true unless the server value is exactly "0": "0" gives false, while
                // "1" or null both give true. Settings are saved only when userSetting is present.
                mPrefManager.saveSettings(!"0".equals(userSetting.getNotDisturb()),
                    !"0".equals(userSetting.getVoice()), !"0".equals(userSetting.getVibration()),
                    !"0".equals(userSetting.getMessage()), !"0".equals(userSetting.getGift()),
                    !"0".equals(userSetting.getEngagement()),
                    !"0".equals(userSetting.getPrivacy()));
            }

            // 同时登录腾讯im
            loginImChat(data);

            // 添加别名绑定用户与设备
            PushAgent.getInstance(this)
                .addAlias(data.getId(), "pro-uid", new UTrack.ICallBack() {


                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        LogUtil.debug("mine", "添加别名isSuccess:" + isSuccess + "," + message);
                    }
                });

            // 全部退出
            BaseAppManager.getInstance().finishAll();
            goToWithNoData(HomeActivity.class);
        }
    }

    /**
     * Logs into IM with the user id and the sig stored in saveUserAndEnter. A failure is only
     * logged, and the user has already been sent home. On success imLoggedIn is set and the
     * PushUtil and MessageEvent instances are fetched, which happens only after login.
     */
    private void loginImChat(UserInfo userInfo) {
        LoginBusiness.loginIm(userInfo.getId(), mPrefManager.getUserSig(), new TIMCallBack() {

            @Override
            public void onError(int code, String error) {
                LogUtil.debug("jia", "腾讯登录界面聊天登录失败" + code + ":" + error);
            }

            @Override
            public void onSuccess() {
                LogUtil.debug("jia", "腾讯登录界面聊天登录成功" + ":");
                // 登录之后初始化消息监听
                BaseApplication.getInstance().imLoggedIn = true;
                PushUtil.getInstance();
                MessageEvent.getInstance();
            }
        });
    }

    // 发送短信，倒计时
    void sendSmsCode() {
        // The button is disabled before the request so repeated taps cannot send a second SMS. It
        // is re-enabled when the request fails or when the countdown ends.
        showLoadingView();
        ToastUtil.show(this, getString(R.string.geting_sms_msg));
        tvGetVerification.setEnabled(false);
        RetrofitHelper.getInstance().getApi().sendRegisterSms(phone, "4").enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A response arriving after the activity started finishing is ignored, leaving the
                // loading view and button untouched.
                if (isFinishing()) {
                    return;
                }
                hidnLoadingView();
                // Only HTTP success with code 200 starts the countdown, which keeps the button
                // disabled. A 2xx with another code shows the server message, and an HTTP error
                // re-enables the button with no message.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    ToastUtil.show(mApp, getString(R.string.sms_send_success));
                    startCountdown();
                } else if (response.isSuccessful()) {
                    ToastUtil.show(LoginWithVerificationCode.this, response.body().getMsg());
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
     * Restarts at 60 and posts the first tick at once. Trace: the first tick shows "59s", each
     * later tick comes 1000 ms after the one before, the tick that brings secondsLeft to 0 shows
     * "0s", and the next one, about 60 s after the start, restores "发送".
     */
    private void startCountdown() {
        secondsLeft = countdownSeconds;
        countdownHandler.sendEmptyMessage(tickMessageWhat);
    }

    /**
     * Created with the no-argument constructor, it uses the looper of the thread that constructs
     * the activity. Every tick is a tickMessageWhat message, so removeMessages in onDestroy and
     * resetSendButton cancels the whole chain.
     */
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (secondsLeft > 0) {
                secondsLeft--;
                tvGetVerification.setText(secondsLeft + "s");
                // Disabled again on every tick, so the view stays locked even if something enabled
                // it mid-countdown.
                tvGetVerification.setEnabled(false);
                countdownHandler.sendEmptyMessageDelayed(tickMessageWhat, 1000);
            } else {
                tvGetVerification.setText("发送");
                tvGetVerification
                    .setEnabled(true);
                // Clears any other queued tick, so a second chain started by another
                // startCountdown call also ends here.
                countdownHandler.removeMessages(tickMessageWhat);
            }
        }
    };

    /**
     * Same end state as the countdown reaching zero, but at any moment; secondsLeft is left as is
     * because startCountdown sets it again before the next run.
     */
    private void resetSendButton() {
        tvGetVerification.setText("发送");
        tvGetVerification
            .setEnabled(true);
        countdownHandler.removeMessages(tickMessageWhat);
    }
}
