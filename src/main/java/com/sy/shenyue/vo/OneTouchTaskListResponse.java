/*
 * Carries a list of OneTouchListItemVo entries plus one banner string on top of BaseResponse. The
 * banner is set and read separately from the list, and both stay null until their setters run.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class OneTouchTaskListResponse extends BaseResponse<OneTouchTaskListResponse>{
    private String banner;
    private List<OneTouchListItemVo> engagementContactTaskList;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<OneTouchListItemVo> getEngagementContactTaskList() {
        return engagementContactTaskList;
    }

    public void setEngagementContactTaskList(List<OneTouchListItemVo> engagementContactTaskList) {
        this.engagementContactTaskList = engagementContactTaskList;
    }
}
