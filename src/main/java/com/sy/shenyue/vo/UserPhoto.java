/*
 * One photo or video entry; the one-argument constructor sets only isAdd, leaving id, both URLs
 * and type null.
 */
package com.sy.shenyue.vo;

public class UserPhoto {
    private String id;
    /**
     * A string rather than a boolean, so tests compare its text.
     */
    private String isAdd;
    private String photoUrl;
    private String type;
    private String videoUrl;

    public UserPhoto() {
    }

    public UserPhoto(String isAdd) {
        this.isAdd = isAdd;
    }

    public String getId() {
        return id;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
