/*
 * Serializable record of one gold flow entry in which every value, amounts and balance included,
 * is kept as a String, so no arithmetic or formatting happens here. yearAndMonth and createTime
 * are separate strings, and nothing here derives one from the other. Every field has a plain
 * getter and setter with no checks.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

public class GoldFlowVO  implements Serializable {
    /**
     * Every field starts null, and a getter returns null for any field not yet set.
     */
    private String yearAndMonth;
    private String uid;
    private String createTime;
    private String type;
    private String showTradeType;
    private String  showName;
    /**
     * The amount and the balance are strings, so a caller must parse them before comparing or
     * summing them.
     */
    private String glodNum;
    private String glodBalance;
    private String showPrice;

    public String getYearAndMonth() {
        return yearAndMonth;
    }

    public void setYearAndMonth(String yearAndMonth) {
        this.yearAndMonth = yearAndMonth;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getGlodNum() {
        return glodNum;
    }

    public void setGlodNum(String glodNum) {
        this.glodNum = glodNum;
    }

    public String getGlodBalance() {
        return glodBalance;
    }

    public void setGlodBalance(String glodBalance) {
        this.glodBalance = glodBalance;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowTradeType() {
        return showTradeType;
    }

    public void setShowTradeType(String showTradeType) {
        this.showTradeType = showTradeType;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }
}
