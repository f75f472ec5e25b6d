/*
 * Wraps one OneTouchListItemVo in engagementContactTask, the same item type that
 * OneTouchTaskListResponse holds in its list.
 */
package com.sy.shenyue.vo;

public class OneTouchDetailsResponse extends BaseResponse<OneTouchDetailsResponse>{
    private OneTouchListItemVo engagementContactTask;

    public OneTouchListItemVo getEngagementContactTask() {
        return engagementContactTask;
    }

    public void setEngagementContactTask(OneTouchListItemVo engagementContactTask) {
        this.engagementContactTask = engagementContactTask;
    }
}
