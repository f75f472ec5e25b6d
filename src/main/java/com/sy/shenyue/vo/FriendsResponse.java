/*
 * Response envelope with itself as payload, carrying a list of users.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class FriendsResponse extends BaseResponse<FriendsResponse> {
    private List<UserInfo> userInfoList;

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }
}
