/*
 * Popup filter menu for a feed with three choices (all, hot and followed) that tells its listener
 * which one was picked and marks it with the selected icon and colour. Taps are ignored entirely
 * when no listener is set. The hot and followed choices need a logged-in user; otherwise the popup
 * opens PhoneLoginActivity and closes without changing the selection or calling the listener. The
 * highlight stays on the views, so showing the same instance again shows the last choice.
 */
package com.sy.shenyue.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.login.PhoneLoginActivity;

/**
 * 动态筛选弹窗（全部、热门、关注）
 */
public class ScreenDynaicPop extends PopupWindow {
    private View popView;
    Activity activity;

    LinearLayout allLayout, hotLayout, followLayout;
    ImageView allIcon, hotIcon, followIcon;

    TextView allText, hotText, followText;

    public ScreenDynaicPop(final Activity activity) {
        super(activity);
        popView = LayoutInflater.from(activity).inflate(R.layout.pop_dynamic_screen_layout, null);
        setContentView(popView);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimTools);
        // Outside touches and focus let the popup close when tapped elsewhere. The background is
        // 0x00000000, a fully transparent colour, so only the layout itself is visible.
        setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        allLayout = (LinearLayout) popView.findViewById(R.id.llAll);
        hotLayout = (LinearLayout) popView.findViewById(R.id.llHot);
        followLayout = (LinearLayout) popView.findViewById(R.id.llFollow);

        allIcon = (ImageView) popView.findViewById(R.id.ivAll);
        hotIcon = (ImageView) popView.findViewById(R.id.ivHot);
        followIcon = (ImageView) popView.findViewById(R.id.ivFollow);

        allText = (TextView) popView.findViewById(R.id.tvAll);
        hotText = (TextView) popView.findViewById(R.id.tvHot);
        followText = (TextView) popView.findViewById(R.id.tvFollow);

        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener nothing happens on tap, not even a dismiss.
                if (listener!=null){
                    listener.onAllSelected();
                    // resetFilters clears every option first and then the chosen one is redrawn as
                    // selected, so exactly one option looks selected.
                    resetFilters();
                    allIcon.setImageResource(R.drawable.dynaic_all_select);
                    allText.setTextColor(ContextCompat.getColor(activity,R.color.c1));
                    dismiss();
                }

            }
        });

        hotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    // The login check comes before any notification, so a logged-out user never
                    // reaches onHotSelected and the highlight stays on the previous choice.
                    if (!PrefManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(activity, PhoneLoginActivity.class);
                        activity.startActivity(intent);
                        dismiss();
                    }else{
                        listener.onHotSelected();
                        resetFilters();
                        hotIcon.setImageResource(R.drawable.dynaic_hot_select);
                        hotText.setTextColor(ContextCompat.getColor(activity,R.color.c1));
                        dismiss();
                    }

                }
            }
        });

        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    // Same login gate as the hot option, for onFollowSelected.
                    if (!PrefManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(activity, PhoneLoginActivity.class);
                        activity.startActivity(intent);
                        dismiss();
                    }else{
                        listener.onFollowSelected();
                        resetFilters();
                        followIcon.setImageResource(R.drawable.dynaic_follow_select);
                        followText.setTextColor(ContextCompat.getColor(activity,R.color.c1));
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Puts all three options in the unselected state: colour c3 and the unselect icons.
     */
    private void resetFilters(){
        allText.setTextColor(ContextCompat.getColor(activity,R.color.c3));
        hotText.setTextColor(ContextCompat.getColor(activity,R.color.c3));
        followText.setTextColor(ContextCompat.getColor(activity,R.color.c3));

        allIcon.setImageResource(R.drawable.dynaic_all_unselect);
        hotIcon.setImageResource(R.drawable.dynaic_hot_unselect);
        followIcon.setImageResource(R.drawable.dynaic_follow_unselect);
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read at click time, so it may be set after construction, but it must be set before the first
     * tap for any option to respond.
     */
    OnClickListener listener;

    public interface OnClickListener {
        void onAllSelected();
        void onHotSelected();
        void onFollowSelected();
    }

    /**
     * Changes the alpha of the host activity's whole window, for example 0.5f while the popup
     * shows and 1f afterwards; nothing in this class calls it, so the caller must restore the
     * value itself.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

}
