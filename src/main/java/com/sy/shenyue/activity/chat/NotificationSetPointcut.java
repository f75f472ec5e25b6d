/*
 * Configures notifications for incoming IM messages. The quiet, vibrate and sound flags are read
 * from PrefManager for each message. The tap intent sends the three fixed system contact ids to
 * their list screens; any other conversation gets the library's default intent. The notification
 * icon is the app icon.
 */
package com.sy.shenyue.activity.chat;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;

public class NotificationSetPointcut extends IMNotification {

    public NotificationSetPointcut(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean needQuiet(final YWConversation conversation, YWMessage ywMessage) {
        // Returning true silences the notification; the preference is read on every call, so a
        // changed setting applies from the next message.
        return  PrefManager.getInstance().getNotDisturb();
    }

    @Override
    public boolean needVibrator(YWConversation conversation, YWMessage ywMessage) {

        return PrefManager.getInstance().getVibration();


    }

    @Override
    public boolean needSound(YWConversation conversation, YWMessage ywMessage) {
        return PrefManager.getInstance().getVoice();
    }

    @Override
    public Intent getCustomNotificationIntent(YWConversation conversation, final YWMessage ywMessage, int unReadCount) {
        Intent intent = null ;
        // Every conversation is cast to a P2P body here, so this path assumes one-to-one
        // conversations.
        YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
        String toUid = conversationBody.getContact().getUserId();
        if ("sys_hi".equals( toUid)) {
            // Built with the application context because this method is given no Context.
            intent = new Intent(BaseApplication.getContext(), SayHelloListActivity.class);
         } else  if ("sys_app".equals( toUid)) {
             intent = new Intent(BaseApplication.getContext(), SystemNesListActivity.class);
         }  else  if ("sys_meet".equals( toUid)) {
            intent = new Intent(BaseApplication.getContext(), MeetListActivity.class);
         } else {
            // Ordinary contacts fall back to the library's intent, keeping its default target.
            intent = super.getCustomNotificationIntent(conversation, ywMessage, unReadCount);
          }

         return intent;

    }



    @Override
    public int getNotificationIconResID() {
        /**
         * 修改icon
         */
        return R.mipmap.app_icon;
    }
}
