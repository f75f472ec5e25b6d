/*
 * Base for items in the conversation list. Subclasses supply the display data. Identity is the
 * identify and type pair, and the natural ordering puts the newest last message first.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.TIMConversationType;

/**
 * 会话列表的一项；按最后消息时间排序，新的在前
 */
public abstract class Conversation implements Comparable<Conversation> {

    protected String identify;
    protected TIMConversationType type;

    public String getIdentify() {
        return identify;
    }

    /**
     * 最后一条消息的时间（秒）
     */
    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    /**
     * 默认头像的drawable
     */
    public abstract int getAvatar();

    /**
     * 跳转到会话详情
     */
    public abstract void navToDetail(Context context);

    public abstract String getLastMessageSummary();

    public abstract String getName();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Conversation that = (Conversation) o;
        // Equal objects must have the same runtime class, so a friendship item never equals a
        // group-manage item; both ids being null counts as equal.
        return TextUtils.equals(identify, that.identify) && type == that.type;
    }

    @Override
    public int hashCode() {
        return 31 * (identify == null ? 0 : identify.hashCode()) + (type == null ? 0 : type.hashCode());
    }

    @Override
    public int compareTo(Conversation another) {
        // The arguments are swapped to sort in descending order: with this at 200 and another at
        // 100 the result is negative, so the 200 item sorts first.
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }
}
