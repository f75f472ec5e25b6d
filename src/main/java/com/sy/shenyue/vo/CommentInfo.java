/*
 * Serializable record of one comment: author, text, praise state, time, the user it answers and an
 * optional nested comment of the same type. Unlike most records here, it has setters for several
 * fields, so a comment can be built or updated locally.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

public class CommentInfo implements Serializable {
    private String avatar;
    private String communityContent;
    private String content;
    private String id;
    private String nickname;
    private String photo_pic;
    /**
     * The praise count is held as display text, not as a number.
     */
    private String praiseNumStr;
    private String timeStr;
    /**
     * The nested comment has the same type, so a reply can carry the comment it answers, and any
     * level may be null.
     */
    private CommentInfo toCommunityComment;
    private String toNickname;
    private String toUid;
    private String type;
    private String uid;
    private String video_pic;
    /**
     * The boolean flags default to false when not filled.
     */
    private boolean author;
    private boolean praised;
    private boolean toAuthor;
    private boolean toVip;
    private String toAvatar;
    private boolean vip;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCommunityContent() {
        return communityContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto_pic() {
        return photo_pic;
    }

    public String getPraiseNumStr() {
        return praiseNumStr;
    }

    /**
     * praiseNumStr and praised are separate fields, and setting one does not touch the other.
     */
    public void setPraiseNumStr(String praiseNumStr) {
        this.praiseNumStr = praiseNumStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public CommentInfo getToCommunityComment() {
        return toCommunityComment;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public boolean isAuthor() {
        return author;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public boolean isToAuthor() {
        return toAuthor;
    }

    public boolean isToVip() {
        return toVip;
    }

    /**
     * toAvatar and vip can be written here but have no getter, so only reflection or serialization
     * reads them.
     */
    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
