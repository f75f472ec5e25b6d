package com.sy.shenyue.widget.recyleview;

/**
 * One page of the banner: its image, whether it stands for a video, and what a tap opens (type
 * "1" browser, "2" in-app web page, "3" other), with the sharing texts of that page.
 */
public class ADInfo {

    private String imageUrl;
    private boolean video;
    private String type;
    private String link;
    private String share;
    private String shareTitle;
    private String shareContent;
    private String shareLink;
    private String needLogin;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The banner's image; the same value as setImageUrl.
     */
    public void setImage(String image) {
        this.imageUrl = image;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }
}
