/*
 * Carries a single AloneInfo in engagementSincereTask on top of BaseResponse, and the getter
 * returns null until the setter stores a value.
 */
package com.sy.shenyue.vo;

public class AloneDetails extends BaseResponse<AloneDetails>{
    private AloneInfo engagementSincereTask;

    public AloneInfo getEngagementSincereTask() {
        return engagementSincereTask;
    }

    public void setEngagementSincereTask(AloneInfo engagementSincereTask) {
        this.engagementSincereTask = engagementSincereTask;
    }
}
