/*
 * Read-only entry pairing a nested user record with its creation time string.
 */
package com.sy.shenyue.vo;

public class BlackUserInfo {
    private UserInfo blackUserInfo;
    private String createTime;

    public UserInfo getBlackUserInfo() {
        return blackUserInfo;
    }

    public String getCreateTime() {
        return createTime;
    }
}
