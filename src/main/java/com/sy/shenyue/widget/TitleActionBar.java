/*
 * Builds a screen title bar in code: a zero-height status bar view, reached through getStatus_bar,
 * above a 48dp frame holding a left row, a centred title and a right row. The left row always
 * starts with the back icon, whose click runs the Action given to setBackAction. addAction and
 * addLeftAction build a text or image view from an ActionItem, wire its click to the item's Action
 * and append it to the chosen row. removeAllActions clears the right row and everything but the
 * back icon on the left.
 */
package com.sy.shenyue.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.shenyue.R;

/**
 * Title bar of every screen: a status bar spacer (height 0 until the host sizes it) above a row
 * with the back view and left actions, the centred title, and the right actions.
 */
public class TitleActionBar extends LinearLayout {

    /**
     * Click callback that receives the tapped view.
     */
    public interface Action {
        void action(View view);
    }

    /**
     * A text or an image action.
     */
    public static class ActionItem {
        /**
         * A non-null text makes addTo build a TextView; otherwise drawableId goes into an
         * ImageView.
         */
        final String text;
        final int drawableId;
        final Action action;

        public ActionItem(String text, Action action) {
            this.text = text;
            this.drawableId = 0;
            this.action = action;
        }

        public ActionItem(int drawableId, Action action) {
            this.text = null;
            this.drawableId = drawableId;
            this.action = action;
        }
    }

    private View statusBar;
    private ImageView backView;
    private TextView titleView;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private Action backAction;

    public TitleActionBar(Context context) {
        this(context, null);
    }

    public TitleActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A background set through XML attributes is kept, and white is used only when none is
        // set.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        statusBar = new View(context);
        // Height 0, so the bar takes no status bar space until the host gives getStatus_bar a
        // height.
        addView(statusBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        FrameLayout bar = new FrameLayout(context);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The side rows and the title share one FrameLayout, so the title is centred in the frame
        // whatever the side rows' widths.
        bar.addView(leftLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        backView = new ImageView(context);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        backView.setImageResource(R.drawable.back_press_for_user_center_gray);
        // backAction is read at click time, so setBackAction may be called at any point; without
        // one, a tap does nothing.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backAction != null) {
                    backAction.action(v);
                }
            }
        });
        // The back icon is the first child of leftLayout, and removeAllActions relies on that
        // index.
        leftLayout.addView(backView, new LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xff333333);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(rightLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    /**
     * Converts dp to whole pixels by truncation; 48dp at density 3 gives 144.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Callers set this view's layout height to reserve space for the status bar.
     */
    public View getStatus_bar() {
        return statusBar;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Takes a colour resource id.
     */
    public void setTitleBackgroundColor(int colorResId) {
        // Resolved through ContextCompat, so a colour resource id is expected here, not a colour
        // value.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setBackAction(Action action) {
        backAction = action;
    }

    /**
     * GONE rather than INVISIBLE, so the left actions move into the space the icon frees.
     */
    public void setBackViewShow(boolean show) {
        backView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Adds an action on the right and returns its view: a TextView for text, an ImageView for an
     * image.
     */
    public View addAction(ActionItem item) {
        return addTo(rightLayout, item);
    }

    public View addLeftAction(ActionItem item) {
        return addTo(leftLayout, item);
    }

    /**
     * Removes the actions added on either side; the back view stays.
     */
    public void removeAllActions() {
        rightLayout.removeAllViews();
        // Starts at index 1 to keep the back view, and removes the child count minus one views,
        // which covers every added left action.
        leftLayout.removeViews(1, leftLayout.getChildCount() - 1);
    }

    /**
     * Both kinds of view get 12dp side padding and the full bar height, and the returned view lets
     * callers adjust it later.
     */
    private View addTo(LinearLayout side, final ActionItem item) {
        View view;
        if (item.text != null) {
            TextView textView = new TextView(getContext());
            textView.setText(item.text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(0xff333333);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dp(12), 0, dp(12), 0);
            view = textView;
        } else {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(item.drawableId);
            imageView.setPadding(dp(12), 0, dp(12), 0);
            view = imageView;
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action may be null, in which case a tap does nothing.
                if (item.action != null) {
                    item.action.action(v);
                }
            }
        });
        side.addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
