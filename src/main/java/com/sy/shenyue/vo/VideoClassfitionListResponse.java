/*
 * Carries one list of VideoClassfitionVo entries in a field named communityProjectList.
 */
package com.sy.shenyue.vo;

import java.util.List;

/**
 * 视频分类列表
 */
public class VideoClassfitionListResponse extends BaseResponse<VideoClassfitionListResponse> {
    /**
     * The field name differs from the class name, so a lookup by name must use
     * communityProjectList.
     */
    private List<VideoClassfitionVo> communityProjectList;

    public List<VideoClassfitionVo> getCommunityProjectList() {
        return communityProjectList;
    }

    public void setCommunityProjectList(List<VideoClassfitionVo> communityProjectList) {
        this.communityProjectList = communityProjectList;
    }
}
