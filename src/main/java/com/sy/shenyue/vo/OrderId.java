/*
 * Response envelope with itself as payload, adding a task id and a collection task id.
 */
package com.sy.shenyue.vo;

public class OrderId extends BaseResponse<OrderId> {
    private String collectionTaskId;
    private String taskId;

    public String getCollectionTaskId() {
        return collectionTaskId;
    }

    public String getTaskId() {
        return taskId;
    }
}
