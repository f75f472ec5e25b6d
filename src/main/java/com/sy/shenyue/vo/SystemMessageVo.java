/*
 * Read-only message record: text, sender uid, order id, a link type and URL, and the creation time
 * in two forms.
 */
package com.sy.shenyue.vo;

public class SystemMessageVo {
    private String createTime;
    /**
     * Kept beside createTime as a separate string; the class never derives one from the other.
     */
    private String createTimeStr;
    private String fromUid;
    private String linkType;
    private String linkUrl;
    private String message;
    private String orderId;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }
}
