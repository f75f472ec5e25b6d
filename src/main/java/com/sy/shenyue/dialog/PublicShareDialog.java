/*
 * Bottom-anchored share sheet that sends one title, text, link and image to WeChat, WeChat
 * Moments, Weibo, QZone or QQ through the UMeng ShareAction API. The constructor stores the share
 * data, inflates the layout, binds views with ButterKnife, fits the window to the screen width,
 * and prepares one ShareAction and one result listener in initShare. Each platform tap calls
 * share3 with the stored data and then dismisses the dialog, whether or not a share started.
 * Results arrive later through the listener as toasts shown on the activity.
 */
package com.sy.shenyue.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

/**
 * 公共的分享弹窗
 */
public class PublicShareDialog extends Dialog {

    /**
     * Set once in the constructor and never reassigned, so every platform shares the same data.
     */
    private String targetUrl, title, content, imageUrl, tipText;

    /**
     * Kept as an Activity because ShareAction is built from it, and the install checks and result
     * toasts use it after the dialog is gone.
     */
    private Activity activity;

    private ShareAction shareAction;
    private UMShareListener shareListener;

    @InjectView(R.id.tvText)
    public TextView tvText;

    @OnClick(R.id.llWXFriend)
    void shareToWeixin() {
        share3(SHARE_MEDIA.WEIXIN, title, content, targetUrl, imageUrl);
        dismiss();
    }

    @OnClick(R.id.llWXCircle)
    void shareToWeixinCircle() {
        share3(SHARE_MEDIA.WEIXIN_CIRCLE, title, content, targetUrl, imageUrl);
        dismiss();
    }

    @OnClick(R.id.llWeiBo)
    void shareToSina() {
        share3(SHARE_MEDIA.SINA, title, content, targetUrl, imageUrl);
        dismiss();
    }

    @OnClick(R.id.llqqZone)
    void shareToQzone() {
        share3(SHARE_MEDIA.QZONE, title, content, targetUrl, imageUrl);
        dismiss();
    }

    @OnClick(R.id.llqqFriend)
    void shareToQq() {
        share3(SHARE_MEDIA.QQ, title, content, targetUrl, imageUrl);
        dismiss();
    }

    @OnClick(R.id.tvCancle)
    void onCancelClick() {
        dismiss();
    }

    public int getLayoutId() {
        return R.layout.public_share_dialog_layout;
    }

    public PublicShareDialog(Activity activity, String targetUrl, String title, String content, String imageUrl, String tipText) {
        super(activity, R.style.timedialog_style);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
        this.tipText = tipText;
        // Views must be inflated before ButterKnife.inject looks them up, and tvText is used
        // below, so these two calls must come first.
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        this.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams mWindows = this.getWindow().getAttributes();
        // Full screen width, so the bottom sheet spans edge to edge.
        mWindows.width = MyUtils.getScreenWidth();
        this.getWindow().setAttributes(mWindows);
        this.getWindow().setWindowAnimations(R.style.persondialog);

        // A null or empty tipText hides the tip line entirely instead of leaving a blank row.
        if (TextUtils.isEmpty(tipText)) {
            tvText.setVisibility(View.GONE);
        } else {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(tipText);
        }
        initShare();
    }

    private void initShare() {
        // Both flags are static SDK settings, so switching them off here affects every later share
        // in the process, not just this dialog.
        Log.LOG = false;
        Config.IsToastTip = false;
        // One ShareAction is reused for every share3 call; each call sets the platform, callback
        // and content again before share().
        shareAction = new ShareAction(activity);
        shareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.show(activity, activity.getString(R.string.share_success));
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.show(activity, activity.getString(R.string.share_failed));
            }

            // A cancelled share is silent: no toast.
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };
    }

    /**
     * 分享到指定平台
     *
     * @param shareTarget       指定的平台，例如<br/>
     *                          SHARE_MEDIA.WEIXIN<br/>
     *                          SHARE_MEDIA.SINA<br/>
     *                          SHARE_MEDIA.QQ
     * @param shareTitle        分享的标题
     * @param shareContent      分享的内容
     * @param shareTargetUrl    分享的链接
     * @param shareImageUrl     分享的图片，为空时使用应用图标
     */
    protected void share3(SHARE_MEDIA shareTarget, String shareTitle, String shareContent, String
            shareTargetUrl, String shareImageUrl) {
        // Only WeChat, Moments and QQ are checked for installation; Weibo and QZone go straight to
        // the share. When the app is missing, a toast is shown and nothing is shared.
        if (shareTarget == SHARE_MEDIA.WEIXIN && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(activity, activity.getString(R.string.no_weixin));
        } else if (shareTarget == SHARE_MEDIA.QQ && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtil.show(activity, activity.getString(R.string.no_qq));
        } else if (shareTarget == SHARE_MEDIA.WEIXIN_CIRCLE && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            ToastUtil.show(activity, activity.getString(R.string.no_weixin));
        } else {
            UMImage image1;
            // A null or empty URL falls back to the app icon, decoded from resources.
            if (TextUtils.isEmpty(shareImageUrl)) {
                image1 = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon));
            } else {
                image1 = new UMImage(activity, shareImageUrl);
            }
            shareAction.setPlatform(shareTarget)
                    .setCallback(shareListener)
                    .withTitle(shareTitle)
                    .withText(shareContent)
                    .withTargetUrl(shareTargetUrl)
                    .withMedia(image1)
                    .share();
        }
    }
}
