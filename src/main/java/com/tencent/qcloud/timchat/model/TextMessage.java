/*
 * Wraps a text IM message, either one that was received or one built from a string for sending. It
 * draws the message in the chat list as a single TextView inside the bubble. Its summary is what
 * the conversation list and the notifications show.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.timchat.MyApplication;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;

/**
 * 文本消息
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds a new outgoing message holding exactly one text element.
     */
    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    /**
     * The text of all text elements, in order.
     */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        // Joins every text element in order and skips other element types: "a", an image, then "b"
        // gives "ab".
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i).getType() == TIMElemType.Text) {
                sb.append(((TIMTextElem) message.getElement(i)).getText());
            }
        }
        return sb.toString();
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // The row is cleared first; when checkRevoke reports a revoked message, drawing stops
        // there.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;
        TextView textView = new TextView(MyApplication.getContext());
        textView.setTextSize(16);
        // Own messages get white text and received ones black, to contrast with their bubbles.
        textView.setTextColor(isSelf() ? Color.WHITE : Color.BLACK);
        textView.setText(getText());
        getBubbleView(viewHolder).addView(textView);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // A revoked message is summarized by its revoke text instead of its content.
        String revokeSummary = getRevokeSummary();
        if (revokeSummary != null) return revokeSummary;
        return getText();
    }

    /**
     * A text message has no file to save.
     */
    @Override
    public void save() {
    }
}
