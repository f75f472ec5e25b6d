/*
 * Carries the data for one user-center view: a UserInfo, lists of photos, videos, gifts,
 * evaluations, tags and tasks, two relationship flags, several money and media strings, and
 * community counts and lists. Every member is a plain field with a getter and setter, and nothing
 * is derived, so counts such as communityCount are not kept in step with list sizes. Boolean
 * fields are primitives and read false until set, while every String and List field is null until
 * set.
 */
package com.sy.shenyue.vo;

import java.util.List;

/**
 * 用户中心
 */
public class UserCenterResponse extends BaseResponse<UserCenterResponse> {
    /**
     * A count held as a String. It is not computed from communityPhotoList or communityVideoList,
     * so its value can differ from their sizes.
     */
    private String communityCount;
    private UserInfo userInfo;
    /**
     * Holds plain strings, unlike communityVideoList, which holds DynamicInfo objects.
     */
    private List<String> communityPhotoList;
    private List<UserCenterGiftVo> myGiftList;
    /**
     * userPrivatePhotoList and userPublicPhotoList share the UserPhoto type. Only the field
     * decides which group an item is in, and putting an item in one does not remove it from the
     * other.
     */
    private List<UserPhoto> userPrivatePhotoList;//私密
    private List<UserPhoto> userPublicPhotoList;//公开
    private List<PersonalCommentInfo> myEvaluateList;
    /**
     * Holds UserPhoto elements even though it is named for videos, so video entries use the same
     * element type as the photo lists.
     */
    private List<UserPhoto> userVideoList;
    /**
     * A primitive boolean, false until set. buyWxAccountMoney and saleWxAccountMoney are Strings,
     * so callers that need a number must parse them and handle null.
     */
    private boolean watchWxAccount;
    private String buyWxAccountMoney;
    /**
     * Holds UserComment objects, not TagVo, so a tag list from another response cannot be assigned
     * here without converting it.
     */
    private List<UserComment> userTagList;//用户所有标签
    /**
     * fans and follow are independent flags, so both, neither or either one alone can be true.
     */
    private boolean fans;
    private boolean follow;
    private List<MyTaskListVo> myTaskList;
    private String saleWxAccountMoney;
    /**
     * Three numbered video URL fields, plus activityOnePhoto and activityOneStatus, are each set
     * separately, and nothing checks that a URL is present when activityOneStatus is true.
     */
    private String activityOneVideo1Url;
    private String activityOneVideo2Url;
    private String activityOnePhoto;
    private boolean activityOneStatus;
    private String activityOneVideo3Url;
    private List<DynamicInfo> communityVideoList;

    public List<DynamicInfo> getCommunityVideoList() {
        return communityVideoList;
    }

    public void setCommunityVideoList(List<DynamicInfo> communityVideoList) {
        this.communityVideoList = communityVideoList;
    }

    public String getActivityOneVideo3Url() {
        return activityOneVideo3Url;
    }

    public void setActivityOneVideo3Url(String activityOneVideo3Url) {
        this.activityOneVideo3Url = activityOneVideo3Url;
    }

    public boolean isActivityOneStatus() {
        return activityOneStatus;
    }

    public void setActivityOneStatus(boolean activityOneStatus) {
        this.activityOneStatus = activityOneStatus;
    }

    public String getActivityOnePhoto() {
        return activityOnePhoto;
    }

    public void setActivityOnePhoto(String activityOnePhoto) {
        this.activityOnePhoto = activityOnePhoto;
    }

    public String getActivityOneVideo1Url() {
        return activityOneVideo1Url;
    }

    public void setActivityOneVideo1Url(String activityOneVideo1Url) {
        this.activityOneVideo1Url = activityOneVideo1Url;
    }

    public String getActivityOneVideo2Url() {
        return activityOneVideo2Url;
    }

    public void setActivityOneVideo2Url(String activityOneVideo2Url) {
        this.activityOneVideo2Url = activityOneVideo2Url;
    }

    public String getSaleWxAccountMoney() {
        return saleWxAccountMoney;
    }

    public void setSaleWxAccountMoney(String saleWxAccountMoney) {
        this.saleWxAccountMoney = saleWxAccountMoney;
    }

    public List<UserPhoto> getUserVideoList() {
        return userVideoList;
    }

    public void setUserVideoList(List<UserPhoto> userVideoList) {
        this.userVideoList = userVideoList;
    }

    public String getBuyWxAccountMoney() {
        return buyWxAccountMoney;
    }

    public void setBuyWxAccountMoney(String buyWxAccountMoney) {
        this.buyWxAccountMoney = buyWxAccountMoney;
    }

    public List<UserPhoto> getUserPrivatePhotoList() {
        return userPrivatePhotoList;
    }

    public void setUserPrivatePhotoList(List<UserPhoto> userPrivatePhotoList) {
        this.userPrivatePhotoList = userPrivatePhotoList;
    }

    public List<UserPhoto> getUserPublicPhotoList() {
        return userPublicPhotoList;
    }

    public void setUserPublicPhotoList(List<UserPhoto> userPublicPhotoList) {
        this.userPublicPhotoList = userPublicPhotoList;
    }

    public boolean isWatchWxAccount() {
        return watchWxAccount;
    }

    public void setWatchWxAccount(boolean watchWxAccount) {
        this.watchWxAccount = watchWxAccount;
    }

    public List<UserComment> getUserTagList() {
        return userTagList;
    }

    public void setUserTagList(List<UserComment> userTagList) {
        this.userTagList = userTagList;
    }

    public boolean isFans() {
        return fans;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public List<MyTaskListVo> getMyTaskList() {
        return myTaskList;
    }

    public void setMyTaskList(List<MyTaskListVo> myTaskList) {
        this.myTaskList = myTaskList;
    }

    public String getCommunityCount() {
        return communityCount;
    }

    public void setCommunityCount(String communityCount) {
        this.communityCount = communityCount;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<UserCenterGiftVo> getMyGiftList() {
        return myGiftList;
    }

    public void setMyGiftList(List<UserCenterGiftVo> myGiftList) {
        this.myGiftList = myGiftList;
    }

    public List<PersonalCommentInfo> getMyEvaluateList() {
        return myEvaluateList;
    }

    public void setMyEvaluateList(List<PersonalCommentInfo> myEvaluateList) {
        this.myEvaluateList = myEvaluateList;
    }

    public List<String> getCommunityPhotoList() {
        return communityPhotoList;
    }

    public void setCommunityPhotoList(List<String> communityPhotoList) {
        this.communityPhotoList = communityPhotoList;
    }
}
