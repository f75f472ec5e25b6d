/*
 * Carries four separate lists of DynamicInfo items on top of BaseResponse: fullVideoList,
 * videoList, followCommunityList and communityList. Each list has its own getter and setter. The
 * lists share no state, and nothing here keeps them in step, so any one of them may be null while
 * the others are set.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class DynamicListInfo extends BaseResponse<DynamicListInfo> {

    private List<DynamicInfo> fullVideoList;
    private List<DynamicInfo> videoList;
    private List<DynamicInfo> followCommunityList;
    private List<DynamicInfo> communityList;

    public List<DynamicInfo> getFullVideoList() {
        return fullVideoList;
    }

    public void setFullVideoList(List<DynamicInfo> fullVideoList) {
        this.fullVideoList = fullVideoList;
    }

    public List<DynamicInfo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<DynamicInfo> videoList) {
        this.videoList = videoList;
    }

    public List<DynamicInfo> getFollowCommunityList() {
        return followCommunityList;
    }

    public void setFollowCommunityList(List<DynamicInfo> followCommunityList) {
        this.followCommunityList = followCommunityList;
    }

    public List<DynamicInfo> getCommunityList() {
        return communityList;
    }

    public void setCommunityList(List<DynamicInfo> communityList) {
        this.communityList = communityList;
    }
}
