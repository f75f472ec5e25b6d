/*
 * Bottom dialog that shares a fixed message through the Umeng social SDK to WeChat, WeChat
 * Moments, Weibo, QZone or QQ. The constructor builds the title, text and target link once,
 * choosing between two messages by whether gold is empty, and then calls initShare() to create one
 * ShareAction and one result listener. Each click handler passes the stored strings to share4(),
 * which checks the client app, picks an image and starts the share. Results come back as toasts
 * through the shared listener.
 */
package com.sy.shenyue.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sy.shenyue.PrefManager;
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

public class SignSuccessShareDialog extends Dialog{

    private Activity activity;

    public int getLayoutId() {
        return R.layout.sign_success_share_dialog_layout;
    }

    private ShareAction shareAction;
    private UMShareListener shareListener;

    private String shareTitle;
    private String shareText;
    private String shareUrl;

    public SignSuccessShareDialog(Activity context, String gold) {
        // Dialog参数需要一个style
        super(context, R.style.timedialog_style);
        this.activity = context;
        setContentView(getLayoutId());
        // This must follow setContentView, because the injector looks up the share and cancel
        // views in the inflated layout and attaches their click handlers.
        ButterKnife.inject(this);
        // 使dialog位于屏幕的底部
        getWindow().setGravity(Gravity.BOTTOM);
        // 使dialog全屏显示
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = MyUtils.getScreenWidth();
        getWindow().setAttributes(wl);
        // 设置dialog进入退出的效果
        getWindow().setWindowAnimations(R.style.persondialog);// 添加动画

        TextView tvGold = (TextView) findViewById(R.id.tvGold);
        TextView tvContant = (TextView) findViewById(R.id.tvContant);
        // An empty or null gold hides both text views and uses the fixed card message, whose link
        // carries only the user id. Otherwise the title is the gold sentence read back from tvGold
        // and trimmed. The link then carries the URI-encoded nickname, the user id and gold
        // exactly as given.
        if (TextUtils.isEmpty(gold)) {
            tvGold.setVisibility(View.GONE);
            tvContant.setVisibility(View.GONE);
            shareTitle = "获得补签卡";
            shareText = "邀请好友注册即可获得补签卡，好友更能获得1000金币或红包大礼~！";
            shareUrl = "http://www.signshare.example/sign/retroactive.html?syid="+ PrefManager.getInstance().getUserId();
        } else {
            tvGold.setVisibility(View.VISIBLE);
            tvContant.setVisibility(View.VISIBLE);
            tvGold.setText("我在时现签到获得了"+gold+"金币");
            shareTitle = tvGold.getText().toString().trim();
            shareText = "可以当钱花哦~你也来试试吧";
            shareUrl = "http://www.signshare.example/sign/sign.html?nickname=" + Uri.encode(PrefManager.getInstance().getNickname()) + "&syid=" +
                    PrefManager.getInstance().getUserId() + "&gold=" + gold;
        }

        initShare();
    }

    @OnClick(R.id.llWXFriend)
    void shareToWeixin() {
        // WeChat and Moments shares leave the dialog open, while Weibo, QZone and QQ dismiss it
        // right after starting the share.
        share4(SHARE_MEDIA.WEIXIN, shareTitle, shareText, shareUrl, "");
    }

    @OnClick(R.id.llWXCircle)
    void shareToWeixinCircle() {
        share4(SHARE_MEDIA.WEIXIN_CIRCLE, shareTitle, shareText, shareUrl, "");
    }

    @OnClick(R.id.llWeiBo)
    void shareToWeibo() {
        share4(SHARE_MEDIA.SINA, shareTitle, shareText, shareUrl, "");
        dismiss();
    }

    @OnClick(R.id.llqqZone)
    void shareToQzone() {
        share4(SHARE_MEDIA.QZONE, shareTitle, shareText, shareUrl, "");
        dismiss();
    }

    @OnClick(R.id.llqqFriend)
    void shareToQq() {
        share4(SHARE_MEDIA.QQ, shareTitle, shareText, shareUrl, "");
        dismiss();
    }

    @OnClick(R.id.tvCancle)
    public void cancel() {
        dismiss();
    }

    private void initShare() {
        // Log.LOG and Config.IsToastTip are static SDK flags, so setting them to false affects
        // every later share in the process, not only this dialog.
        Log.LOG = false;
        Config.IsToastTip =  false;
        shareAction = new ShareAction(activity);
        // One listener serves all shares. Success and error each show a toast through the
        // activity, and a cancelled share shows nothing.
        shareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Activity activity = SignSuccessShareDialog.this.activity;
                ToastUtil.show(activity, activity.getString(R.string.share_success));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Activity activity = SignSuccessShareDialog.this.activity;
                ToastUtil.show(activity, activity.getString(R.string.share_failed));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
    }

    /**
     * Only WeChat, QQ and Moments are checked for an installed client, and a missing one ends the
     * call with a toast. For example, a QQ click without QQ installed shows the no-QQ toast, and
     * shareToQq still dismisses the dialog.
     */
    protected void share4(SHARE_MEDIA media, String shareTitle, String shareText,
                          String targetUrl, String imageUrl) {
        if (media == SHARE_MEDIA.WEIXIN) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtil.show(activity, activity.getString(R.string.no_weixin));
                return;
            }
        } else if (media == SHARE_MEDIA.QQ) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtil.show(activity, activity.getString(R.string.no_qq));
                return;
            }
        } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtil.show(activity, activity.getString(R.string.no_weixin));
                return;
            }
        }

        UMImage image;
        // Every caller in this class passes an empty imageUrl, so the share image is always the
        // bundled app icon decoded from resources.
        if (TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_app_icon));
        } else {
            image = new UMImage(activity, imageUrl);
        }
        // The single ShareAction is reconfigured on each call, so platform, callback, title, text,
        // link and image are all set again before share().
        shareAction.setPlatform(media)
                .setCallback(shareListener)
                .withTitle(shareTitle)
                .withText(shareText)
                .withTargetUrl(targetUrl)
                .withMedia(image)
                .share();
    }
}
