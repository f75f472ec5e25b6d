/*
 * Carries one UserInfo result.
 */
package com.sy.shenyue.vo;

/**
 * 搜索用户信息
 */
public class SearchUserResponse extends BaseResponse<SearchUserResponse> {
    private UserInfo userInfoVO;

    /**
     * The accessors are named userInfo, while the field is userInfoVO.
     */
    public UserInfo getUserInfo() {
        return userInfoVO;
    }

    public void setUserInfo(UserInfo userInfoVO) {
        this.userInfoVO = userInfoVO;
    }
}
