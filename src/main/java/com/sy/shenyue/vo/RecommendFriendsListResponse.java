/*
 * Carries a single list of UserInfo entries.
 */
package com.sy.shenyue.vo;

import java.util.List;

/**
 * 获取推荐好友列表
 */
public class RecommendFriendsListResponse extends BaseResponse<RecommendFriendsListResponse> {
    private List<UserInfo> userInfoVOList;

    /**
     * The accessors are named userInfoList but the field is userInfoVOList, so code that looks a
     * value up by name sees only one of these.
     */
    public List<UserInfo> getUserInfoList() {
        return userInfoVOList;
    }

    public void setUserInfoList(List<UserInfo> userInfoVOList) {
        this.userInfoVOList = userInfoVOList;
    }
}
