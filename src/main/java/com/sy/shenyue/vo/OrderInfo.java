/*
 * Serializable, read-only record of one order between two users. The unprefixed fields describe
 * one side and the to-prefixed fields the other: uid, nickname, avatar, age, gender, signature,
 * evaluation status and vip. It also holds place, time, prices, payment type, confirmation code
 * and count, projects, rules, and two gift sets. Every value except the lists and the two vip
 * flags is a String.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
    private String address;
    private String age;
    /**
     * anonymous is a String flag, as in OneTouchListItemVo.
     */
    private String anonymous;
    private String avatar;
    private String cancelApplyUid;
    /**
     * confirmCode and confirmNum are separate String fields, and nothing here checks or compares
     * them.
     */
    private String confirmCode;
    private String confirmNum;
    private String engagementTime;
    private String evaluateStatus;
    private String gender;
    private String genderRequirements;
    /**
     * Two parallel gift sets exist, gift* and sendGift*, each with id, name, count, picture name
     * and price. They are separate fields, and nothing here ties one to the other.
     */
    private String giftId;
    private String giftName;
    private String giftNum;
    private String giftPicName;
    private String giftPrice;
    private String id;
    private String nickname;
    /**
     * online is a String, not a boolean, so its value must be compared as text.
     */
    private String online;
    private String orderNum;
    /**
     * price and orderPrice are separate Strings, and neither is derived from the other in this
     * class.
     */
    private String orderPrice;
    private String payType;
    private String peopleNum;
    private String place;
    private String price;
    /**
     * Serializing an order also writes these lists, so their elements must be Serializable too, or
     * writeObject throws NotSerializableException.
     */
    private List<ProjectVo> projectList;
    private List<SincereRuleInfo> ruleList;
    private String sendGiftId;
    private String sendGiftName;
    private String sendGiftNum;
    private String sendGiftPicName;
    private String sendGiftPrice;
    private String signature;
    private String status;
    private String taskId;
    /**
     * The to-prefixed fields mirror the unprefixed ones for the other side and are set
     * independently.
     */
    private String toAge;
    private String toAvatar;
    private String toEvaluateStatus;
    private String toGender;
    private String toNickname;
    private String toSignature;
    private String toUid;
    private String toll;
    private String type;
    private String uid;
    /**
     * The vip flags default to false when not filled, while the String fields default to null.
     */
    private boolean toVip;
    private boolean vip;

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCancelApplyUid() {
        return cancelApplyUid;
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public String getConfirmNum() {
        return confirmNum;
    }

    public String getEngagementTime() {
        return engagementTime;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getGender() {
        return gender;
    }

    public String getGenderRequirements() {
        return genderRequirements;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public String getGiftPicName() {
        return giftPicName;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOnline() {
        return online;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getPayType() {
        return payType;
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

    public List<ProjectVo> getProjectList() {
        return projectList;
    }

    public List<SincereRuleInfo> getRuleList() {
        return ruleList;
    }

    public String getSendGiftId() {
        return sendGiftId;
    }

    public String getSendGiftName() {
        return sendGiftName;
    }

    public String getSendGiftNum() {
        return sendGiftNum;
    }

    public String getSendGiftPicName() {
        return sendGiftPicName;
    }

    public String getSendGiftPrice() {
        return sendGiftPrice;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getToAge() {
        return toAge;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public String getToEvaluateStatus() {
        return toEvaluateStatus;
    }

    public String getToGender() {
        return toGender;
    }

    public String getToNickname() {
        return toNickname;
    }

    public String getToSignature() {
        return toSignature;
    }

    public String getToUid() {
        return toUid;
    }

    public String getToll() {
        return toll;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public boolean isToVip() {
        return toVip;
    }

    public boolean isVip() {
        return vip;
    }
}
