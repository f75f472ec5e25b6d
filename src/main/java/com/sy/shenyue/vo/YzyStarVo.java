/*
 * Profile with avatar, name, job, description and a list of StarPicVo photos, plus four share
 * fields for title, content, icon and URL.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class YzyStarVo {
    private String avatar;
    private String descr;
    private String job;
    private String name;
    /**
     * Each StarPicVo carries its own width and height; the list is returned as held and is null if
     * never assigned.
     */
    private List<StarPicVo> photos;
    private String shareContent;
    private String shareIcon;
    private String shareTitle;
    private String shareUrl;

    public String getAvatar() {
        return avatar;
    }

    public String getDescr() {
        return descr;
    }

    public String getJob() {
        return job;
    }

    public String getName() {
        return name;
    }

    public List<StarPicVo> getPhotos() {
        return photos;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
