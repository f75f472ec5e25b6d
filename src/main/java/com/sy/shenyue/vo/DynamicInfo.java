/*
 * One feed entry: content, photos, video details, counts, user, recent visitors and comments, plus
 * the viewer's follow, praise, comment and reward flags. It extends BaseResponse with itself as
 * payload, so the same class can serve as a reply envelope. It implements MultiItemEntity, so a
 * multi-type list adapter picks its row layout from getItemType, which parses type.
 */
package com.sy.shenyue.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * BaseResponse is not Serializable in its own class, so Java serialization skips code, msg and
 * datas and restores them through BaseResponse's no-arg constructor.
 */
public class DynamicInfo extends BaseResponse<DynamicInfo> implements Serializable, MultiItemEntity {
    private String address;
    private String commentNum;
    private String commentNumStr;
    /**
     * The comment, photo and visitor lists stay null until filled.
     */
    private List<CommentInfo> communityCommentList;
    private List<String> communityPhotoList;
    private List<FavortInfo> communityRecentVisitList;
    private String communityType;
    private String content;
    private String createTime;
    private String dynamicId;
    private String id;
    private String isAdd;
    private String line1;
    private String line2;
    private String line3;
    /**
     * Counts come in pairs such as praiseNum and praiseNumStr. The two are independent fields, so
     * setPraiseNum does not change the display String, and the reverse holds too.
     */
    private String praiseNum;
    private String praiseNumStr;
    private String projectName;
    private String rewardNum;
    private String shareNumStr;
    private String subject;
    private String taskCount;
    private String timeStr;
    private String type;
    private UserInfo userInfo;
    private String videoDesc;
    private String videoFirst;
    private String videoPic;
    /**
     * The picture dimensions are ints and read 0 when never set.
     */
    private int videoPicHeight;
    private int videoPicWidth;
    private String videoUrl;
    private String watchNum;
    private String watchNumStr;
    private boolean follow;
    private boolean myComment;
    private boolean myPraise;
    private boolean myReward;

    /**
     * The only constructor sets isAdd alone, and every other field starts as null, false or 0
     * until filled.
     */
    public DynamicInfo(String isAdd) {
        this.isAdd = isAdd;
    }

    public String getAddress() {
        return address;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getCommentNumStr() {
        return commentNumStr;
    }

    /**
     * commentNumStr has a setter but commentNum does not, so only the display text can change
     * locally.
     */
    public void setCommentNumStr(String commentNumStr) {
        this.commentNumStr = commentNumStr;
    }

    public List<CommentInfo> getCommunityCommentList() {
        return communityCommentList;
    }

    public void setCommunityCommentList(List<CommentInfo> communityCommentList) {
        this.communityCommentList = communityCommentList;
    }

    public List<String> getCommunityPhotoList() {
        return communityPhotoList;
    }

    public List<FavortInfo> getCommunityRecentVisitList() {
        return communityRecentVisitList;
    }

    public String getCommunityType() {
        return communityType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getId() {
        return id;
    }

    public String getIsAdd() {
        return isAdd;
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

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getPraiseNumStr() {
        return praiseNumStr;
    }

    public void setPraiseNumStr(String praiseNumStr) {
        this.praiseNumStr = praiseNumStr;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public String getShareNumStr() {
        return shareNumStr;
    }

    public String getSubject() {
        return subject;
    }

    public String getTaskCount() {
        return taskCount;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getType() {
        return type;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoFirst() {
        return videoFirst;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public int getVideoPicHeight() {
        return videoPicHeight;
    }

    public int getVideoPicWidth() {
        return videoPicWidth;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public String getWatchNumStr() {
        return watchNumStr;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isMyComment() {
        return myComment;
    }

    public boolean isMyPraise() {
        return myPraise;
    }

    public void setMyPraise(boolean myPraise) {
        this.myPraise = myPraise;
    }

    public boolean isMyReward() {
        return myReward;
    }

    /**
     * Parses type as a decimal int for the adapter, so '2' gives 2. A null or non-numeric type
     * throws NumberFormatException, so every entry shown in a multi-type list needs a numeric
     * type.
     */
    @Override
    public int getItemType() {
        return Integer.parseInt(type);
    }
}
