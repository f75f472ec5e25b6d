/*
 * Stand-in for the Tencent IM SDK: a conversation of the logged-in user with one peer, holding its messages in memory.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    /** Oldest first. */
    final List<TIMMessage> msgs = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Stores the message here at once (state Sending); on the main thread it becomes SendSucc, a
     * C2C message is delivered to the peer's conversation with the sender, and cb is told.
     * Without a logged-in user it fails with 6014; when the peer has blocked the sender, with 20007.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final TIMManager manager = TIMManager.getInstance();
        msg.conversation = this;
        msg.sender = manager.getLoginUser();
        msg.self = true;
        msg.read = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.status = TIMMessageStatus.Sending;
        msgs.add(msg);
        if (msg.sender.isEmpty()) {
            msg.status = TIMMessageStatus.SendFail;
            manager.error(cb, 6014, "not logged in");
            return;
        }
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (!manager.deliver(msg)) {
                    msg.status = TIMMessageStatus.SendFail;
                    if (cb != null) cb.onError(20007, "blocked by the receiver");
                    return;
                }
                msg.status = TIMMessageStatus.SendSucc;
                if (cb != null) cb.onSuccess(msg);
            }
        });
    }

    /**
     * Up to count messages older than last (the newest ones when last is null), newest first.
     */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        TIMManager.getInstance().value(cb, getLastMsgs(count, last));
    }

    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        getMessage(count, last, cb);
    }

    public List<TIMMessage> getLastMsgs(long count, TIMMessage last) {
        int end = last == null ? msgs.size() : msgs.indexOf(last);
        List<TIMMessage> list = new ArrayList<>();
        for (int i = end - 1; i >= 0 && list.size() < count; i--) {
            list.add(msgs.get(i));
        }
        return list;
    }

    /**
     * Marks read the messages up to last, or all of them when last is null.
     */
    public void setReadMessage(TIMMessage last, TIMCallBack cb) {
        int end = last == null ? msgs.size() : msgs.indexOf(last) + 1;
        for (int i = 0; i < end; i++) {
            msgs.get(i).read = true;
        }
        if (cb != null) TIMManager.getInstance().success(cb);
    }

    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : msgs) {
            if (!m.read) n++;
        }
        return n;
    }

    public void deleteLocalMessage(TIMCallBack cb) {
        msgs.clear();
        TIMManager.getInstance().success(cb);
    }
}
