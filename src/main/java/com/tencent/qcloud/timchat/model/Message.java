package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;
import com.tencent.qcloud.timchat.utils.TimeUtil;

/**
 * 聊天消息的基类：包装一条TIMMessage，并在聊天列表的一行里显示它
 */
public abstract class Message {

    protected TIMMessage message;
    private boolean hasTime;

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 在聊天界面显示消息
     */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /**
     * 消息摘要（会话列表、通知）
     */
    public abstract String getSummary();

    /**
     * 保存消息或消息文件
     */
    public abstract void save();

    /**
     * The time is shown above this message when there is no earlier message or the earlier one is
     * more than 5 minutes older.
     */
    public void setHasTime(TIMMessage lastMessage) {
        hasTime = lastMessage == null || message.timestamp() - lastMessage.timestamp() > 300;
    }

    /**
     * Shows the side of the row that matches the sender and returns its bubble.
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        viewHolder.systemMessage.setText(TimeUtil.getTimeStr(message.timestamp()));
        if (message.isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            return viewHolder.rightMessage;
        } else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            return viewHolder.leftMessage;
        }
    }

    /**
     * Empties the bubble and undoes what other kinds of message changed on the reused row.
     */
    public void clearView(ChatAdapter.ViewHolder viewHolder) {
        viewHolder.allPanel.setVisibility(View.VISIBLE);
        viewHolder.lySystemFirstHint.setVisibility(View.GONE);
        viewHolder.tvSystemHint.setVisibility(View.GONE);
        viewHolder.leftMessage.setBackground(viewHolder.leftBackground);
        viewHolder.rightMessage.setBackground(viewHolder.rightBackground);
        int[] l = viewHolder.leftPadding;
        int[] r = viewHolder.rightPadding;
        viewHolder.leftMessage.setPadding(l[0], l[1], l[2], l[3]);
        viewHolder.rightMessage.setPadding(r[0], r[1], r[2], r[3]);
        RelativeLayout bubble = getBubbleView(viewHolder);
        bubble.removeAllViews();
        bubble.setOnClickListener(null);
    }

    /**
     * 显示发送状态
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {
        switch (message.status()) {
            case Sending:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case SendFail:
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            default:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
        }
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public String getSender() {
        return message.getSender();
    }

    /**
     * The summary of a revoked message, null when it was not revoked.
     */
    public String getRevokeSummary() {
        if (message.status() != TIMMessageStatus.HasRevoked) return null;
        return (isSelf() ? "你" : getSender()) + "撤回了一条消息";
    }

    /**
     * A revoked message shows only the revoke notice in place of both sides; returns whether it
     * was revoked.
     */
    public boolean checkRevoke(ChatAdapter.ViewHolder viewHolder) {
        if (message.status() != TIMMessageStatus.HasRevoked) return false;
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        viewHolder.systemMessage.setText(getRevokeSummary());
        return true;
    }
}
