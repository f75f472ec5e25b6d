/*
 * Clickable span for topic text: it draws in a fixed blue without an underline and, when clicked,
 * passes the widget's currently selected text to the listener.
 */
package com.sy.shenyue.widget.SpanTextView;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class TopicClickableSpan extends ClickableSpan implements View.OnClickListener {
    private final TopicClickListener listener;

    public interface TopicClickListener {
        void onTopicClick(String topic);
    }

    public TopicClickableSpan(TopicClickListener topicClickListener) {
        listener = topicClickListener;
    }

    @Override
    public void onClick(View widget) {
        // The clicked widget must be a TextView, otherwise this cast throws ClassCastException.
        TextView tv = (TextView) widget;
        // A bound of -1 means there is no selection, and then no callback is made; the text passed
        // on comes from the selection, not from the span's own range.
        if (tv.getSelectionStart() != -1 && tv.getSelectionEnd() != -1) {
            String topicStr = tv.getText().subSequence(tv.getSelectionStart(), tv.getSelectionEnd()).toString();
            listener.onTopicClick(topicStr);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.rgb(43, 178, 255));
        ds.setUnderlineText(false);
    }
}
