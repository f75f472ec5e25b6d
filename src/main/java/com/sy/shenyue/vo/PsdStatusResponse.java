/*
 * Server reply carrying a password status string and the user's UserInfo, on top of BaseResponse's
 * fields.
 */
package com.sy.shenyue.vo;

public class PsdStatusResponse extends BaseResponse<PsdStatusResponse> {
    private String passwordStatus;
    private UserInfo userInfo;

    public String getPasswordStatus() {
        return passwordStatus;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
