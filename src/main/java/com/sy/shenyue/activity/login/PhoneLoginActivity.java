/*
 * Runs the login screen: a phone-and-password form, plus OAuth login through the WEIXIN, QQ and
 * SINA platforms via the Umeng social API. onCreate wires the show-password check box and starts
 * an AMap location request, storing longitude, latitude and city code in PrefManager; the login
 * requests send mPrefManager's location and city code. Phone login validates the fields, calls
 * loginUser over Retrofit and passes a code-200 result to handleLoginResult. Third-party login
 * runs doOauthVerify, then getPlatformInfo, then thirdLogin, ending in handleThirdPartyResult. A
 * logged-in account with a usable profile gets its token and signature stored, a Tencent IM login,
 * a push alias and HomeActivity.
 */
package com.sy.shenyue.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.sy.shenyue.BaseAppManager;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.ShareBaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PatternUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.RegisterResVo;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.vo.UserSetting;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat.ui.ConversationFragment;
import com.tencent.qcloud.timchat.utils.PushUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneLoginActivity extends ShareBaseActivity {
    @InjectView(R.id.etUserName)
    EditText etUserName;
    @InjectView(R.id.etPsd)
    EditText etPsd;
    @InjectView(R.id.cb_show)
    CheckBox cbShow;
    /**
     * phone and password are set by onLoginClick from the trimmed fields and read by loginByPhone
     * when it builds the request.
     */
    private String phone;
    private String password;
    /**
     * platform and platformCode are set together by the click handlers before startOauth. They are
     * read when the profile arrives and when a new account is sent to registration: WEIXIN uses
     * "2", QQ "3" and SINA "4".
     */
    SHARE_MEDIA platform;
    private String platformCode;
    /**
     * Filled by profileListener from the platform's profile map and sent by loginThirdParty; they
     * keep their values until a later profile overwrites them.
     */
    private String openId;
    private String unionId;
    private String thirdPartyType;
    private String deviceToken, deviceKey;

    /**
     * Created by startLocation and released in onDestroy; null before onCreate and after
     * destruction.
     */
    private AMapLocationClient locationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The password starts masked and the box unchecked, so the two agree on first display.
        etPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cbShow.setChecked(false);
        cbShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked shows the password as typed; unchecked masks it again. The selection is
                // then moved to the end so typing continues after the last character.
                if (cbShow.isChecked()) {
                    etPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPsd.setSelection(etPsd.getText().length());
            }
        });
        startLocation();
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.login_title);
    }

    /**
     * 开始定位，保存经纬度和城市编码
     */
    void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Only a fix with error code 0 is stored, and storing it stops updates, so
                    // later fixes don't overwrite it; null or failed fixes leave updates running.
                    // Coordinates are stored as text, e.g. a longitude of 116.4 becomes "116.4".
                    if (amapLocation.getErrorCode() == 0) {
                        PrefManager.getInstance().setLongitude("" + amapLocation.getLongitude());//保存经度
                        PrefManager.getInstance().setLatitude("" + amapLocation.getLatitude());//保存纬度
                        // An empty city code keeps whatever code was stored before.
                        if (!TextUtils.isEmpty(amapLocation.getCityCode())) {
                            mPrefManager.setCityCode("" + amapLocation.getCityCode());
                        }
                        locationClient.stopLocation();
                    }
                }
            }
        });
        locationClient.startLocation();
    }

    @OnClick(R.id.iv_back)
    void ivBack() {
        KeyboardUtil.hideKeyboard(etUserName);
        KeyboardUtil.hideKeyboard(etPsd);
        onBackPressed();
    }

    @OnClick(R.id.btnLogin)
    void onLoginClick() {
        // Nothing happens when no network is available. Otherwise the checks run in order: empty
        // phone, phone that fails PatternUtil.isMobile, empty password. The first failing check
        // shows its toast and stops. Both values are trimmed, so "  " counts as empty.
        if (NetworkUtil.isNetworkAvailable(this)) {
            phone = etUserName.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(this, getString(R.string.input_phone));
            } else if (!PatternUtil.isMobile(phone)) {
                ToastUtil.show(this, getString(R.string.input_phone_wrong_format));
            } else {
                password = etPsd.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, getString(R.string.input_pwd));
                } else {
                    loginByPhone();
                }
            }
        }
    }

    /**
     * 手机号登录
     */
    void loginByPhone() {
        // The loading view is hidden in both callbacks, but onResponse skips everything, including
        // hiding it, once the activity is finishing.
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .loginUser(phone, password,
                        mPrefManager.getLocation(),
                        mPrefManager.getCityCode())
                .enqueue(new Callback<RegisterResVo>() {
                    @Override
                    public void onResponse(Call<RegisterResVo> call, Response<RegisterResVo> response) {
                        if (!isFinishing()) {
                            hidnLoadingView();
                            if (response.isSuccessful()) {
                                // A successful HTTP response still carries an app-level code. Only
                                // 200 logs in; any other code shows the server's msg.
                                if (response.body().getCode() == 200) {
                                    RegisterResVo vo = response.body().getDatas();
                                    handleLoginResult(vo);
                                } else {
                                    ToastUtil.show(PhoneLoginActivity.this, response.body().getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResVo> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(PhoneLoginActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Needs the user signature already stored, and both result handlers call setUserSig before
     * this. The login is asynchronous: the handlers go on to HomeActivity without waiting, and a
     * failure is only logged.
     */
    private void loginIm(final UserInfo userInfo) {
        LoginBusiness.loginIm(userInfo.getId(), mPrefManager.getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.info("jia", "腾讯登录界面聊天登录失败" + i + ":" + s);
            }

            @Override
            public void onSuccess() {
                LogUtil.info("jia", "腾讯登录界面聊天登录成功:");
                // On success, marks the app as IM-logged-in and stores the current time in
                // ConversationFragment.loginTime. It then calls the PushUtil and MessageEvent
                // getInstance methods only for their effect, ignoring the results.
                BaseApplication.getInstance().imLoggedIn = true;
                ConversationFragment.loginTime = System.currentTimeMillis();
                PushUtil.getInstance();
                MessageEvent.getInstance();
            }
        });
    }

    /**
     * 注册
     */
    @OnClick(R.id.tvPhoneRegister)
    void onRegisterClick() {
        MobclickAgent.onEvent(this, "phone_register");
        Intent intent = new Intent(this, RegisterActivity.class);
        // Opens registration in profile-completion mode, unlike the bind-phone mode used when a
        // third-party account has no user.
        intent.putExtra("registerType", Constant.REGISTER_TYPE_PERFECT_INFO);
        startActivityWithAnimation_FromRightEnter(intent);
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tvForgetPsd)
    void onForgetPsdClick() {
        goToWithNoData(FindPsdFirstStepActivity.class);
    }

    /**
     * 动态密码登录
     */
    @OnClick(R.id.tvDynamicPsd)
    void onDynamicPsdClick() {
        MobclickAgent.onEvent(this, "dynimy_password_login");
        goToWithNoData(LoginWithVerificationCode.class);
    }

    /**
     * 微信登录
     */
    @OnClick(R.id.ivWXLogo)
    void onWxLoginClick() {
        MobclickAgent.onEvent(this, "three_wx_login");
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        // WEIXIN and QQ require their app to be installed, per UMShareAPI.isInstall; SINA starts
        // without that check.
        if (umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            platform = SHARE_MEDIA.WEIXIN;
            platformCode = "2";
            startOauth();
        } else {
            ToastUtil.show(this, getString(R.string.no_weixin));
        }
    }

    /**
     * 微博登录
     */
    @OnClick(R.id.ivWEIBOLogo)
    void onSinaLoginClick() {
        MobclickAgent.onEvent(this, "three_sina_login");
        platform = SHARE_MEDIA.SINA;
        platformCode = "4";
        startOauth();
    }

    /**
     * qq登录
     */
    @OnClick(R.id.ivQQLogo)
    void onQqLoginClick() {
        MobclickAgent.onEvent(this, "three_qq_login");
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        if (umShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
            platform = SHARE_MEDIA.QQ;
            platformCode = "3";
            startOauth();
        } else {
            ToastUtil.show(this, getString(R.string.no_qq));
        }
    }

    /**
     * Shows the auth toast, then hands off to UMShareAPI. The result arrives in authListener for
     * the platform set by the calling click handler.
     */
    private void startOauth() {
        ToastUtil.show(this, getString(R.string.login_auth));
        UMShareAPI.get(this).doOauthVerify(this, platform, authListener);
    }

    /**
     * Second step of third-party login. A completed authorization requests the user's profile for
     * the same platform, delivered to profileListener; this is skipped if the activity is
     * finishing. Errors show a toast and cancellation does nothing.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (!isFinishing()) {
                UMShareAPI.get(PhoneLoginActivity.this).getPlatformInfo(PhoneLoginActivity.this, platform, profileListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show(PhoneLoginActivity.this, getString(R.string.login_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    private UMAuthListener profileListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null map ends the attempt with a toast. Otherwise the keys are logged and the ids
            // are picked per platform: WEIXIN gives openid and unionid, QQ uses openid for both,
            // and SINA uses id for both and also stores verified_reason.
            if (data == null) {
                ToastUtil.show(PhoneLoginActivity.this, getString(R.string.the_third_party_logon_failure));
            } else {
                for (String key : data.keySet()) {
                    LogUtil.debug("mine", "打印~~~~");
                    LogUtil.debug("mine", "key = " + key);
                }
                Map<String, String> map = new HashMap<>();
                if (platform == SHARE_MEDIA.WEIXIN) {
                    openId = data.get("openid");
                    unionId = data.get("unionid");
                    thirdPartyType = platformCode;
                    deviceToken = mPrefManager.getLocation();
                    deviceKey = mPrefManager.getCityCode();
                } else if (platform == SHARE_MEDIA.QQ) {
                    openId = data.get("openid");
                    unionId = data.get("openid");
                    thirdPartyType = platformCode;
                    deviceToken = mPrefManager.getLocation();
                    deviceKey = mPrefManager.getCityCode();
                } else if (platform == SHARE_MEDIA.SINA) {
                    openId = data.get("id");
                    unionId = data.get("id");
                    mPrefManager.setWeiboReason(data.get("verified_reason"));
                    thirdPartyType = platformCode;
                    deviceToken = mPrefManager.getLocation();
                    deviceKey = mPrefManager.getCityCode();
                }
                loginThirdParty();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * 第三方登录
     */
    void loginThirdParty() {
        // The loading view is shown unconditionally, the submitting dialog only while the activity
        // is not finishing. Both callbacks close both.
        showLoadingView();
        if (!isFinishing()) {
            showSubmittingDialog(getString(R.string.login_auth));
        }
        RetrofitHelper.getInstance().getApi().thirdLogin(thirdPartyType, openId, unionId, mPrefManager.getCityCode(), mPrefManager.getLocation())
                .enqueue(new Callback<RegisterResVo>() {
                    @Override
                    public void onResponse(Call<RegisterResVo> call, Response<RegisterResVo> response) {
                        if (!isFinishing()) {
                            hidnLoadingView();
                            closeSubmittingDialog();
                            // A successful response with code 200 is handled as a login. Other
                            // codes show the server message. An unsuccessful HTTP response only
                            // hides the loading view and the submitting dialog.
                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                RegisterResVo data = response.body().getDatas();
                                handleThirdPartyResult(data);
                            } else if (response.isSuccessful()) {
                                ToastUtil.show(PhoneLoginActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResVo> call, Throwable t) {
                        hidnLoadingView();
                        closeSubmittingDialog();
                        ToastUtil.show(mApp, getString(R.string.login_failed));
                    }
                });
    }

    /**
     * Token, picture token and signature are stored before the profile check, so they are kept
     * even when the user is sent to complete the profile. The profile counts as complete only when
     * nickname, gender and syid are all non-empty. Then user info and settings are saved, IM login
     * and the push alias start, and HomeActivity opens after BaseAppManager.finishAll. Otherwise
     * PerfectDataActivity receives the user id and registerType 1.
     */
    private void handleLoginResult(RegisterResVo data) {
        UserInfo userInfo = data.getUserInfo();
        UserSetting userSetting = data.getUserSetting();
        mPrefManager.setToken(data.getToken());
        mPrefManager.setPicToken(data.getUserInfo().getId());
        mPrefManager.setUserSig(data.getSign());
        if (!TextUtils.isEmpty(userInfo.getNickname()) && !TextUtils.isEmpty(userInfo.getGender()) && !TextUtils.isEmpty(userInfo.getSyid())) {
            mPrefManager.saveUserInfo(userInfo.getId(), userInfo.getSyid(), userInfo.getAvatar(), userInfo.getNickname(), userInfo.getGender(), userInfo.getMobile(), userInfo.getAge(), userInfo.getSignature(), userInfo.isVip(), userInfo.getAvatarProve(), userInfo.getIdProve(), userInfo.getVideoProve(), userInfo.getCarProve(), userInfo.getIdProveTime(), userInfo.getCarProveTime(), userInfo.getVideoProveTime(), userInfo.getVipValidPeriod(), userInfo.getBackImageUrl(), userInfo.getMobileBind(), userInfo.getCarLogo(), userInfo.getVerifiedReason(), userInfo.getCompanyProve());
            if (userSetting != null) {
                // Each setting is true unless its string is exactly "0": "1" or null give true,
                // and "0" gives false.
                mPrefManager.saveSettings(!"0".equals(userSetting.getNotDisturb()), !"0".equals(userSetting.getVoice()), !"0".equals(userSetting.getVibration()), !"0".equals(userSetting.getMessage()), !"0".equals(userSetting.getGift()), !"0".equals(userSetting.getEngagement()), !"0".equals(userSetting.getPrivacy()));
            }
            loginIm(userInfo);
            // Registers the user id as alias under type "pro-uid"; the result is only logged.
            PushAgent.getInstance(this).addAlias(userInfo.getId(), "pro-uid", new UTrack.ICallBack() {//第一个参数是别名，第二个参数是别名类型
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    LogUtil.info("mine", "添加别名isSuccess:" + isSuccess + "," + message);
                }
            });
            BaseAppManager.getInstance().finishAll();
            goToWithNoData(HomeActivity.class);
        } else {
            Intent intent = new Intent(this, PerfectDataActivity.class);
            intent.putExtra("userId", userInfo.getId());
            intent.putExtra("registerType", 1);
            startActivityWithAnimation_FromRightEnter(intent);
        }
    }

    /**
     * A null userInfo means the third-party ids have no account yet, so RegisterActivity receives
     * the platform code, openid and unionid in bind-phone mode. Otherwise the same storage and
     * start-up steps as a complete phone login run, without checking the profile fields.
     */
    private void handleThirdPartyResult(RegisterResVo data) {
        UserInfo userInfo = data.getUserInfo();
        UserSetting userSetting = data.getUserSetting();
        if (userInfo == null) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("platform", platformCode);
            intent.putExtra("openid", openId);
            intent.putExtra("unionid", unionId);
            intent.putExtra("registerType", Constant.REGISTER_TYPE_BIND_PHONE);
            startActivityWithAnimation_FromRightEnter(intent);
        } else {
            mPrefManager.setToken(data.getToken());
            mPrefManager.setPicToken(data.getUserInfo().getId());
            mPrefManager.setUserSig(data.getSign());
            mPrefManager.saveUserInfo(userInfo.getId(), userInfo.getSyid(), userInfo.getAvatar(), userInfo.getNickname(), userInfo.getGender(), userInfo.getMobile(), userInfo.getAge(), userInfo.getSignature(), userInfo.isVip(), userInfo.getAvatarProve(), userInfo.getIdProve(), userInfo.getVideoProve(), userInfo.getCarProve(), userInfo.getIdProveTime(), userInfo.getCarProveTime(), userInfo.getVideoProveTime(), userInfo.getVipValidPeriod(), userInfo.getBackImageUrl(), userInfo.getMobileBind(), userInfo.getCarLogo(), userInfo.getVerifiedReason(), userInfo.getCompanyProve());
            if (userSetting != null) {
                mPrefManager.saveSettings(!"0".equals(userSetting.getNotDisturb()), !"0".equals(userSetting.getVoice()), !"0".equals(userSetting.getVibration()), !"0".equals(userSetting.getMessage()), !"0".equals(userSetting.getGift()), !"0".equals(userSetting.getEngagement()), !"0".equals(userSetting.getPrivacy()));
            }
            loginIm(userInfo);
            PushAgent.getInstance(this).addAlias(userInfo.getId(), "pro-uid", new UTrack.ICallBack() {//第一个参数是别名，第二个参数是别名类型
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    LogUtil.info("mine", "添加别名isSuccess:" + isSuccess + "," + message);
                }
            });
            BaseAppManager.getInstance().finishAll();
            goToWithNoData(HomeActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops async tasks first, then destroys and clears the location client if startLocation
        // created one.
        stopAsyncTask();
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
