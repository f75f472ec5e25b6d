/*
 * An order-dispatch animation screen. onCreate hides the title bar, starts the ripple background,
 * switches the radar view to searching, and plays the qiang_dan_anim view animation on tvQiang.
 * onDestroy stops the ripple animation. The views are the ones filled by the matching
 * ViewInjector, and the button's click is routed to button().
 */
package com.sy.shenyue.demo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.demo.widget.RadarView;
import com.sy.shenyue.demo.widget.RippleBackground;

public class OrderSendAnimationActivity extends BaseActivity implements DatePicker.OnDateChangedListener {
    private int startHour;
    private int startMinite;
    private int endHour;
    private int endMinite;
    @InjectView(R.id.rbg)
    RippleBackground rbg;
    @InjectView(R.id.radarView)
    RadarView mRadarView;
    @InjectView(R.id.button)
    Button button;
    @InjectView(R.id.tvQiang)
    TextView tvQiang;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_send_animation;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleActionBar().setVisibility(View.GONE);
        rbg.startRippleAnimation();
        mRadarView.setSearching(true);
        // The animation is loaded from resources and attached to tvQiang with startAnimation
        // before start is called on it.
        final Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.qiang_dan_anim);
        tvQiang.startAnimation(mAnimation);
        mAnimation.start();
    }

    @OnClick(R.id.button)
    void button() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ripple that started in onCreate is stopped here, so it does not keep running once
        // the screen is destroyed.
        rbg.stopRippleAnimation();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }
}
