/*
 * Stand-in for the Tencent IM SDK: a message: its elements, and once sent, its conversation, sender, time and state.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong ids = new AtomicLong();
    final List<TIMElem> elems = new ArrayList<>();
    TIMConversation conversation;
    String sender = "";
    boolean self = true;
    boolean read = true;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    String msgId = String.valueOf(ids.incrementAndGet());

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    /**
     * Seconds since the epoch: when the message was sent, or made if not sent yet.
     */
    public long timestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * The copy that lands in the receiver's conversation.
     */
    TIMMessage copyFor(TIMConversation target) {
        TIMMessage m = new TIMMessage();
        m.elems.addAll(elems);
        m.conversation = target;
        m.sender = sender;
        m.self = false;
        m.read = false;
        m.timestamp = timestamp;
        m.status = TIMMessageStatus.SendSucc;
        m.msgId = msgId;
        return m;
    }
}
