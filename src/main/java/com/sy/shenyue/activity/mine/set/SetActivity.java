/*
 * Runs the main settings screen, where a shared click handler either opens a sub-screen or starts
 * one of three actions: a version check, clearing the image cache, or logging out. The cache label
 * is computed from Glide's photo cache folder when the screen is created, and that folder is kept
 * in cacheDir for the clear. The version check and logout each make one asynchronous request, and
 * their callbacks update the screen or the stored session. Logout clears push, chat and stored
 * user state before restarting at the home screen.
 */
package com.sy.shenyue.activity.mine.set;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sy.shenyue.BaseAppManager;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.UpdateDialog;
import com.sy.shenyue.utils.AppUtils;
import com.sy.shenyue.utils.ChangeUtil;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.utils.VersionUitls;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.VersionVo;
import com.sy.shenyue.vo.VersionVoResponse;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.timchat.model.FriendshipInfo;
import com.tencent.qcloud.timchat.model.GroupInfo;
import com.tencent.qcloud.timchat.model.UserInfo;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:    设置
 */
public class SetActivity extends BaseActivity {

    @InjectView(R.id.tvCleanCache)
    TextView tvCleanCache;//清除缓存

    /**
     * Created on the first newer-version result and reused for later ones, so repeated checks show
     * one dialog object.
     */
    private UpdateDialog updateDialog;

    /**
     * Set in refreshCacheSize from onCreate; the clear-cache dialog deletes from and re-measures
     * this same folder.
     */
    private File cacheDir;//缓存目录

    private String cacheSizeLabel;
    /**
     * Holds the formatted size from the last refreshCacheSize. The clear dialog writes the label
     * directly and leaves this unchanged.
     */
    private String cacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call is needed before any click, since it also assigns cacheDir, which the
        // clear-cache dialog uses.
        refreshCacheSize();
    }

    @OnClick({R.id.rlNotifcation, R.id.rlSafe, R.id.rlPricacy, R.id.rlBlack,
            R.id.rlHelp, R.id.rlInvitation, R.id.rlAppRecommend, R.id.rlGoTo, R.id.rlUpdate,
            R.id.rlClarnCache, R.id.rlAboutUs, R.id.btnExit})
    public void selectClicked(View v) {
        // Every bound view sends its click here and the id picks the action. Most cases open a
        // screen with no extras, while the update, clear-cache and exit cases start work on this
        // screen.
        switch (v.getId()) {
            case R.id.rlNotifcation://消息通知
                goToWithNoData(NotifcationSetActivity.class);
                break;
            case R.id.rlSafe://安全设置
                goToWithNoData(SafeSetActivity.class);
                break;
            case R.id.rlPricacy://隐私设置
                goToWithNoData(PrivacySetActivity.class);
                break;
            case R.id.rlBlack://黑名单
                goToWithNoData(BlackListActivity.class);
                break;
            case R.id.rlHelp://帮助中心
                goToWithNoData(HelpActivity.class);
                break;
            case R.id.rlUpdate://版本更新
                checkUpdate();
                break;
            case R.id.rlClarnCache://清除缓存
                showClearCacheDialog();
                break;
            case R.id.rlAboutUs://关于我们
                goToWithNoData(AboutUsActivity.class);
                break;
            case R.id.btnExit://退出登录
                showLogoutDialog();
                break;
        }
    }

    private void checkUpdate() {
        // Sends "1" with the installed version code. Only a successful HTTP response whose body
        // code is 200 reaches the comparison; anything else, network failure included, shows
        // nothing.
        RetrofitHelper.getInstance().getApi().checkVersion("1", String.valueOf(AppUtils.getVersionCode()))
                .enqueue(new Callback<VersionVoResponse>() {
                    @Override
                    public void onResponse(Call<VersionVoResponse> call, Response<VersionVoResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                VersionVo versionVo = response.body().getDatas().getVersion();
                                // The server's code must be strictly greater. With 12 against an
                                // installed 11 the dialog opens, while 11 against 11 or 10 against
                                // 11 shows the up-to-date toast.
                                if (versionVo.getVersionCode() > VersionUitls.getVersionCode(SetActivity.this)) {
                                    showUpdateDialog(versionVo);
                                } else {
                                    ToastUtil.show(SetActivity.this, "您当前已经是最新版本");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VersionVoResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * A dialog already built is handed the new VersionVo instead of being rebuilt.
     */
    private void showUpdateDialog(VersionVo versionVo) {
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this, getString(R.string.new_version));
        }
        updateDialog.showUpdateDialog(versionVo);
    }

    private void showLogoutDialog() {
        // Asks for confirmation first, since logging out clears the stored session and closes the
        // open screens.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.login_out_dialog_prompt));
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.unlogin), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only dismisses the dialog; only the confirm button starts the logout
                // request.
                logout();
            }
        });
        builder.create().show();
    }

    private void refreshCacheSize() {
        cacheDir = Glide.getPhotoCacheDir(this);
        long cacheSize = 0;
        // Only the Glide photo cache folder is counted.
        cacheSize = cacheSize + ChangeUtil.getFolderSize(cacheDir);

        this.cacheSize = ChangeUtil.formatSize(cacheSize);
        // 空缓存格式化后为 ".00B"，显示为 0KB
        if (this.cacheSize.equals(".00B")) {
            tvCleanCache.setText("0KB");
        } else {
            tvCleanCache.setText(this.cacheSize);
        }
    }

    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否清除缓存?");
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.commit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After the files are deleted the size is measured again from disk, so the label
                // shows what is left rather than assuming zero.
                ChangeUtil.deleteFolderFiles(cacheDir, System.currentTimeMillis());
                long cacheSize = 0;
                cacheSize = cacheSize + ChangeUtil.getFolderSize(cacheDir);

                String cache = ChangeUtil.formatSize(cacheSize);
                // Applies the same empty-size mapping as refreshCacheSize to the fresh
                // measurement.
                if (cache.equals(".00B")) {
                    tvCleanCache.setText("0KB");
                } else {
                    tvCleanCache.setText(cache);
                }
            }
        });
        builder.create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.set_title);
    }

    /**
     * Any HTTP response counts as logged out. On network failure the user stays logged in and a
     * message is shown.
     */
    void logout() {
        RetrofitHelper.getInstance().getApi().logout(mPrefManager.getUserId())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // The alias is removed with the id read here, before the saves below
                        // overwrite stored user and login info with nulls and false; the result of
                        // the removal is only logged.
                        PushAgent mPushAgent = PushAgent.getInstance(SetActivity.this);
                        mPushAgent.removeAlias(mPrefManager.getUserId(), "pro-uid", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                                LogUtil.info("mine","移除别名isSuccess:"+b+","+s);
                            }
                        });
                        // Chat logout and the clearing of the chat singletons come before stored
                        // data is cleared, so the in-memory user id, friends and groups are gone
                        // as well.
                        logoutIm();
                        UserInfo.getInstance().setId(null);
                        FriendshipInfo.getInstance().clear();
                        GroupInfo.getInstance().clear();
                        mPrefManager.saveUserInfo(
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null);
                        mPrefManager.saveLoginInfo(false, null, null, null, null, null);
                        mPrefManager.saveUserData(null);
                        // Open screens are told to finish before HomeActivity is opened, so the
                        // user lands on the home screen with the logged-in screens closed.
                        BaseAppManager.getInstance().finishAll();
                        goToWithNoData(HomeActivity.class);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ToastUtil.show(SetActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    void logoutIm() {
        // The flag is cleared at once, before the chat logout answers, and both callbacks only
        // log. The app therefore treats the chat session as ended whatever the outcome.
        BaseApplication.getInstance().imLoggedIn = false;
        LoginBusiness.logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.debug("mine", "退出im登录成功");
            }

            @Override
            public void onSuccess() {
                LogUtil.debug("mine", "退出im录成功");
            }

        });
    }
}
