/*
 * Read-only record of one posted task in a list: anonymity, applicant count, classification,
 * creation time, description, distance, duration, gender rule, people count, place, prices, date,
 * status, time text, unit, poster and whether an order exists. Every value except the user and
 * existOrder is a String.
 */
package com.sy.shenyue.vo;

public class OneTouchListItemVo {
    /**
     * anonymous is a String flag, so callers compare text rather than test a boolean.
     */
    private String anonymous;
    private String applyNum;
    private String classificationName;
    private String createTime;
    private String descr;
    private String distance;
    private String durationNew;
    private String genderRequirements;
    private String id;
    private String peopleNum;
    private String place;
    private String price;
    /**
     * price and priceByInt are both Strings, and neither is computed from the other here.
     */
    private String priceByInt;
    private String specifiedDateFormat;
    private String status;
    private String timeStr;
    private String unit;
    private UserInfo userInfo;
    /**
     * Defaults to false when not filled.
     */
    private boolean existOrder;

    public String getAnonymous() {
        return anonymous;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescr() {
        return descr;
    }

    public String getDistance() {
        return distance;
    }

    public String getDurationNew() {
        return durationNew;
    }

    public String getGenderRequirements() {
        return genderRequirements;
    }

    public String getId() {
        return id;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getPlace() {
        return place;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceByInt() {
        return priceByInt;
    }

    public String getSpecifiedDateFormat() {
        return specifiedDateFormat;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getUnit() {
        return unit;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isExistOrder() {
        return existOrder;
    }
}
