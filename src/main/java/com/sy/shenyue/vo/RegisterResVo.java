/*
 * Server reply holding sign and token strings plus the user's UserInfo and UserSetting, on top of
 * BaseResponse's fields; none of them has a setter.
 */
package com.sy.shenyue.vo;

public class RegisterResVo extends BaseResponse<RegisterResVo> {
    private String sign;
    private String token;
    private UserInfo userInfo;
    private UserSetting userSetting;

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public UserSetting getUserSetting() {
        return userSetting;
    }
}
