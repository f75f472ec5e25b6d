/*
 * TextView that always reports itself as focused, so behaviour the platform runs only for focused
 * views, such as marquee scrolling of single-line text, runs without real focus.
 */
package com.sy.shenyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);

    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean isFocused() {
        //返回true
        return true;
    }

}
