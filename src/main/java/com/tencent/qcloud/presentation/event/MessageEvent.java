/*
 * Relays new SDK messages to observers one message at a time. The singleton adds itself as the
 * manager's message listener in its constructor, so getInstance must run before any message can be
 * relayed. onNewMessages splits each incoming batch, and onNewMessage lets other code push a
 * message through the same path.
 */
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.List;
import java.util.Observable;

/**
 * 消息通知事件：每条新消息通知一次观察者，数据为该TIMMessage（本地发送成功后以null通知）
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    private static volatile MessageEvent instance;

    private MessageEvent() {
        // 注册消息监听器
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    /**
     * The listener is registered when the instance is made; the config passes through unchanged.
     */
    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Each message becomes its own notification, so an empty batch notifies no one and
        // observers never receive a list.
        for (TIMMessage item : list) {
            onNewMessage(item);
        }
        return false;
    }

    /**
     * 主动通知新消息
     */
    public void onNewMessage(TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }
}
