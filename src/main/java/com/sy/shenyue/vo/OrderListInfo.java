/*
 * Holds a list of OrderInfo in EngagementOrder plus five count strings, status1Count through
 * status5Count, each with its own accessor pair. Nothing here derives the counts from the list, so
 * they can differ from the number of orders it holds.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class OrderListInfo extends BaseResponse<OrderListInfo> {
    /**
     * This field starts with a capital letter and is assigned without this in its setter, which
     * sits at the end of the class, apart from its getter.
     */
    List<OrderInfo> EngagementOrder;
    String status1Count, status2Count, status3Count, status4Count, status5Count;

    public List<OrderInfo> getEngagementOrder() {
        return EngagementOrder;
    }

    public String getStatus1Count() {
        return status1Count;
    }

    public void setStatus1Count(String status1Count) {
        this.status1Count = status1Count;
    }

    public String getStatus2Count() {
        return status2Count;
    }

    public void setStatus2Count(String status2Count) {
        this.status2Count = status2Count;
    }

    public String getStatus3Count() {
        return status3Count;
    }

    public void setStatus3Count(String status3Count) {
        this.status3Count = status3Count;
    }

    public String getStatus4Count() {
        return status4Count;
    }

    public void setStatus4Count(String status4Count) {
        this.status4Count = status4Count;
    }

    public String getStatus5Count() {
        return status5Count;
    }

    public void setStatus5Count(String status5Count) {
        this.status5Count = status5Count;
    }

    public void setEngagementOrder(List<OrderInfo> engagementOrder) {
        EngagementOrder = engagementOrder;
    }
}
