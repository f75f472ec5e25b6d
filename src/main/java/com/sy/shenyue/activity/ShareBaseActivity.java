/*
 * Shares a title, text, target URL and image to one social platform through the Umeng share SDK,
 * for activities that extend this class. onCreate builds one ShareAction and one listener, and
 * share2 reuses both on each call. share2 first checks that the chosen app is installed, then
 * builds the image and fires the share. onActivityResult passes results on to the SDK.
 */
package com.sy.shenyue.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.ToastUtil;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

/**
 * 第三方分享基类
 */
public abstract class ShareBaseActivity extends BaseActivity {

  /**
   * Created once in initShare and reused for every share2 call; each call sets platform,
   * texts, URL and image again.
   */
  private ShareAction shareAction;
  /**
   * Passed as the callback on every share; none of its three handlers act on result, error or
   * cancel.
   */
  private UMShareListener shareListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run in onCreate, because share2 uses shareAction and shareListener without null checks.
    initShare();
  }

  private void initShare() {
    //设置该SDK不输出日志
    Log.LOG = false;
    //设置不在ToastTip里输出信息
    Config.IsToastTip = false;

    shareAction = new ShareAction(this);
    shareListener = new UMShareListener() {
      @Override
      public void onResult(SHARE_MEDIA platform) {
      }

      @Override
      public void onError(SHARE_MEDIA platform, Throwable t) {
      }

      @Override
      public void onCancel(SHARE_MEDIA platform) {
      }
    };
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Hands the result to the share SDK, which needs it to finish shares that come back through
    // another app's activity.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  protected void share2(SHARE_MEDIA shareMedia, String title, String text, String url, String imgurl) {

    // The install check covers only WEIXIN, QQ and WEIXIN_CIRCLE. A missing app shows a toast and
    // nothing is shared, and both WeChat targets use the no_weixin text. Other platforms go
    // straight to sharing.
    if (shareMedia == SHARE_MEDIA.WEIXIN && !UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
      ToastUtil.show(this, getString(R.string.no_weixin));
    }else if (shareMedia == SHARE_MEDIA.QQ && !UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
      ToastUtil.show(this, getString(R.string.no_qq));
    }else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE && !UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
      ToastUtil.show(this, getString(R.string.no_weixin));
    }else {

      UMImage image = null;

      // A null or empty imgurl falls back to the bundled share_app_icon bitmap; otherwise the
      // image is loaded from the URL.
      if (TextUtils.isEmpty(imgurl)) {
        image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.share_app_icon));
      } else {
        image = new UMImage(this, imgurl);
      }

      shareAction.setPlatform(shareMedia)
        .setCallback(shareListener)
        .withTitle(title)
        .withText(text)
        .withTargetUrl(url)
        .withMedia(image)
        .share();

    }
  }

}
