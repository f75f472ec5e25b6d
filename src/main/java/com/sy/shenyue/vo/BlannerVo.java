/*
 * Read-only record of one banner entry: image, link, login and share flags, share text, link and
 * title, and type, all as Strings. It implements Serializable and holds only Strings, so Java
 * serialization can copy it whole, for example into a Bundle.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

public class BlannerVo implements Serializable {
    private String image;
    private String link;
    private String needLogin;
    private String share;
    private String shareContent;
    private String shareLink;
    private String shareTitle;
    private String type;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public String getShare() {
        return share;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getType() {
        return type;
    }
}
