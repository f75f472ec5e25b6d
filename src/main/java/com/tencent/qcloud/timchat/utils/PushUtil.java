/*
 * Listens on MessageEvent and turns each incoming message into a status-bar notification while no
 * activity is in front. Every notification reuses one id and shows a running count. Tapping it
 * opens ChatActivity for that conversation, and reset clears both the notification and the count.
 * Listening starts on the first getInstance call.
 */
package com.tencent.qcloud.timchat.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat.MyApplication;
import com.tencent.qcloud.timchat.model.Message;
import com.tencent.qcloud.timchat.model.MessageFactory;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import java.util.Observable;
import java.util.Observer;

/**
 * 应用在后台时，把收到的消息显示为通知栏通知；reset清除通知和计数
 */
public class PushUtil implements Observer {

    /**
     * One fixed id, so each new notification replaces the previous one.
     */
    private static final int PUSH_ID = 1;
    private static final String CHANNEL_ID = "im_message";
    private static PushUtil instance;
    /**
     * Number shown on the notification; it grows by one per notification until reset sets it back
     * to 0.
     */
    private int pushNum = 0;

    private PushUtil() {
        // Registering in the constructor ties listening to the first getInstance call.
        MessageEvent.getInstance().addObserver(this);
    }

    public static synchronized PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        return instance;
    }

    private void pushNotify(TIMMessage msg) {
        // Skips null events, own messages, unsupported kinds, and any time an activity is resumed.
        if (msg == null || msg.isSelf() || Foreground.get().isForeground()) return;
        Message message = MessageFactory.getMessage(msg);
        if (message == null) return;
        Context context = MyApplication.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26, where a notification needs one.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", msg.getConversation().getPeer());
        intent.putExtra("type", msg.getConversation().getType());
        // Needed because the activity is started from the application context, outside any
        // activity task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT the same pending intent is reused and its
        // extras are replaced, so a tap opens the chat of the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        pushNum++;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(message.getSender())
                .setContentText(message.getSummary())
                .setTicker(message.getSender() + ":" + message.getSummary())
                .setNumber(pushNum)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(PUSH_ID, builder.build());
    }

    /**
     * 清除通知并重置计数
     */
    public void reset() {
        pushNum = 0;
        NotificationManager manager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(PUSH_ID);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof TIMMessage) {
            pushNotify((TIMMessage) data);
        }
    }
}
