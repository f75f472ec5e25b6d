/*
 * Describes one listing item with its owner's UserInfo, photos, projects, price, time range and
 * counters, and also serves as a row of a multi-type RecyclerView adapter through MultiItemEntity.
 * Most fields only have getters; blannerVo, collectionTaskId, follow and itemType can be changed
 * after creation. getItemType returns whatever setItemType last stored, and itemType is 0 until
 * then.
 */
package com.sy.shenyue.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Serializing writes userInfo, projectList and blannerVo along with the strings, so their runtime
 * objects must be serializable; UserInfo and ProjectVo implement Serializable, and no
 * serialVersionUID is declared, so field changes break earlier serialized copies.
 */
public class PreciousInfo implements Serializable, MultiItemEntity {
    private List<String> areaList;
    private String badCancelNum;
    private BlannerVo blannerVo;
    private String cityName;
    private String collectionTaskId;
    private String createTime;
    private String dateType;
    private String descr;
    private String distance;
    private String genderRequirements;
    private String id;
    private String lookNum;
    /**
     * minTime and maxTime are separate strings with no ordering check here, so nothing stops min
     * from exceeding max.
     */
    private String maxTime;
    private String minTime;
    private String online;
    private List<String> photoList;
    /**
     * Price is held twice, as price and priceByInt, both strings; nothing in this class converts
     * between them or keeps them in step.
     */
    private String price;
    private String priceByInt;
    private List<ProjectVo> projectList;
    private String status;
    private String subject;
    private String unit;
    private String updateTime;
    private UserInfo userInfo;
    private String videoUrl;
    private String voiceDuration;
    private String voiceUrl;
    /**
     * Booleans read false when never assigned, so a missing value looks the same as an explicit
     * false.
     */
    private boolean existOrder;
    private boolean follow;
    private int itemType;

    public List<String> getAreaList() {
        return areaList;
    }

    public String getBadCancelNum() {
        return badCancelNum;
    }

    public BlannerVo getBlannerVo() {
        return blannerVo;
    }

    public void setBlannerVo(BlannerVo blannerVo) {
        this.blannerVo = blannerVo;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCollectionTaskId() {
        return collectionTaskId;
    }

    public void setCollectionTaskId(String collectionTaskId) {
        this.collectionTaskId = collectionTaskId;
    }

    public String getCreateTime() {
        return createTime;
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

    public String getGenderRequirements() {
        return genderRequirements;
    }

    public String getId() {
        return id;
    }

    public String getLookNum() {
        return lookNum;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public String getMinTime() {
        return minTime;
    }

    public String getOnline() {
        return online;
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

    public String getSubject() {
        return subject;
    }

    public String getUnit() {
        return unit;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getVideoUrl() {
        return videoUrl;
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

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Multi-type adapters read this value to pick the row layout; unlike UserInfo, this class has
     * no non-zero default.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
