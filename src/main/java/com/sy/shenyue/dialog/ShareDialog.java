/*
 * A bottom share sheet. When a platform row is tapped, it asks the server for a share image and
 * hands the result to the Umeng share SDK. The constructor sets the layout, binds views, stretches
 * the window to screen width at the bottom, and chooses which of the delete, report and collection
 * rows to show. That choice depends on whether someone is logged in and whether they own the shown
 * item. Platform taps branch on shareType: skill shares go to shareSkillContent and user shares go
 * to shareUserContent. Each makes a Retrofit request behind a loading view and, on code 200,
 * passes the image URL to shareToPlatform. shareAction and shareListener are created once and
 * reused for every share.
 */
package com.sy.shenyue.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.ShareResponseVo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareDialog extends Dialog {
    @InjectView(R.id.llDelete)
    public LinearLayout llDelete;
    @InjectView(R.id.llReport)
    public LinearLayout llReport;
    @InjectView(R.id.llConlletion)
    public LinearLayout llConlletion;
    @InjectView(R.id.lyShare)
    public LinearLayout lyShare;
    @InjectView(R.id.viewLine)
    View viewLine;
    @InjectView(R.id.tvConlletion)
    public TextView tvConlletion;

    /**
     * The share methods cast this to BaseActivity to show and hide the loading view. Passing an
     * Activity of any other type would throw ClassCastException on the first platform tap.
     */
    private Activity activity;

    /**
     * This is compared against Constant.SHARE_TYPE_SKILL and SHARE_TYPE_USER to pick the request.
     * Any other value makes the platform taps do nothing.
     */
    private int shareType;
    private String contentId;
    private String shareId;

    /**
     * Holds the last full image URL. It is overwritten on every successful response.
     */
    private String shareImageUrl;
    private ShareAction shareAction;
    private UMShareListener shareListener;

    public ShareDialog(Activity context, String userId, int shareType, String contentId, String shareId) {
        super(context, R.style.timedialog_style);

        this.activity = context;
        this.shareType = shareType;
        this.contentId = contentId;
        this.shareId = shareId;

        // setContentView must come before ButterKnife.inject so the ids can be found. Inject fills
        // the fields that the visibility logic below reads.
        setContentView(getLayoutId());
        ButterKnife.inject(this);

        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = win.getAttributes();
        // Only the width is changed, to the full screen width. The height keeps whatever the
        // window attributes already hold.
        params.width = MyUtils.getScreenWidth();

        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.persondialog);

        // The owner test needs a stored user id that is non-empty and equals userId. A null or
        // empty stored id counts as not the owner, and TextUtils.isEmpty also keeps equals from
        // being called on null.
        if (!TextUtils.isEmpty(PrefManager.getInstance().getUserId()) && PrefManager.getInstance().getUserId().equals(userId)) {
            if (Constant.SHARE_TYPE_USER == shareType) {  //个人页面 不能删除
                llDelete.setVisibility(View.GONE);
            } else {
                // For any type other than SHARE_TYPE_USER, the owner sees delete and never sees
                // report or collection.
                llDelete.setVisibility(View.VISIBLE);
            }
            llReport.setVisibility(View.GONE);
            llConlletion.setVisibility(View.GONE);
        } else {
            llDelete.setVisibility(View.GONE);
            llReport.setVisibility(View.VISIBLE);

            if (Constant.SHARE_TYPE_CONTENT == shareType || Constant.SHARE_TYPE_USER == shareType) {
                llConlletion.setVisibility(View.GONE);
            } else {
                llConlletion.setVisibility(View.GONE);
            }
        }
        // This check runs last, so when nobody is logged in it overrides the choices above and
        // also hides the divider.
        if (!PrefManager.getInstance().isLoggedIn()) {
            llDelete.setVisibility(View.GONE);
            llReport.setVisibility(View.GONE);
            llConlletion.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        // This must run before any tap, because every share path uses shareAction and
        // shareListener.
        initShareListener();
    }

    @OnClick(R.id.llWXFriend)
    void onWeixinClick() {
        // The analytics event is logged before the request, so it is counted even if the request
        // or the share later fails.
        if (Constant.SHARE_TYPE_SKILL == shareType) {
            MobclickAgent.onEvent(activity, "skill_share_wx");
            shareSkillContent(SHARE_MEDIA.WEIXIN);

        } else if (Constant.SHARE_TYPE_USER == shareType) {
            MobclickAgent.onEvent(activity, "user_center_share_wx");
            shareUserContent(SHARE_MEDIA.WEIXIN);
        }
    }

    @OnClick(R.id.llWXCircle)
    void onWeixinCircleClick() {
        if (Constant.SHARE_TYPE_SKILL == shareType) {
            MobclickAgent.onEvent(activity, "skill_share_wxc");
            shareSkillContent(SHARE_MEDIA.WEIXIN_CIRCLE);

        } else if (Constant.SHARE_TYPE_USER == shareType) {
            MobclickAgent.onEvent(activity, "user_center_share_wxc");
            shareUserContent(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    @OnClick(R.id.llWeiBo)
    void onWeiboClick() {
        if (Constant.SHARE_TYPE_SKILL == shareType) {
            MobclickAgent.onEvent(activity, "skill_share_weibo");
            shareSkillContent(SHARE_MEDIA.SINA);
        } else if (Constant.SHARE_TYPE_USER == shareType) {
            MobclickAgent.onEvent(activity, "user_center_share_weibo");
            shareUserContent(SHARE_MEDIA.SINA);
        }
    }

    /**
     * For this row, no event is logged and no request is made, whatever the type.
     */
    @OnClick(R.id.llqqZone)
    void onQzoneClick() {
    }

    @OnClick(R.id.llqqFriend)
    void onQqClick() {
        if (Constant.SHARE_TYPE_SKILL == shareType) {
            MobclickAgent.onEvent(activity, "skill_share_qq");
            shareSkillContent(SHARE_MEDIA.QQ);
        } else if (Constant.SHARE_TYPE_USER == shareType) {
            MobclickAgent.onEvent(activity, "user_center_share_qq");
            shareUserContent(SHARE_MEDIA.QQ);
        }
    }

    @OnClick(R.id.tvCancle)
    void onCancelClick() {
        dismiss();
    }


    private void initShareListener() {
        // Log.LOG and Config.IsToastTip are static flags, so switching them off here affects every
        // later share in the process.
        Log.LOG = false;
        Config.IsToastTip = false;

        // A single ShareAction is reused. shareToPlatform resets its platform, callback and
        // content on each call.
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
                //分享取消的回调
            }
        };
    }

    /**
     * Protected so that subclasses can share directly with their own texts and image.
     */
    protected void shareToPlatform(SHARE_MEDIA platform, String title, String content, String targetUrl, String imageUrl) {
        // Only WEIXIN, QQ and WEIXIN_CIRCLE are checked for an installed app; SINA skips the
        // check. When the app is missing, a toast is shown and the method returns before any image
        // is built. Both WeChat cases use the no_weixin message.
        if (platform == SHARE_MEDIA.WEIXIN && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(activity, activity.getString(R.string.no_weixin));
            return;
        } else if (platform == SHARE_MEDIA.QQ && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtil.show(activity, activity.getString(R.string.no_qq));
            return;
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            ToastUtil.show(activity, activity.getString(R.string.no_weixin));
            return;
        }

        UMImage image = null;
        // A null or empty imageUrl falls back to the bundled app_icon bitmap. Callers in this
        // class always pass the host prefix plus a path, which is never empty, so they always use
        // the URL form.
        if (TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon));//资源文件
        } else {
            image = new UMImage(activity, imageUrl);//网络图片
        }
        // share() hands the work to the SDK. The outcome arrives later in shareListener, not as a
        // return value here.
        shareAction.setPlatform(platform)
                .setCallback(shareListener)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(targetUrl)
                .withMedia(image)
                .share();
    }

    /**
     * Sends contentId, the stored user id and shareId. The loading view is hidden in both
     * callbacks, so it never stays on screen.
     */
    void shareSkillContent(final SHARE_MEDIA platform) {
        ((BaseActivity) activity).showLoadingView();

        Call<ShareResponseVo> call = RetrofitHelper.getInstance().getApi().shareByType(contentId, PrefManager.getInstance().getUserId(),
                shareId);
        call.enqueue(new Callback<ShareResponseVo>() {
            @Override
            public void onResponse(Call<ShareResponseVo> call, Response<ShareResponseVo> response) {
                ((BaseActivity) activity).hidnLoadingView();
                // On a non-2xx HTTP status, only the loading view is hidden. No message is shown
                // and the dialog stays open. A successful status assumes body() is non-null.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // The sheet closes before shareToPlatform runs, so any missing-app toast
                        // appears after the sheet is gone.
                        ShareDialog.this.dismiss();

                        // The returned path is appended to a fixed host. For example, a path
                        // "img/1.png" becomes the host prefix followed by "img/1.png".
                        shareImageUrl = "http://resource.app.example/" + response.body().getDatas().getShareImageUrl();
                        // SINA gets a single space as its text while other platforms get an empty
                        // string. Title and target URL are empty for every platform.
                        if (platform == SHARE_MEDIA.SINA) {
                            shareToPlatform(platform, "",
                                    " ",
                                    "",
                                    shareImageUrl);
                        } else {
                            shareToPlatform(platform, "",
                                    "",
                                    "",
                                    shareImageUrl);
                        }

                    } else {
                        // A non-200 code shows the server's msg and leaves the dialog open.
                        ToastUtil.show(activity, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareResponseVo> call, Throwable t) {
                ((BaseActivity) activity).hidnLoadingView();
                // A transport failure shows a fixed toast; the dialog stays open, so the user can
                // tap again.
                ToastUtil.show(activity, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Same flow as shareSkillContent, except it sends no contentId and treats an empty image path
     * as a failure.
     */
    void shareUserContent(final SHARE_MEDIA platform) {
        ((BaseActivity) activity).showLoadingView();

        Call<ShareResponseVo> call = RetrofitHelper.getInstance().getApi().shareUser(PrefManager.getInstance().getUserId(),
                shareId);
        call.enqueue(new Callback<ShareResponseVo>() {
            @Override
            public void onResponse(Call<ShareResponseVo> call, Response<ShareResponseVo> response) {
                ((BaseActivity) activity).hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ShareDialog.this.dismiss();

                        String imagePath = response.body().getDatas().getShareImageUrl();
                        shareImageUrl = "http://resource.app.example/" + imagePath;
                        // The raw path is tested rather than shareImageUrl, because shareImageUrl
                        // always carries the prefix and is never empty. By this point the dialog
                        // is already dismissed, so an empty path leaves only the failure toast.
                        if (!TextUtils.isEmpty(imagePath)) {
                            if (platform == SHARE_MEDIA.SINA) {
                                shareToPlatform(platform, "",
                                        " ",
                                        "",
                                        shareImageUrl);
                            } else {
                                shareToPlatform(platform, "",
                                        "",
                                        "",
                                        shareImageUrl);
                            }
                        } else {
                            ToastUtil.show(activity, "分享失败");
                        }
                    } else {
                        ToastUtil.show(activity, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareResponseVo> call, Throwable t) {
                ((BaseActivity) activity).hidnLoadingView();
                ToastUtil.show(activity, "网络异常，请稍后重试");
            }
        });

    }

    public int getLayoutId() {
        return R.layout.share_dialog_layout;
    }
}
