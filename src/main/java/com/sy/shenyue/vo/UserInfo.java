/*
 * Profile of one user: identity, appearance, car, company, ID and video verification, social
 * counts, bound accounts, tag lists and VIP data, nearly all as strings. It is Serializable and
 * also a MultiItemEntity, so one instance can sit directly in a multi-type adapter, where
 * getItemType chooses the row layout. Only twelve fields have setters (age, avatar, carImage,
 * carState, cardId, enterpriseState, gender, identityState, nickname, uid, follow and itemType);
 * the rest keep whatever value they received from outside.
 */
package com.sy.shenyue.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so adding or renaming a field changes the derived one and
 * earlier serialized copies fail with InvalidClassException; list fields must also hold
 * serializable list objects at runtime.
 */
public class UserInfo implements Serializable, MultiItemEntity {
    private String address;
    /**
     * age, height and weight are strings, so numeric comparison needs parsing; compared as text,
     * "100" sorts before "99".
     */
    private String age;
    private String avatar;
    private String avatarProve;
    private String backImageUrl;
    private String birthday;
    private String carImage;
    private String carLogo;
    private String carPic;
    /**
     * Verification comes as proof and time pairs (carProve/carProveTime, idProve/idProveTime,
     * videoProve/videoProveTime) with carState, identityState and enterpriseState as separate
     * status strings; nothing here keeps a status in step with its proof.
     */
    private String carProve;
    private String carProveTime;
    private String carState;
    private String cardId;
    private String companyProve;
    private String constellation;
    private String createTime;
    private String distance;
    private String emotion;
    private String enterpriseState;
    /**
     * fansNum, followNum, friendNum and videoNum are counts held as text; Integer.parseInt throws
     * NumberFormatException on null or non-numeric values, so check before converting.
     */
    private String fansNum;
    private String followNum;
    private String friendNum;
    private String gender;
    private String goodAt;
    private String height;
    /**
     * id, uid and syid are three separate fields; only uid can be changed here, through setUid,
     * and none is derived from another.
     */
    private String id;
    private String idPicBack;
    private String idPicFront;
    private String idProve;
    private String idProveTime;
    private String identityState;
    private String income;
    private String job;
    /**
     * The likes and tag lists are returned as the held references, so edits through a getter
     * change this object, and each is null if never assigned.
     */
    private List<String> likesList;
    private String location;
    private String loginTime;
    private String measurements;
    private String mobile;
    /**
     * Each ...Bind field is a string, not a boolean, so tests must compare its text.
     */
    private String mobileBind;
    private List<String> myTagList;
    private String nickname;
    private List<String> pleasedTagList;
    private String qqBind;
    private String school;
    private String signature;
    private String syid;
    private List<String> taTagList;
    /**
     * timeStr is a ready-made string, and displayTimeStr is a separate flag; the class does not
     * link the two.
     */
    private String timeStr;
    private String uid;
    private String verifiedReason;
    private String videoNum;
    private String videoPic;
    private String videoProve;
    private String videoProveTime;
    private String videoUrl;
    private String vipValidPeriod;
    private String wantToLearn;
    private String weiboBind;
    private String weight;
    private String weixinBind;
    private String wxAccount;
    /**
     * These booleans read false when never assigned; only follow has a setter.
     */
    private boolean displayTimeStr;
    private boolean fans;
    private boolean follow;
    private boolean vip;
    // The meet list shows type 1 (item_rv_meet_layout) unless MeetFragment picks type 2.
    private int itemType = 1;

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarProve() {
        return avatarProve;
    }

    public String getBackImageUrl() {
        return backImageUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCarImage() {
        return carImage;
    }

    public void setCarImage(String carImage) {
        this.carImage = carImage;
    }

    public String getCarLogo() {
        return carLogo;
    }

    public String getCarPic() {
        return carPic;
    }

    public String getCarProve() {
        return carProve;
    }

    public String getCarProveTime() {
        return carProveTime;
    }

    public String getCarState() {
        return carState;
    }

    public void setCarState(String carState) {
        this.carState = carState;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCompanyProve() {
        return companyProve;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getEnterpriseState() {
        return enterpriseState;
    }

    public void setEnterpriseState(String enterpriseState) {
        this.enterpriseState = enterpriseState;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getFriendNum() {
        return friendNum;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIdPicBack() {
        return idPicBack;
    }

    public String getIdPicFront() {
        return idPicFront;
    }

    public String getIdProve() {
        return idProve;
    }

    public String getIdProveTime() {
        return idProveTime;
    }

    public String getIdentityState() {
        return identityState;
    }

    public void setIdentityState(String identityState) {
        this.identityState = identityState;
    }

    public String getIncome() {
        return income;
    }

    public String getJob() {
        return job;
    }

    public List<String> getLikesList() {
        return likesList;
    }

    public String getLocation() {
        return location;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getMeasurements() {
        return measurements;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileBind() {
        return mobileBind;
    }

    public List<String> getMyTagList() {
        return myTagList;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getPleasedTagList() {
        return pleasedTagList;
    }

    public String getQqBind() {
        return qqBind;
    }

    public String getSchool() {
        return school;
    }

    public String getSignature() {
        return signature;
    }

    public String getSyid() {
        return syid;
    }

    public List<String> getTaTagList() {
        return taTagList;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVerifiedReason() {
        return verifiedReason;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getVideoProve() {
        return videoProve;
    }

    public String getVideoProveTime() {
        return videoProveTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Held as text apart from the vip flag; nothing here checks that the two agree.
     */
    public String getVipValidPeriod() {
        return vipValidPeriod;
    }

    public String getWantToLearn() {
        return wantToLearn;
    }

    public String getWeiboBind() {
        return weiboBind;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeixinBind() {
        return weixinBind;
    }

    public String getWxAccount() {
        return wxAccount;
    }

    public boolean isDisplayTimeStr() {
        return displayTimeStr;
    }

    public boolean isFans() {
        return fans;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * PreciousInfo and SincereInfo keep their own follow flags; setting this one does not touch
     * theirs.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Replaces the field's default of 1; getItemType returns the value as is, with no range check.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
