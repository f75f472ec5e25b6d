/*
 * Shows a text block that collapses to a fixed number of lines, with a tappable toggle beneath it.
 * setText resets to collapsed, shows the whole text, and posts applyState so the line count is
 * read once the content view has a width. applyState measures the full text and decides whether
 * the toggle appears and how many lines stay visible. A click on the toggle flips the shared
 * expanded flag and runs applyState again.
 */
package com.sy.shenyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text shown at most MAX_COLLAPSED_LINES lines, with a "全文" / "收起" toggle below it when the text
 * is longer.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 4;

    private final TextView contentView;
    private final TextView toggleView;
    private boolean expanded = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(0xff333333);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggleView.setTextColor(0xff5b7ba8);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                applyState();
            }
        });
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        expanded = false;
        // Lifting the line limit before the new text goes in keeps an earlier collapsed limit from
        // cutting the new layout.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(text);
        toggleView.setVisibility(GONE);
        // Posted because the content view's width is zero until layout, and applyState measures
        // against that width.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                applyState();
            }
        });
    }

    public CharSequence getText() {
        return contentView.getText();
    }

    private void applyState() {
        // The limit is lifted first so getLineCount reports the lines of the whole text rather
        // than the current maximum.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.measure(MeasureSpec.makeMeasureSpec(contentView.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Text of four lines or fewer needs no toggle; five lines, for example, show "全文" and four
        // lines until tapped.
        if (contentView.getLineCount() <= MAX_COLLAPSED_LINES) {
            toggleView.setVisibility(GONE);
            return;
        }
        toggleView.setVisibility(VISIBLE);
        toggleView.setText(expanded ? "收起" : "全文");
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
    }
}
