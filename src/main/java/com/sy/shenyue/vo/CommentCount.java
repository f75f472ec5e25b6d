/*
 * Keeps notReadedCommentCount as a package-private int, so it reads 0 both when never set and when
 * set to zero.
 */
package com.sy.shenyue.vo;

public class CommentCount extends BaseResponse<CommentCount> {
    int notReadedCommentCount;

    public int getNotReadedCommentCount() {
        return notReadedCommentCount;
    }

    public void setNotReadedCommentCount(int notReadedCommentCount) {
        this.notReadedCommentCount = notReadedCommentCount;
    }
}
