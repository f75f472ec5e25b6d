/*
 * Read-only holder for one comment with its author's avatar and nickname, the text, creation time
 * and a number, all as strings; nothing here assigns them.
 */
package com.sy.shenyue.vo;

public class PersonalCommentInfo {
    private String avatar;
    private String content;
    private String createTime;
    private String nickname;
    private String number;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumber() {
        return number;
    }
}
