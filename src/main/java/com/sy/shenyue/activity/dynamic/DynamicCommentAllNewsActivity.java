/*
 * Shows all of the current user's comment messages, not only the unread ones. It does this by
 * overriding the page request, the list extraction and the read-marking hook that
 * DynamicCommentNewsActivity calls.
 */
package com.sy.shenyue.activity.dynamic;

import com.sy.shenyue.R;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.vo.CommentInfo;
import com.sy.shenyue.vo.NotReadedCommentList;

import java.util.List;

import retrofit2.Call;

/**
 * 所有评论消息：同未读评论页，但列出全部评论消息，也不改变已读状态。
 */
public class DynamicCommentAllNewsActivity extends DynamicCommentNewsActivity {

    @Override
    Call<NotReadedCommentList> requestPage(String page) {
        // Requests pages of 20 messages for the signed-in user, passing the page number on
        // unchanged.
        return RetrofitHelper.getInstance().getApi().getCommunityMessageList(mPrefManager.getUserId(), page, "20");
    }

    @Override
    List<CommentInfo> listOf(NotReadedCommentList datas) {
        return datas.getCommunityMessageList();
    }

    @Override
    void markRead() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_comment_all_news;
    }

    @Override
    public String getTitleText() {
        return "所有评论";
    }
}
