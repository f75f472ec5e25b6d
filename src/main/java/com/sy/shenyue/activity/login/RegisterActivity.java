/*
 * Drives phone registration and phone binding for third-party accounts: the user enters a phone
 * number, requests an SMS code, and submits the code with a password. A send-code tap validates
 * the number and requests an SMS, after which a Handler counts down 60 seconds on the send button.
 * A next tap validates all three inputs and asks the server whether the number is already
 * registered. An existing account is logged in here or sent to complete its profile, while a new
 * one either goes to PerfectDataActivity with the entered data or is registered first, depending
 * on registerType from the launching intent.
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
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.WebViewActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PatternUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.RegisterResVo;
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

public class RegisterActivity extends BaseActivity {

    @InjectView(R.id.etUserName)
    EditText etUserName;// 手机号
    @InjectView(R.id.etVerification)
    EditText etVerification;// 验证码
    @InjectView(R.id.etPsd)
    EditText etPsd;// 密码
    @InjectView(R.id.tvTitle)
    TextView tvTitle;// 标题头
    @InjectView(R.id.tvGetVerification)
    TextView tvGetVerification;// 发送（获取验证码）

    private String password;// 密码
    private String confirmPassword;// 确认密码

    /**
     * Counts down from COUNTDOWN_SECONDS, and startCountdown resets it so each new SMS gets a full
     * 60 seconds.
     */
    private int secondsLeft = COUNTDOWN_SECONDS;// 定时器的秒数 60S
    private static final int COUNTDOWN_SECONDS = 60;// 定时器的常量 60S
    private static final int MSG_COUNTDOWN_TICK = 1;// 倒计时消息
    /**
     * phone and msgVerify hold the values validated by the last tap and are reused by the later
     * asynchronous requests.
     */
    private String phone = "";// 手机号
    private String msgVerify = "";// 验证码
    private String platform= "";// 得到第三方的类型
    private String openid = "";//第三方唯一标识
    private String unionid = "";//唯一身份标识
    private int registerType = 0;//注册方式（第三方登录绑定手机号或正常注册流程）


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra yields null for a missing extra, so these three may replace their
        // empty-string defaults with null and are sent as such to checkUserExistByMobile.
        platform = getIntent().getStringExtra("platform");
        openid = getIntent().getStringExtra("openid");
        unionid = getIntent().getStringExtra("unionid");
        registerType = getIntent().getIntExtra("registerType", 0);
        if (registerType==Constant.REGISTER_TYPE_BIND_PHONE){//第三方绑定手机号
            tvTitle.setText("绑定手机号");
        } else {//正常注册
            tvTitle.setText("注册");
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClicked(){
        // Hides the keyboard for each of the three inputs, whichever has focus, before leaving.
        KeyboardUtil.hideKeyboard(etUserName);
        KeyboardUtil.hideKeyboard(etVerification);
        KeyboardUtil.hideKeyboard(etPsd);

        onBackPressed();
    }

    //首先是一个发送短信倒计时处理
    private Handler timerHandler = new Handler() {
        // Each tick decrements first, then reposts itself one second later; starting from 60 the
        // button shows 59s at once and 0s after 59 seconds, and at the next tick (60 seconds) it
        // turns back into an enabled 发送 button and the loop stops.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (secondsLeft > 0) {
                secondsLeft--;
                tvGetVerification.setText(secondsLeft + "s");
                tvGetVerification.setEnabled(false);
                timerHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
            } else {
                tvGetVerification.setText("发送");
                tvGetVerification.setEnabled(true);
                timerHandler.removeMessages(MSG_COUNTDOWN_TICK);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the countdown no longer touches the button after the activity
        // is destroyed.
        timerHandler.removeMessages(MSG_COUNTDOWN_TICK);
    }

    @OnClick(R.id.tvGetVerification)
    void onSendCodeClicked() {
        // With no network nothing here runs: no analytics event, no validation message, no
        // request.
        if(NetworkUtil.isNetworkAvailable(this)){
            MobclickAgent.onEvent(this, "register_activity_send");
            // Stored in the field because sendSmsCode reads phone instead of taking it as an
            // argument.
            phone = etUserName.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(this, getString(R.string.input_phone));
                return;
            }else if (!PatternUtil.isMobile(phone)) {
                ToastUtil.show(this, getString(R.string.input_phone_wrong_format));
                return;
            }else{
                sendSmsCode();
            }
        }
    }

    @OnClick(R.id.btnNext)
    void onNextClicked(View view){
        if(NetworkUtil.isNetworkAvailable(this)){
            MobclickAgent.onEvent(this, "register_activity_next");
            // Validation runs in order phone, SMS code, password, and stops with a toast at the
            // first failing field; for example, a valid phone with an empty code never reads the
            // password.
            phone = etUserName.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(this, getString(R.string.input_phone));
                return;
            }else if (!PatternUtil.isMobile(phone)) {
                ToastUtil.show(this, getString(R.string.input_phone_wrong_format));
                return;
            }else{
                msgVerify = etVerification.getText().toString().trim();
                if (TextUtils.isEmpty(msgVerify)) {
                    ToastUtil.show(this, getString(R.string.input_sms_code));
                    return;
                }else{
                    password = etPsd.getText().toString().trim();
                    // The password is reused as its own confirmation, so both values sent onward
                    // are equal.
                    confirmPassword = password;
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.show(this, "请设置密码");
                        return;
                    } else if (!PatternUtil.isPassword(password)) {
                        ToastUtil.show(this, getString(R.string.new_pwd_wrong_format));
                        return;
                    } else{
                        // checkUserExists only enqueues its request, so resetVerifyButton runs at
                        // once and stops any running countdown before the server answers.
                        checkUserExists();
                        resetVerifyButton();
                    }
                }
            }
        }
    }

    /**
     * 发送短信验证码（rest请求）
     */
    void sendSmsCode(){
        // The button is disabled before the request so repeated taps cannot send a second SMS
        // while this one is in flight; the loading view stays until a reply or failure.
        showLoadingView();
        ToastUtil.show(this, getString(R.string.geting_sms_msg));
        tvGetVerification.setEnabled(false);
        RetrofitHelper.getInstance().getApi().sendRegisterSms(phone, "1")
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // A reply arriving while the activity is finishing is ignored and leaves
                        // the UI untouched.
                        if (!isFinishing()) {
                            hidnLoadingView();
                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                ToastUtil.show(mApp, getString(R.string.sms_send_success));
                                // Only a 200 body code on a successful HTTP reply starts the
                                // countdown; other replies re-enable the button, and only a
                                // successful HTTP reply has its server message shown.
                                startCountdown();
                            } else {
                                tvGetVerification.setEnabled(true);
                                if (response.isSuccessful()) {
                                    ToastUtil.show(RegisterActivity.this, response.body().getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(mApp, getString(R.string.sms_send_failed));
                        // Re-enabled here on transport failure, as on a rejected reply. A success
                        // starts the countdown, which re-enables the button when it ends.
                        tvGetVerification.setEnabled(true);
                    }
                });
    }

    //开始倒计时
    private void startCountdown() {
        // Resetting to 60 first means a second SMS restarts the countdown from the top, and the
        // immediate message makes the first tick show 59s without delay.
        secondsLeft = COUNTDOWN_SECONDS;
        timerHandler.sendEmptyMessage(MSG_COUNTDOWN_TICK);
    }
    //重置发送验证码状态按钮
    private void resetVerifyButton() {
        // Cancels pending ticks and restores the button; secondsLeft is left as is, since
        // startCountdown sets it again before the next countdown.
        tvGetVerification.setText("发送");
        tvGetVerification.setEnabled(true);
        timerHandler.removeMessages(MSG_COUNTDOWN_TICK);
    }

    //查看协议
    @OnClick(R.id.llToAgreement)
    void onAgreementClicked(){
        // Opens the agreement page in WebViewActivity, passing its address under the webUrl extra.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webUrl", "http://resource.example/html/index.html");
        startActivityWithAnimation_FromRightEnter(intent);
    }

    /**
     * 注册先判断用户的手机号是否已注册过，
     *
     */
    private void checkUserExists() {
        // Sends phone, code, third-party ids, stored location, city code, client type and device
        // id in one call; the reply says whether the number exists and carries the data used to
        // log in an existing user.
        RetrofitHelper.getInstance().getApi()
                .checkUserExistByMobile(phone, msgVerify, platform, openid, unionid, mPrefManager.getLocation(), mPrefManager.getCityCode(), Constant.CLIENT_TYPE, mPrefManager.getDeviceId())
                .enqueue(new Callback<UserIsExistByMobileResponse>() {
                    @Override
                    public void onResponse(Call<UserIsExistByMobileResponse> call, Response<UserIsExistByMobileResponse> response) {
                        if (response.isSuccessful()) {
                            if(response.body().getCode() == 200){
                                // An existing number is logged in with the returned data instead
                                // of being registered again.
                                if (response.body().getDatas().isExist()){//已注册过
                                    //登录
                                    UserIsExistByMobileResponse userIsExistByMobileResponse = response.body().getDatas();
                                    loginExistingUser(userIsExistByMobileResponse);
                                } else {//未注册
                                    // For binding, the unregistered number is not registered here;
                                    // every entered value travels to PerfectDataActivity, with
                                    // confirm equal to password.
                                    if (registerType==Constant.REGISTER_TYPE_BIND_PHONE){//第三方绑定手机号，去完善资料页面
                                        Intent intent = new Intent(RegisterActivity.this, PerfectDataActivity.class);
                                        intent.putExtra("phone", phone);
                                        intent.putExtra("msgVerify", msgVerify);
                                        intent.putExtra("platform", platform);
                                        intent.putExtra("password", password);
                                        intent.putExtra("confirm", confirmPassword);
                                        intent.putExtra("openid", openid);
                                        intent.putExtra("unionid", unionid);
                                        intent.putExtra("registerType", registerType);
                                        startActivityWithAnimation_FromRightEnter(intent);
                                    }else if (registerType== Constant.REGISTER_TYPE_PERFECT_INFO){//新用户注册，去注册
                                        registerAccount();
                                    }
                                }
                            } else {
                                // A non-200 body code shows the server message, an HTTP error
                                // shows nothing and a transport failure shows a network error.
                                ToastUtil.show(RegisterActivity.this, response.body().getMsg());
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<UserIsExistByMobileResponse> call, Throwable t) {
                        // No loading view was shown for this check, so none is hidden.
                        ToastUtil.show(mApp, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 注册rest请求
     * 条件为手机号、密码、确认密码、验证码、位置、城市编码
     */
    void registerAccount(){
        // Unlike checkUserExists, this request shows a loading view, hidden on any reply while not
        // finishing and on failure.
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .registerUser(phone, password, confirmPassword, msgVerify, mPrefManager.getLocation(), mPrefManager.getCityCode())
                .enqueue(new Callback<RegisterResVo>() {
                    @Override
                    public void onResponse(Call<RegisterResVo> call, Response<RegisterResVo> response) {
                        if (!isFinishing()) {
                            hidnLoadingView();
                            if (response.isSuccessful() && response.body().getCode() == 200) {

                                RegisterResVo registerResVo = response.body().getDatas();
                                // Token, user id and IM signature from the reply are saved to
                                // preferences before PerfectDataActivity opens with userId added
                                // to the entered values.
                                mPrefManager.setToken(registerResVo.getToken());
                                mPrefManager.setUserId(registerResVo.getUserInfo().getId());
                                mPrefManager.setUserSig(registerResVo.getSign());

                                Intent intent = new Intent(RegisterActivity.this, PerfectDataActivity.class);
                                intent.putExtra("userId", registerResVo.getUserInfo().getId());
                                intent.putExtra("phone", phone);
                                intent.putExtra("msgVerify", msgVerify);
                                intent.putExtra("platform", platform);
                                intent.putExtra("password", password);
                                intent.putExtra("confirm", confirmPassword);
                                intent.putExtra("openid", openid);
                                intent.putExtra("unionid", unionid);
                                intent.putExtra("registerType", registerType);
                                startActivityWithAnimation_FromRightEnter(intent);
                            } else if (response.isSuccessful()) {
                                ToastUtil.show(RegisterActivity.this, response.body().getMsg());
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<RegisterResVo> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(RegisterActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    private void loginExistingUser(UserIsExistByMobileResponse userIsExistByMobileResponse) {
        // Token, user id and signature are stored first, and loginIm later reads the signature
        // back from preferences, so this order matters.
        UserInfo userInfo = userIsExistByMobileResponse.getUserInfo();
        UserSetting userSetting = userIsExistByMobileResponse.getUserSetting();
        //保存token
        mPrefManager.setToken(userIsExistByMobileResponse.getToken());
        mPrefManager.setUserId(userIsExistByMobileResponse.getUserInfo().getId());
        mPrefManager.setUserSig(userIsExistByMobileResponse.getSign());
        // A profile missing any of nickname, gender or syid goes to PerfectDataActivity in
        // REGISTER_TYPE_PERFECT_INFO mode, and nothing else here runs: no profile save, IM login,
        // push alias or move to HomeActivity.
        if ((TextUtils.isEmpty(userInfo.getNickname())) || (TextUtils.isEmpty(userInfo.getGender())) || (TextUtils.isEmpty(userInfo.getSyid()))) {
            Intent intent = new Intent(RegisterActivity.this, PerfectDataActivity.class);
            intent.putExtra("userId", userInfo.getId());
            intent.putExtra("registerType", Constant.REGISTER_TYPE_PERFECT_INFO);
            startActivityWithAnimation_FromRightEnter(intent);
        } else {
            //保存个人信息
            mPrefManager.saveUserInfo(userInfo.getId(), userInfo.getSyid(), userInfo.getAvatar(), userInfo.getNickname(),
                    userInfo.getGender(), userInfo.getMobile(), userInfo.getAge(),
                    userInfo.getSignature(), userInfo.isVip(), userInfo.getAvatarProve(), userInfo.getIdProve(),
                    userInfo.getVideoProve(), userInfo.getCarProve(), userInfo.getIdProveTime(),
                    userInfo.getCarProveTime(), userInfo.getVideoProveTime(), userInfo.getVipValidPeriod(),
                    userInfo.getBackImageUrl(), userInfo.getMobileBind(),userInfo.getCarLogo(),userInfo.getVerifiedReason(),userInfo.getCompanyProve());
            //保存个人设置
            if (userSetting != null) {
                // Each flag is false only when the server value is exactly "0", while "1", any
                // other text and null all give true; the whole settings save is skipped when
                // userSetting is null.
                mPrefManager.saveSettings("0".equals(userSetting.getNotDisturb()) ? false : true, // 勿打扰模式
                        "0".equals(userSetting.getVoice()) ? false : true,// 声音
                        "0".equals(userSetting.getVibration()) ? false : true, // 震动
                        "0".equals(userSetting.getMessage()) ? false : true, // 消息通知
                        "0".equals(userSetting.getGift()) ? false : true, // 礼物
                        "0".equals(userSetting.getEngagement()) ? false : true, // 约会
                        "0".equals(userSetting.getPrivacy()) ? false : true // 隐私
                );
            }
            // loginIm only starts the IM login, and the code goes on to HomeActivity without
            // waiting for its result.
            loginIm(userInfo);
            PushAgent mPushAgent = PushAgent.getInstance(this);
            //设置别名
            mPushAgent.addAlias(userInfo.getId(), "pro-uid", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    LogUtil.debug("mine", "添加别名isSuccess:" + isSuccess + "," + message);
                }
            });

            BaseAppManager.getInstance().finishAll();
            goToWithNoData(HomeActivity.class);
        }

    }

    private void loginIm(final UserInfo userInfo) {
        // Logs into Tencent IM with the user id and the signature just stored; failure is only
        // logged, and only on success are the PushUtil and MessageEvent instances obtained.
        LoginBusiness.loginIm(userInfo.getId(), mPrefManager.getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.debug("jia", "腾讯登录界面聊天登录失败" + i + ":" + s);
            }

            @Override
            public void onSuccess() {
                LogUtil.debug("jia", "腾讯登录界面聊天登录成功:");
                PushUtil.getInstance();
                MessageEvent.getInstance();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.register);
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

}
