/*
 * Describes one task-style listing with its owner's UserInfo, time window, place, gift, payment
 * type, photos and a list of SincereRuleInfo rules. Apart from collectionTaskId and follow, every
 * field has only a getter, so its value comes from outside this class. It is Serializable and
 * carries its userInfo and ruleList along, both holding Serializable types here.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;
import java.util.List;

public class SincereInfo implements Serializable {
    private String address;
    private String badCancelNum;
    /**
     * beginTime, endTime, specifiedDate, specifiedDateFormat and timeStr are all text; this class
     * neither parses them nor checks that the end follows the start.
     */
    private String beginTime;
    private String collectionTaskId;
    private String dateType;
    private String descr;
    private String distance;
    private String endTime;
    private String genderRequirements;
    /**
     * giftNum and peopleNum are strings, so counting needs parsing, and Integer.parseInt throws
     * NumberFormatException on null or non-digit text.
     */
    private String giftNum;
    private String giftUrl;
    private String id;
    private String payType;
    private String peopleNum;
    private List<String> photoList;
    private String place;
    private List<SincereRuleInfo> ruleList;
    private String specifiedDate;
    private String specifiedDateFormat;
    private String status;
    private String subject;
    private String taskTypeName;
    private String timeStr;
    private UserInfo userInfo;
    private String voiceDuration;
    private String voiceUrl;
    /**
     * Both booleans read false when never assigned; only follow has a setter.
     */
    private boolean existOrder;
    private boolean follow;

    public String getAddress() {
        return address;
    }

    public String getBadCancelNum() {
        return badCancelNum;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getCollectionTaskId() {
        return collectionTaskId;
    }

    public void setCollectionTaskId(String collectionTaskId) {
        this.collectionTaskId = collectionTaskId;
    }

    public String getDateType() {
        return dateType;
    }

    public String getDescr() {
        return descr;
    }

    public String getDistance() {
        return distance;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGenderRequirements() {
        return genderRequirements;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getId() {
        return id;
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

    public String getPlace() {
        return place;
    }

    /**
     * Returns the held list itself, so toggling a rule's select flag through it changes this
     * object's rules.
     */
    public List<SincereRuleInfo> getRuleList() {
        return ruleList;
    }

    public String getSpecifiedDate() {
        return specifiedDate;
    }

    public String getSpecifiedDateFormat() {
        return specifiedDateFormat;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public boolean isExistOrder() {
        return existOrder;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
