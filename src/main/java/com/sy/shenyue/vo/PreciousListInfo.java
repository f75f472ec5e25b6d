/*
 * Holds the data for one list screen: a banner aspect-ratio string, two lists of BlannerVo items,
 * five lists of PreciousInfo items, a list of title strings, a list of HotCategoryVo items and a
 * list of OneTouchListItemVo items. Nothing is computed here. Each setter keeps the reference it
 * is given and each getter returns that same reference. A field is null until it is set, and later
 * changes the caller makes to a list show through the getter.
 */
package com.sy.shenyue.vo;

import java.util.List;

/**
 * 珍贵列表
 */
public class PreciousListInfo extends BaseResponse<PreciousListInfo> {
    /**
     * Kept as a String rather than a number, so a caller that uses it for layout must parse it and
     * handle null or text that does not parse.
     */
    private String bannerAspectRatio;
    /**
     * banner and advertisement share the BlannerVo element type, so only the field an item is
     * stored in tells the two groups apart.
     */
    private List<BlannerVo> banner;
    private List<BlannerVo> advertisement;
    private List<PreciousInfo> screenList;
    private List<PreciousInfo> recommendList;
    private List<PreciousInfo> newestList;
    /**
     * Holds plain strings, not PreciousInfo items, and nothing links its length or order to
     * newestList; a caller that pairs them by index must check both sizes.
     */
    private List<String> newestTitleList;
    /**
     * engagementValuableTaskList and engagementValuableTaskVOList have the same element type but
     * separate setters, so filling one leaves the other null.
     */
    private List<PreciousInfo> engagementValuableTaskList;
    private List<PreciousInfo> engagementValuableTaskVOList;
    private List<HotCategoryVo> recommendProjectList;
    private List<OneTouchListItemVo> engagementContactTaskList;

    public List<OneTouchListItemVo> getEngagementContactTaskList() {
        return engagementContactTaskList;
    }

    public void setEngagementContactTaskList(List<OneTouchListItemVo> engagementContactTaskList) {
        this.engagementContactTaskList = engagementContactTaskList;
    }

    public List<HotCategoryVo> getRecommendProjectList() {
        return recommendProjectList;
    }

    public void setRecommendProjectList(List<HotCategoryVo> recommendProjectList) {
        this.recommendProjectList = recommendProjectList;
    }

    public String getBannerAspectRatio() {
        return bannerAspectRatio;
    }

    public void setBannerAspectRatio(String bannerAspectRatio) {
        this.bannerAspectRatio = bannerAspectRatio;
    }

    public List<BlannerVo> getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(List<BlannerVo> advertisement) {
        this.advertisement = advertisement;
    }

    public List<BlannerVo> getBanner() {
        return banner;
    }

    public void setBanner(List<BlannerVo> banner) {
        this.banner = banner;
    }

    public List<String> getNewestTitleList() {
        return newestTitleList;
    }

    public void setNewestTitleList(List<String> newestTitleList) {
        this.newestTitleList = newestTitleList;
    }

    public List<PreciousInfo> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<PreciousInfo> recommendList) {
        this.recommendList = recommendList;
    }

    public List<PreciousInfo> getScreenList() {
        return screenList;
    }

    public void setScreenList(List<PreciousInfo> screenList) {
        this.screenList = screenList;
    }

    public List<PreciousInfo> getNewestList() {
        return newestList;
    }

    public void setNewestList(List<PreciousInfo> newestList) {
        this.newestList = newestList;
    }

    public List<PreciousInfo> getEngagementValuableTaskVOList() {
        return engagementValuableTaskVOList;
    }

    public void setEngagementValuableTaskVOList(List<PreciousInfo> engagementValuableTaskVOList) {
        this.engagementValuableTaskVOList = engagementValuableTaskVOList;
    }

    public List<PreciousInfo> getEngagementValuableTaskList() {
        return engagementValuableTaskList;
    }

    public void setEngagementValuableTaskList(List<PreciousInfo> engagementValuableTaskList) {
        this.engagementValuableTaskList = engagementValuableTaskList;
    }

}
