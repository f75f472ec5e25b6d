/*
 * Turns a raw IM message into the app's message model, so ChatActivity and PushUtil can handle
 * every supported kind through one type. Only the first element decides the kind, even when later
 * elements differ.
 */
package com.tencent.qcloud.timchat.model;

import com.tencent.imsdk.TIMMessage;

/**
 * 按第一个元素的类型把TIMMessage包装成对应的消息；不支持的类型返回null
 */
public class MessageFactory {

    private MessageFactory() {
    }

    public static Message getMessage(TIMMessage message) {
        // A null or element-less message returns null here, before getElement(0) could fail.
        if (message == null || message.getElementCount() == 0) return null;
        switch (message.getElement(0).getType()) {
            case Text:
                return new TextMessage(message);
            case Custom:
                return new CustomMessage(message);
            case File:
                return new FileMessage(message);
            case Location:
                return new AddressMessage(message);
            default:
                return null;
        }
    }
}
