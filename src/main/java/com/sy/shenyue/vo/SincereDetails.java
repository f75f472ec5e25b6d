/*
 * Wraps one SincereInfo task in the engagementSincereTask field.
 */
package com.sy.shenyue.vo;

/**
 * 诚意任务详情
 */
public class SincereDetails extends BaseResponse<SincereDetails> {
    /**
     * Null until set, so callers reading the details must check it before use.
     */
    private SincereInfo engagementSincereTask;

    public SincereInfo getEngagementSincereTask() {
        return engagementSincereTask;
    }

    public void setEngagementSincereTask(SincereInfo engagementSincereTask) {
        this.engagementSincereTask = engagementSincereTask;
    }
}
