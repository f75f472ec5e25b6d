// Stand-in for Alibaba IM SDK (com.alibaba.mobileim): notification customisation; the defaults
// ring, vibrate, and open the chat with the sender of a one-to-one message.
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

public class IMNotification extends BaseAdvice {

    public IMNotification(Pointcut pointcut) {
        super(pointcut);
    }

    public boolean needQuiet(YWConversation conversation, YWMessage message) {
        return false;
    }

    public boolean needVibrator(YWConversation conversation, YWMessage message) {
        return true;
    }

    public boolean needSound(YWConversation conversation, YWMessage message) {
        return true;
    }

    /** Null when the SDK's own default applies (conversations other than one-to-one). */
    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int unReadCount) {
        if (conversation.getConversationType() != YWConversationType.P2P) {
            return null;
        }
        String peer = ((YWP2PConversationBody) conversation.getConversationBody()).getContact().getUserId();
        return new Intent(YWIMKit.ACTION_CHATTING).putExtra("peerUserId", peer);
    }

    /** 0: the application's icon. */
    public int getNotificationIconResID() {
        return 0;
    }
}
