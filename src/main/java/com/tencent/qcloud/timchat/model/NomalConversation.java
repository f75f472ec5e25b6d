/*
 * Models one entry of the conversation list. An entry built from a TIM conversation takes its
 * type, peer and unread count from the IM. An entry built from an identifier and a time stands in
 * for a list screen and keeps its own time. The list reads the name, summary and time from each
 * entry, and navToDetail decides which screen a tap opens. Names come first from
 * MyConversationUsersInfo and then from FriendshipInfo.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sy.shenyue.activity.chat.MeetListActivity;
import com.sy.shenyue.activity.chat.SayHelloListActivity;
import com.sy.shenyue.activity.chat.SystemNesListActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.ui.ChatActivity;
import com.tencent.qcloud.timchat.ui.ConversationFragment;

/**
 * 好友或群聊的会话。"sys_hi"是代表所有打招呼会话的占位项（没有TIM会话）；
 * "sys_app"、"sys_meet"是系统消息与邀约消息会话
 */
public class NomalConversation extends Conversation {

    /**
     * Null for entries made with the identifier-and-time constructor; getUnreadNum branches on
     * this.
     */
    private TIMConversation conversation;
    private Message lastMessage;
    /**
     * Milliseconds; the time of an entry without a TIM conversation.
     */
    private long time;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        type = conversation.getType();
        identify = conversation.getPeer();
    }

    public NomalConversation(String identify, long time) {
        this.identify = identify;
        // Entries without a TIM conversation are treated as one-to-one chats.
        this.type = TIMConversationType.C2C;
        this.time = time;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public int getAvatar() {
        return R.drawable.head_other;
    }

    @Override
    public void navToDetail(Context context) {
        // Only the three placeholder identifiers open their list screens; any other identifier
        // opens the chat with the stored conversation type.
        if ("sys_hi".equals(identify)) {
            context.startActivity(new Intent(context, SayHelloListActivity.class));
        } else if ("sys_app".equals(identify)) {
            context.startActivity(new Intent(context, SystemNesListActivity.class));
        } else if ("sys_meet".equals(identify)) {
            context.startActivity(new Intent(context, MeetListActivity.class));
        } else {
            ChatActivity.navToChat(context, identify, type);
        }
    }

    @Override
    public String getLastMessageSummary() {
        // Stays empty until setLastMessage has been given a message.
        return lastMessage == null ? "" : lastMessage.getSummary();
    }

    @Override
    public long getLastMessageTime() {
        // Both branches yield seconds, the unit TimeUtil.getTimeStr expects: the stored
        // milliseconds are divided by 1000, so 1700000000123 becomes 1700000000.
        return lastMessage == null ? time / 1000 : lastMessage.getMessage().timestamp();
    }

    /**
     * The "sys_hi" entry counts the unread messages of all greeting conversations.
     */
    @Override
    public long getUnreadNum() {
        // Any entry without a TIM conversation other than "sys_hi" reports 0.
        if (conversation == null) {
            long num = 0;
            if ("sys_hi".equals(identify)) {
                for (Conversation c : ConversationFragment.conversationSayhelloList) {
                    num += c.getUnreadNum();
                }
            }
            return num;
        }
        return new TIMConversationExt(conversation).getUnreadMessageNum();
    }

    /**
     * 资料里的昵称，没有时用identifier
     */
    @Override
    public String getName() {
        TIMUserProfile profile = MyConversationUsersInfo.getInstance().getUser(identify);
        // Falls back to the friendship cache when the conversation cache lacks this user.
        if (profile == null) profile = FriendshipInfo.getInstance().getProfile(identify);
        return profile == null || TextUtils.isEmpty(profile.getNickName()) ? identify : profile.getNickName();
    }
}
