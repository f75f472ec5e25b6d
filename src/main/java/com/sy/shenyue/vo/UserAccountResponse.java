/*
 * Response wrapping one UserAccount, null if never filled.
 */
package com.sy.shenyue.vo;

public class UserAccountResponse extends BaseResponse<UserAccountResponse> {
    private UserAccount userAccount;

    public UserAccount getUserAccount() {
        return userAccount;
    }
}
