/*
 * Lets the user link or unlink WeChat, QQ and Weibo to their account. loadBindStatus fetches the
 * password status and the three bound flags; each row click then either asks for a password first,
 * starts Umeng OAuth when unbound, or calls the unbind API when bound. A successful OAuth chains
 * into a profile request whose result supplies the ids sent to bindAccount. The click handlers
 * store shareMedia and platformType in fields that the later asynchronous callbacks read, and the
 * bind and unbind responses update the flag and label for the type they were given.
 */
package com.sy.shenyue.activity.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.ShareBaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.PsdStatusResponse;
import com.sy.shenyue.vo.UserInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定第三方账号
 */
public class BindThirdActivity extends ShareBaseActivity {

    @InjectView(R.id.wxBindType)
    TextView wxBindType;
    @InjectView(R.id.qqBindType)
    TextView qqBindType;
    @InjectView(R.id.wbBindType)
    TextView wbBindType;
    /**
     * Raw server value; "0" makes every row click open the set-password dialog. It stays null
     * until the first status load succeeds, and null does not match "0", so clicks before then go
     * straight to binding.
     */
    String passwordStatus;
    /**
     * Platform of the row last clicked; requestOauth reads it to choose which app to authorize.
     */
    SHARE_MEDIA shareMedia;
    // 第三方类型：2 微信，3 QQ，4 微博
    private String platformType, openId, unionId;
    /**
     * Local copy of the server's bind flags; they choose bind versus unbind on click and are
     * updated locally after each successful call.
     */
    private boolean weixinBound = false, qqBound = false,weiboBound=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBindStatus();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadBindStatus();
    }

    @OnClick(R.id.llBindWX)
    void onBindWeixinClick() {
        // Example: with passwordStatus "0" the dialog appears and no OAuth starts; with "1" and
        // WeChat installed and unbound, platformType becomes "2" and authorization begins.
        if ("0".equals(passwordStatus)) {
            showSetPasswordDialog();
        } else {
            // Without the app installed only a toast is shown, and neither shareMedia nor
            // platformType changes.
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                shareMedia = SHARE_MEDIA.WEIXIN;
                platformType = "2";
                if (!weixinBound) {
                    requestOauth();
                } else {
                    unbindAccount(platformType);
                }
            } else {
                ToastUtil.show(BindThirdActivity.this, getString(R.string.no_weixin));
            }
        }

    }

    @OnClick(R.id.llBindQQ)
    void onBindQqClick() {
        if ("0".equals(passwordStatus)) {
            showSetPasswordDialog();
        } else {
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                shareMedia = SHARE_MEDIA.QQ;
                platformType = "3";
                if (!qqBound) {
                    requestOauth();
                } else {
                    unbindAccount(platformType);
                }
            } else {
                ToastUtil.show(BindThirdActivity.this, getString(R.string.no_qq));
            }
        }
    }

    @OnClick(R.id.llBindWB)
    void onBindWeiboClick() {
        if ("0".equals(passwordStatus)) {
            showSetPasswordDialog();
        } else {

            // Unlike WeChat and QQ, Weibo has no install check before the platform and type "4"
            // are set.
            shareMedia = SHARE_MEDIA.SINA;
            platformType = "4";
            if (!weiboBound) {
                requestOauth();
            } else {
                unbindAccount(platformType);
            }
        }
    }

    /**
     * Loads the password status and the three bind flags for the current user. This runs from
     * onCreate and again from onRestart, so returning from SetPsdActivity refreshes them.
     */
    private void loadBindStatus() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().getPasswordStatus(mPrefManager.getUserId()).enqueue(new Callback<PsdStatusResponse>() {

            @Override
            public void onResponse(Call<PsdStatusResponse> call, Response<PsdStatusResponse> response) {
                hidnLoadingView();
                // A 200 code updates everything; another code shows the server message; an HTTP
                // error status shows nothing and leaves the previous flags.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    passwordStatus = response.body().getDatas().getPasswordStatus();
                    mPrefManager.setPasswordState(passwordStatus);
                    UserInfo userInfo = response.body().getDatas().getUserInfo();
                    // Only "0" means unbound; any other value, null included, shows 已绑定 and sets
                    // the flag true.
                    wxBindType.setText("0".equals(userInfo.getWeixinBind()) ? "未绑定" : "已绑定");
                    weixinBound = !"0".equals(userInfo.getWeixinBind());
                    qqBindType.setText("0".equals(userInfo.getQqBind()) ? "未绑定" : "已绑定");
                    qqBound = !"0".equals(userInfo.getQqBind());
                    wbBindType.setText("0".equals(userInfo.getWeiboBind()) ? "未绑定" : "已绑定");
                    weiboBound = !"0".equals(userInfo.getWeiboBind());
                } else if (response.isSuccessful()) {
                    ToastUtil.show(BindThirdActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<PsdStatusResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    private void showSetPasswordDialog() {
        // The dialog is modal: outside taps and the back key do not close it, so the user must
        // pick a button.
        final CommonDialog dialog = new CommonDialog(BindThirdActivity.this);
        dialog.getTitleView().setText("温馨提示");
        dialog.getContentView().setText("请您先行设置密码后\n " + "才可绑定其他三方登录\n");
        dialog.getCancelButton().setText("取消");
        dialog.getConfirmButton().setText("设置密码");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SetPsdActivity; when the user returns, onRestart reloads the status so the
                // new password state takes effect.
                goToWithNoData(SetPsdActivity.class);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the OAuth ids with the user and device ids; on a 200 code it marks only the row for
     * thrirdType as bound, without reloading from the server. A type other than "2", "3" or "4"
     * still toasts success but changes no row.
     */
    private void bindAccount(final String thrirdType, String openId, final String unionId) {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().bindThirdAccount(mPrefManager.getUserId(), thrirdType, openId,
                unionId, mPrefManager.getDeviceId()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    if ("2".equals(thrirdType)) {
                        weixinBound = true;
                        wxBindType.setText("已绑定");
                    } else if ("3".equals(thrirdType)) {
                        qqBound = true;
                        qqBindType.setText("已绑定");
                    } else if ("4".equals(thrirdType)) {
                        weiboBound = true;
                        wbBindType.setText("已绑定");
                    }
                    ToastUtil.show(BindThirdActivity.this, "绑定成功");
                } else if (response.isSuccessful()) {
                    ToastUtil.show(BindThirdActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    /**
     * Counterpart of bindAccount with no OAuth step: the server call alone unlinks, and a 200 code
     * clears the flag and label for thirdType.
     */
    private void unbindAccount(final String thirdType) {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().callOffThirdLogin(mPrefManager.getUserId(), thirdType).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    if ("2".equals(thirdType)) {
                        weixinBound = false;
                        wxBindType.setText("未绑定");
                    } else if ("3".equals(thirdType)) {
                        qqBound = false;
                        qqBindType.setText("未绑定");
                    } else if ("4".equals(thirdType)) {
                        weiboBound = false;
                        wbBindType.setText("未绑定");
                    }
                    ToastUtil.show(BindThirdActivity.this, "解绑成功");
                } else if (response.isSuccessful()) {
                    ToastUtil.show(BindThirdActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    /**
     * Uses the shareMedia field set by the click handler; the outcome arrives in authListener.
     */
    private void requestOauth() {
        ToastUtil.show(BindThirdActivity.this, "正在申请授权");
        UMShareAPI.get(BindThirdActivity.this).doOauthVerify(BindThirdActivity.this, shareMedia, authListener);
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> stringStringMap) {
            // Skips the profile request if the screen is closing, so no bind follows.
            if (!isFinishing()) {
                LogUtil.debug("mine", "授 权成功" + "==================================");
                UMShareAPI.get(BindThirdActivity.this).getPlatformInfo(BindThirdActivity.this, shareMedia, userInfoListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
            ToastUtil.show(BindThirdActivity.this, "授权失败" + "，请重试");
        }

        // Cancelling authorization is silent and leaves the bind state unchanged.
        @Override
        public void onCancel(SHARE_MEDIA shareMedia, int i) {
        }
    };

    /**
     * Second stage: receives the platform profile, extracts the ids the bind API needs and calls
     * bindAccount. Its error and cancel callbacks do nothing, so a failed profile request ends the
     * flow with no message.
     */
    private UMAuthListener userInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> stringStringMap) {
            if (stringStringMap == null) {
                ToastUtil.show(BindThirdActivity.this, "授权失败" + "，请重试");
            } else {
                LogUtil.debug("mine", "请求用户信息" + "==================================");
                Map<Object, Object> params = new HashMap<>();
                // Key per platform: WeChat gives openid and unionid, QQ gives openid with no
                // unionId, and Weibo gives id and also stores its verified_reason in preferences.
                if (shareMedia == SHARE_MEDIA.WEIXIN) {
                    openId = stringStringMap.get("openid");
                    unionId = stringStringMap.get("unionid");
                } else if (shareMedia == SHARE_MEDIA.QQ) {
                    openId = stringStringMap.get("openid");
                    unionId = null;
                } else if (shareMedia == SHARE_MEDIA.SINA) {
                    openId = stringStringMap.get("id");
                    mPrefManager.setWeiboReason(stringStringMap.get("verified_reason"));
                    unionId = null;
                }
                // platformType is read from the field here, so it is the type of the last row
                // clicked, e.g. "3" after a QQ tap.
                bindAccount(platformType, openId, unionId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia, int i) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_third;
    }

    @Override
    public String getTitleText() {
        return "绑定第三方";
    }
}
