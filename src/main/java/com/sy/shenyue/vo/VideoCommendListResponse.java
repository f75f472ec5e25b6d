/*
 * Carries one list of CommentInfo entries in communityCommentList.
 */
package com.sy.shenyue.vo;

import java.util.List;

/**
 * 视频评论列表
 */
public class VideoCommendListResponse extends BaseResponse<VideoCommendListResponse> {

    /**
     * The setter stores the given list as is. The field stays null until set, so callers should
     * check it before iterating.
     */
    private List<CommentInfo> communityCommentList;

    public List<CommentInfo> getCommunityCommentList() {
        return communityCommentList;
    }

    public void setCommunityCommentList(List<CommentInfo> communityCommentList) {
        this.communityCommentList = communityCommentList;
    }
}
