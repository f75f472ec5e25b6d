/*
 * Conversation-list entry for group join requests. It shows the latest pending request and a count
 * that is set from outside, and it sorts by that request's add time.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.qcloud.timchat.R;

/**
 * 入群申请的会话项，显示最后一条申请
 */
public class GroupManageConversation extends Conversation {

    private TIMGroupPendencyItem lastMessage;
    private long unreadCount;

    public GroupManageConversation(TIMGroupPendencyItem message) {
        lastMessage = message;
    }

    public void setLastMessage(TIMGroupPendencyItem message) {
        lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public long getLastMessageTime() {
        // A missing request gives time 0, which places this item after conversations with real
        // times.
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
     * The app has no group management screen, so there is nothing to open.
     */
    @Override
    public void navToDetail(Context context) {
    }

    @Override
    public String getLastMessageSummary() {
        // The summary joins the requester and the group id around fixed text; it is empty when no
        // request is held.
        return lastMessage == null ? "" : lastMessage.getFromUser() + "申请加入群" + lastMessage.getGroupId();
    }

    @Override
    public String getName() {
        return "群管理";
    }
}
