/*
 * Response envelope with itself as payload, carrying a list of user records.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class HomeMeetListResponse extends BaseResponse<HomeMeetListResponse> {
    private List<UserInfo> userInfoList;

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }
}
