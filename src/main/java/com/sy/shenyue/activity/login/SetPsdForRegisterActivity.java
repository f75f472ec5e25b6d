/*
 * Takes the password for a registration whose phone number and SMS code were collected earlier,
 * reading them and the third-party identifiers from the launching intent. onNextClicked validates
 * the password and picks a branch from registerType: phone binding forwards everything to
 * PerfectDataActivity, while a new registration first calls registerAccount. registerAccount sends
 * the registration request, stores the returned token and user id, then opens PerfectDataActivity
 * with the user id added to the same values.
 */
package com.sy.shenyue.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.PatternUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.RegisterResVo;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetPsdForRegisterActivity extends BaseActivity {

    @InjectView(R.id.etPsd)
    EditText etPsd;
    private String phone;
    private String msgVerify;
    private String password;
    private String confirmPassword;
    private String platform;
    private String openid;
    private String unionid;
    private int registerType = 0;//注册方式（第三方登录绑定手机号或正常注册流程）


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras missing from the intent come back as null, or 0 for registerType, and are passed
        // on unchanged to the request or the next screen.
        phone = getIntent().getStringExtra("phone");
        msgVerify = getIntent().getStringExtra("msgVerify");
        platform = getIntent().getStringExtra("platform");
        registerType = getIntent().getIntExtra("registerType", 0);
        openid = getIntent().getStringExtra("openid");
        unionid = getIntent().getStringExtra("unionid");
    }

    @OnClick(R.id.iv_back)
    void onBackClicked(){
        KeyboardUtil.hideKeyboard(etPsd);
        onBackPressed();
    }

    @OnClick(R.id.btnNext)
    void onNextClicked(){
        MobclickAgent.onEvent(this, "set_login_password_next");
        // The trimmed password doubles as the confirmation, so the request and the next screen
        // always receive two equal values.
        password = etPsd.getText().toString().trim();
        confirmPassword = password;
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "请设置密码");
            return;
        } else if (!PatternUtil.isPassword(password)) {
            ToastUtil.show(this, getString(R.string.new_pwd_wrong_format));
            return;
        } else{
            // A registerType matching neither constant ends the click after validation with
            // nothing done.
            if (registerType==Constant.REGISTER_TYPE_BIND_PHONE){
                Intent intent = new Intent(SetPsdForRegisterActivity.this, PerfectDataActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("msgVerify", msgVerify);
                intent.putExtra("platform", platform);
                intent.putExtra("password", password);
                intent.putExtra("confirm", confirmPassword);
                intent.putExtra("openid", openid);
                intent.putExtra("unionid", unionid);
                intent.putExtra("registerType", registerType);
                startActivityWithAnimation_FromRightEnter(intent);
            }else if (registerType== Constant.REGISTER_TYPE_PERFECT_INFO){
                registerAccount();
            }
        }
    }

    void registerAccount(){
        // The loading view stays up until a reply or failure; a reply arriving while the activity
        // is finishing changes nothing.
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
                                // Only the token and user id are stored before moving on, and the
                                // user id also goes into the intent as userId.
                                mPrefManager.setToken(registerResVo.getToken());
                                mPrefManager.setUserId(registerResVo.getUserInfo().getId());

                                Intent intent = new Intent(SetPsdForRegisterActivity.this, PerfectDataActivity.class);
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
                                ToastUtil.show(SetPsdForRegisterActivity.this, response.body().getMsg());
                            }
                        }
                    }
        @Override
        public void onFailure(Call<RegisterResVo> call, Throwable t) {
            // On transport failure the loading view is hidden without the isFinishing check used
            // in onResponse.
            hidnLoadingView();
            ToastUtil.show(SetPsdForRegisterActivity.this, "网络异常，请稍后重试");
        }
    });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_psd_for_register;
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }
}
