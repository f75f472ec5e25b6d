/*
 * Carries two separate lists of CommentInfo, communityMessageList and notReadedCommentList, on top
 * of BaseResponse. The lists are independent: either may be null while the other is set, and the
 * getters return them as stored.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class NotReadedCommentList extends BaseResponse<NotReadedCommentList> {
    private List<CommentInfo> communityMessageList;
    private List<CommentInfo> notReadedCommentList;

    public List<CommentInfo> getCommunityMessageList() {
        return communityMessageList;
    }

    public void setCommunityMessageList(List<CommentInfo> communityMessageList) {
        this.communityMessageList = communityMessageList;
    }

    public List<CommentInfo> getNotReadedCommentList() {
        return notReadedCommentList;
    }

    public void setNotReadedCommentList(List<CommentInfo> notReadedCommentList) {
        this.notReadedCommentList = notReadedCommentList;
    }
}
