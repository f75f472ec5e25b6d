/*
 * Read-only record of one order: description, duration, time, gift count and picture, place,
 * price, status, task type name and a nested user. Every value except the user is a String,
 * numbers included. With no setters or constructor, the fields stay null unless filled by
 * reflection.
 */
package com.sy.shenyue.vo;

public class AloneInfo {
    private String descr;
    private String duration;
    private String engagementTime;
    private String giftNum;
    private String giftUrl;
    private String orderId;
    private String place;
    private String price;
    private String status;
    private String taskTypeName;
    private UserInfo userInfo;

    public String getDescr() {
        return descr;
    }

    public String getDuration() {
        return duration;
    }

    public String getEngagementTime() {
        return engagementTime;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPlace() {
        return place;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
