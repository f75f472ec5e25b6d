/*
 * Conversation-list entry for friend requests. It holds the latest request and an unread count
 * that is set from outside, and it sorts by that request's add time. With no request, the time is
 * 0 and the summary is empty.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.content.Intent;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.ui.FriendshipHandleActivity;

/**
 * 好友申请的会话项，显示最后一条申请
 */
public class FriendshipConversation extends Conversation {

    private TIMFriendFutureItem lastMessage;
    private long unreadCount;

    public FriendshipConversation(TIMFriendFutureItem message) {
        lastMessage = message;
    }

    public void setLastMessage(TIMFriendFutureItem message) {
        lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public long getLastMessageTime() {
        // A missing request reports 0, so this item sorts after every conversation with a positive
        // time.
        return lastMessage == null ? 0 : lastMessage.getAddTime();
    }

    @Override
    public long getUnreadNum() {
        return unreadCount;
    }

    @Override
    public int getAvatar() {
        return R.drawable.head_other;
    }

    /**
     * 打开最后一条申请的处理界面
     */
    @Override
    public void navToDetail(Context context) {
        Intent intent = new Intent(context, FriendshipHandleActivity.class);
        // The extras named id and word carry the requester and the request wording to the handling
        // screen.
        intent.putExtra("id", lastMessage.getIdentifier());
        intent.putExtra("word", lastMessage.getAddWording());
        context.startActivity(intent);
    }

    @Override
    public String getLastMessageSummary() {
        if (lastMessage == null) return "";
        // The summary text depends on the request's direction; any other type gives an empty
        // string.
        switch (lastMessage.getType()) {
            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                return lastMessage.getIdentifier() + "请求添加你为好友";
            case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                return "你请求添加" + lastMessage.getIdentifier() + "为好友";
            case TIM_FUTURE_FRIEND_DECIDE_TYPE:
                return "你已添加" + lastMessage.getIdentifier() + "为好友";
            default:
                return "";
        }
    }

    @Override
    public String getName() {
        return "新朋友";
    }
}
