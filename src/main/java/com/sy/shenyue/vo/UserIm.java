/*
 * Carries one string, userIm, read and written through its accessors.
 */
package com.sy.shenyue.vo;

/**
 * 用户IM账号
 */
public class UserIm extends BaseResponse<UserIm> {
    private String userIm;
    public String getUserIm() {
        return userIm;
    }

    public void setUserIm(String userIm) {
        this.userIm = userIm;
    }
}
