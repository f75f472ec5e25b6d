/*
 * Wraps one PreciousInfo in engagementValuableTask on top of BaseResponse; the field stays null
 * until the setter stores a value.
 */
package com.sy.shenyue.vo;

public class PreciousDetails  extends  BaseResponse<PreciousDetails>{
    private PreciousInfo engagementValuableTask;

    public PreciousInfo getEngagementValuableTask() {
        return engagementValuableTask;
    }

    public void setEngagementValuableTask(PreciousInfo engagementValuableTask) {
        this.engagementValuableTask = engagementValuableTask;
    }
}
