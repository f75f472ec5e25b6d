/*
 * Response envelope with itself as payload, adding a task id.
 */
package com.sy.shenyue.vo;

public class OneTouchPullResponseVo extends BaseResponse<OneTouchPullResponseVo> {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}
