/*
 * Carries an isExist flag together with a UserInfo, a token string, a sign string and a
 * UserSetting.
 */
package com.sy.shenyue.vo;

/**
 * 手机号码是否存在
 */
public class UserIsExistByMobileResponse extends BaseResponse<UserIsExistByMobileResponse> {
    /**
     * A primitive boolean read through isExist and written through setExist. It is false until
     * set, and nothing here clears userInfo, token, sign or userSetting when it is false, so
     * callers must decide which fields to trust.
     */
    private boolean isExist;
    private UserInfo userInfo;
    private String token;
    private String sign;

    private UserSetting userSetting;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
