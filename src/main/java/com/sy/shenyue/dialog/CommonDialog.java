/*
 * Builds a small rounded dialog entirely in code: a title, a message, a divider and two
 * equal-width buttons. Everything is created in the constructor, so callers can use the getters to
 * change texts and click actions before showing it. Its width is set to four fifths of the screen
 * when it is created.
 */
package com.sy.shenyue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.shenyue.R;

/**
 * Centred alert with a title, a message and two buttons: the left one (cancel) and the right one
 * (confirm). Callers set the texts and the right button's action; both buttons close the dialog
 * until a caller gives them another action. The order id, when given, stays with the dialog.
 */
public class CommonDialog extends Dialog {

    /**
     * Id of the order the dialog is about. It is null when the one-argument constructor is used.
     */
    public final String orderId;

    private final TextView titleView;
    private final TextView messageView;
    private final TextView leftButton;
    private final TextView rightButton;

    public CommonDialog(Context context) {
        this(context, null);
    }

    public CommonDialog(Context context, String orderId) {
        super(context, R.style.dialog);
        this.orderId = orderId;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        panel.setBackground(background);

        titleView = text(context, 17, 0xff333333);
        titleView.setText("提示");
        titleView.setPadding(dp(20), dp(20), dp(20), 0);
        panel.addView(titleView);
        messageView = text(context, 15, 0xff666666);
        messageView.setPadding(dp(20), dp(16), dp(20), dp(20));
        panel.addView(messageView);

        View line = new View(context);
        line.setBackgroundColor(0xffe5e5e5);
        // 1 px divider between the message and the button row.
        panel.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        panel.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        leftButton = text(context, 16, 0xff666666);
        leftButton.setText("取消");
        // Zero width with weight 1 on both buttons gives each one half of the row, minus the 1 px
        // split.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View split = new View(context);
        split.setBackgroundColor(0xffe5e5e5);
        buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        rightButton = text(context, 16, 0xffff5a5f);
        rightButton.setText("确定");
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // Both buttons start with the same dismiss action. A caller's setOnClickListener replaces
        // it, so that caller must dismiss the dialog itself.
        leftButton.setOnClickListener(close);
        rightButton.setOnClickListener(close);
        // The content is set in the constructor, not in onCreate, so the views returned by the
        // getters already exist before show().
        setContentView(panel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is 80% of the screen width; for example 1080 px gives 864 px.
        getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Converts dp to pixels for the current screen and truncates. For example, 8 dp at density 3
     * gives 24 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return messageView;
    }

    public TextView getCancelButton() {
        return leftButton;
    }

    public TextView getConfirmButton() {
        return rightButton;
    }
}
