/*
 * Routes taps on conversation-list rows. onItemClick receives the tapped conversation. For a
 * one-to-one conversation whose contact id is one of three fixed ids, it opens a dedicated list
 * screen instead of a chat. Returning true marks the tap as handled; false leaves it to the
 * default behaviour of IMConversationListOperation.
 */
package com.sy.shenyue.activity.chat;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

/**
 * 会话列表操作定制
 */

public class ChatListBusinessActivity extends IMConversationListOperation {
    public ChatListBusinessActivity(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean onItemClick(Fragment fragment, YWConversation ywConversation) {
        // Stays false for group or other conversation types and for any other contact id, so those
        // taps fall through to default handling.
        boolean deal = false;
        YWConversationType type = ywConversation.getConversationType();
        if (type == YWConversationType.P2P) {
            // The cast is reached only for P2P conversations, whose body carries the single
            // contact.
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) ywConversation.getConversationBody();
            String toUid = conversationBody.getContact().getUserId();
            // Putting the constant first keeps a null user id from throwing; for example, "sys_hi"
            // opens SayHelloListActivity instead.
            if ("sys_app".equals(toUid)) {
                Intent intent = new Intent(fragment.getContext(), SystemNesListActivity.class);
                fragment.startActivity(intent);
                deal = true;
            } else if ("sys_hi".equals(toUid)) {
                Intent intent = new Intent(fragment.getContext(), SayHelloListActivity.class);
                fragment.startActivity(intent);
                deal = true;
            } else if ("sys_meet".equals(toUid)) {
                Intent intent = new Intent(fragment.getContext(), MeetListActivity.class);
                fragment.startActivity(intent);
                deal = true;
            }
        }
        return deal;
    }
}
