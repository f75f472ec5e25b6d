/*
 * Bottom sheet for sharing a video through a social share library. The constructor sets up the
 * window, shows a delete row to the video's owner or a report row to anyone else, and prepares one
 * ShareAction with a result callback. Each platform row passes the stored title, text, target URL
 * and image URL to share5, and the dialog is dismissed right after. share5 checks that the needed
 * app is installed, picks an image, notifies the OnListener and starts the share. Result toasts go
 * through the activity, so they can appear after the dialog is gone.
 */
package com.sy.shenyue.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

public class VideoDetailsShareDialog extends Dialog {


    private Activity activity;
    private String title;
    private String text;
    private String imageUrl;
    private String targetUrl;

    @InjectView(R.id.llDelete)
    public LinearLayout llDelete;
    @InjectView(R.id.llReport)
    public LinearLayout llReport;

    private UMShareListener shareListener;
    private ShareAction shareAction;
    private OnListener listener;

    public VideoDetailsShareDialog(Activity context, String userID, String title, String text, String imageUrl, String targetUrl) {
        super(context, R.style.timedialog_style);
        this.activity = context;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        // The content view must be set before ButterKnife.inject, since the injector looks up
        // llDelete, llReport and the share rows inside it and fails if they are absent.
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = MyUtils.getScreenWidth();
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.persondialog);

        // isEmpty guards against a null or empty stored id before equals is called; without a
        // stored id the viewer is never treated as owner, so the report row is shown.
        if (!TextUtils.isEmpty(PrefManager.getInstance().getUserId()) && PrefManager.getInstance().getUserId().equals(
                userID)) {
            llDelete.setVisibility(View.VISIBLE);
            llReport.setVisibility(View.GONE);
        } else {
            llDelete.setVisibility(View.GONE);
            llReport.setVisibility(View.VISIBLE);
        }
        initShare();
    }

    @OnClick(R.id.llWXFriend)
    void onWeixinClick() {

        share5(SHARE_MEDIA.WEIXIN, title, text, targetUrl, imageUrl);
        // Dismiss follows share5 directly, so the dialog closes whether the share started or
        // share5 only showed a not-installed toast.
        dismiss();
    }

    @OnClick(R.id.llWXCircle)
    void onWeixinCircleClick() {
        share5(SHARE_MEDIA.WEIXIN_CIRCLE, title, text, targetUrl, imageUrl);
        dismiss();
    }

    @OnClick(R.id.llWeiBo)
    void onWeiboClick() {

        share5(SHARE_MEDIA.SINA, title, text, targetUrl, imageUrl);
        dismiss();
    }

    @OnClick(R.id.llqqFriend)
    void onQqClick() {
        share5(SHARE_MEDIA.QQ, title, text, targetUrl, imageUrl);
        dismiss();
    }

    @OnClick(R.id.llqqZone)
    void onQqZoneClick() {


    }

    @OnClick(R.id.tvCancle)
    void onCancelClick() {
        dismiss();
    }

    private void initShare() {
        // Turns off the share library's logging and toast-tip flags; both are static, so the
        // change applies beyond this dialog.
        Log.LOG = false;
        Config.IsToastTip = false;
        // One ShareAction is created per dialog and reused by every share5 call, each of which
        // sets the platform, callback and content again.
        shareAction = new ShareAction(activity);
        shareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.show(activity, activity.getString(R.string.share_success));
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.show(activity, activity.getString(R.string.share_failed));
                LogUtil.debug("mine", "platform" + platform);
                LogUtil.debug("mine", "Throwable" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        };
    }

    protected void share5(SHARE_MEDIA platform, String title, String content, String targetUrl, String imageUrl) {

        // Only WEIXIN, WEIXIN_CIRCLE and QQ are checked for installation, and SINA goes straight
        // to sharing. A missing app gives a toast and returns without calling the listener or
        // sharing.
        if (platform == SHARE_MEDIA.WEIXIN && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(activity, activity.getString(R.string.no_weixin));
        } else if (platform == SHARE_MEDIA.QQ && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtil.show(activity, activity.getString(R.string.no_qq));
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            ToastUtil.show(activity, activity.getString(R.string.no_weixin));
        } else {
            // A null or empty imageUrl falls back to the app icon bitmap, so both branches attach
            // an image; a non-empty URL is wrapped in UMImage as given.
            if (TextUtils.isEmpty(imageUrl)) {
                UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),
                        R.mipmap.app_icon));
                if (listener != null) {
                    // onShare fires before share() starts, so it reports an attempt rather than a
                    // success; the outcome reaches only shareListener.
                    listener.onShare();
                }
                shareAction.setPlatform(platform).setCallback(shareListener).withTitle(title).withText(
                        content).withTargetUrl(targetUrl).withMedia(image).share();
            } else {

                UMImage image = new UMImage(activity, imageUrl);
                if (listener != null) {
                    listener.onShare();
                }
                shareAction.setPlatform(platform).setCallback(shareListener).withTitle(title).withText(
                        content).withTargetUrl(targetUrl).withMedia(image).share();
            }
        }
    }

    /**
     * shareAction 回调
     */
    public interface OnListener {
        void onShare();
    }

    public OnListener getListener() {
        return listener;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public int getLayoutId() {
        return R.layout.video_detilas_share_dialog;
    }
}
