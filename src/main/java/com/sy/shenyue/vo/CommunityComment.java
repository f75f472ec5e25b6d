/*
 * Wraps one CommentInfo in communityComment; the field has package access, so classes in this
 * package can also read it directly.
 */
package com.sy.shenyue.vo;

public class CommunityComment extends BaseResponse<CommunityComment> {
    CommentInfo communityComment;

    public CommentInfo getCommunityComment() {
        return communityComment;
    }

    public void setCommunityComment(CommentInfo communityComment) {
        this.communityComment = communityComment;
    }
}
