/*
 * Serializable record of one money flow entry, with every value held as a String and set or read
 * through plain accessors with no checks. It shares six field names with GoldFlowVO, but has
 * relatedId and showBlance where GoldFlowVO has uid, glodNum and glodBalance.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

public class MoneyFlowVO  implements Serializable {
    private String yearAndMonth;
    private String createTime;
    private String type;
    private String relatedId;
    private String  showName;
    /**
     * showBlance is the only balance field and, like showPrice, is a string to parse before any
     * arithmetic.
     */
    private String showBlance;
    private String  showPrice;

    /**
     * Declared apart from the other fields but behaves the same way: it is null until set.
     */
    private String  showTradeType;

    public String getYearAndMonth() {
        return yearAndMonth;
    }

    public void setYearAndMonth(String yearAndMonth) {
        this.yearAndMonth = yearAndMonth;
    }

    public String getShowTradeType() {
        return showTradeType;
    }

    public void setShowTradeType(String showTradeType) {
        this.showTradeType = showTradeType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowBlance() {
        return showBlance;
    }

    public void setShowBlance(String showBlance) {
        this.showBlance = showBlance;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }
}
