/*
 * Read-only record of one task in a list: classification, date type and its text, duration, gender
 * rule, people count, prices, unit, status and its text, photos, projects, video and user. Values
 * are Strings, counts and prices included, and the lists stay null until filled.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class MyTaskListVo {
    private String classificationName;
    private String dateType;
    /**
     * dateType and dateTypeStr, like status and statusStr, are separate fields, and neither is
     * derived from the other here.
     */
    private String dateTypeStr;
    private String durationNew;
    private String dynamicId;
    private String genderRequirements;
    private String id;
    private String line1;
    private String line2;
    private String line3;
    private String minTime;
    private String payType;
    private String peopleNum;
    /**
     * Photo entries are Strings, and the list may be null.
     */
    private List<String> photoList;
    /**
     * Both price and priceByInt are Strings, and priceByInt is not computed from price in this
     * class.
     */
    private String price;
    private String priceByInt;
    private List<ProjectVo> projectList;
    private String status;
    private String statusStr;
    private String taskTypeName;
    private String type;
    private String unit;
    private UserInfo userInfo;
    private String videoUrl;

    public String getClassificationName() {
        return classificationName;
    }

    public String getDateType() {
        return dateType;
    }

    public String getDateTypeStr() {
        return dateTypeStr;
    }

    public String getDurationNew() {
        return durationNew;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getGenderRequirements() {
        return genderRequirements;
    }

    public String getId() {
        return id;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getLine3() {
        return line3;
    }

    public String getMinTime() {
        return minTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceByInt() {
        return priceByInt;
    }

    public List<ProjectVo> getProjectList() {
        return projectList;
    }

    public String getStatus() {
        return status;
    }

    /**
     * setStatus leaves statusStr unchanged, so the display text can disagree with status after a
     * local change.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
