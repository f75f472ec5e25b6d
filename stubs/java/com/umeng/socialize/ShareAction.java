// Stand-in for Umeng share: the platforms' apps and servers can't be had here. A share is checked
// (a platform and some content: text, title, link or image) and reported to its listener: onStart
// then onResult when valid, onError when not.
package com.umeng.socialize;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        boolean hasContent = !TextUtils.isEmpty(text) || !TextUtils.isEmpty(title)
                || !TextUtils.isEmpty(targetUrl) || media != null;
        if (listener == null) {
            return;
        }
        if (platform == null) {
            listener.onError(null, new IllegalStateException("no platform"));
        } else if (!hasContent) {
            listener.onError(platform, new IllegalStateException("nothing to share"));
        } else {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }
}
