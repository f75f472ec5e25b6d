/*
 * Carries a list of UserInfo entries plus two count values, countByToUid and countByUid, kept as
 * strings. Nothing here ties either count to the list, so either count can differ from the size of
 * userInfoVOList.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class LatelyVisitorListResponse extends BaseResponse<LatelyVisitorListResponse>{
    /**
     * Both counts are strings and must be parsed before any numeric use.
     */
    private String countByToUid;
    private String countByUid;

    private List<UserInfo> userInfoVOList;

    public String getCountByToUid() {
        return countByToUid;
    }

    public void setCountByToUid(String countByToUid) {
        this.countByToUid = countByToUid;
    }

    public String getCountByUid() {
        return countByUid;
    }

    public void setCountByUid(String countByUid) {
        this.countByUid = countByUid;
    }

    public List<UserInfo> getUserInfoVOList() {
        return userInfoVOList;
    }

    public void setUserInfoVOList(List<UserInfo> userInfoVOList) {
        this.userInfoVOList = userInfoVOList;
    }
}
