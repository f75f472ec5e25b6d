/*
 * Holds two independent lists of SincereInfo tasks.
 */
package com.sy.shenyue.vo;

import java.util.List;

/**
 * 诚意任务列表
 */
public class SincereListInfo extends BaseResponse<SincereListInfo> {
    /**
     * engagementSincereTaskVOList and engagementSincereTaskList share an element type but have
     * separate setters. Filling one leaves the other null, so a reader must know which one was
     * filled.
     */
    private List<SincereInfo> engagementSincereTaskVOList;
    private List<SincereInfo> engagementSincereTaskList;


    public List<SincereInfo> getEngagementSincereTaskVOList() {
        return engagementSincereTaskVOList;
    }

    public void setEngagementSincereTaskVOList(List<SincereInfo> engagementSincereTaskVOList) {
        this.engagementSincereTaskVOList = engagementSincereTaskVOList;
    }

    public List<SincereInfo> getEngagementSincereTaskList() {
        return engagementSincereTaskList;
    }

    public void setEngagementSincereTaskList(List<SincereInfo> engagementSincereTaskList) {
        this.engagementSincereTaskList = engagementSincereTaskList;
    }

}
