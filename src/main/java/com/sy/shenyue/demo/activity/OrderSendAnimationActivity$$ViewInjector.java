/*
 * Binds four views of OrderSendAnimationActivity in ButterKnife's inject/reset form and wires the
 * button's click to target.button(). Each view is found as required in source and cast to its
 * field type, and reset nulls all four fields.
 */
package com.sy.shenyue.demo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.demo.widget.RadarView;
import com.sy.shenyue.demo.widget.RippleBackground;

public class OrderSendAnimationActivity$$ViewInjector {
    /**
     * 视图注入
     *
     * @param finder
     * @param target 依赖注入的类
     * @param source 查找控件的来源
     */
    public static void inject(ButterKnife.Finder finder, final OrderSendAnimationActivity target, Object source) {
        View viewById = finder.findRequiredView(source, R.id.rbg, "field 'rbg'");
        // 依赖注入的类属性， 调用activity的findViewById
        target.rbg = (RippleBackground) viewById;

        // The id radarView fills the field mRadarView.
        View viewById1 = finder.findRequiredView(source, R.id.radarView, "field 'mRadarView'");

        target.mRadarView = (RadarView) viewById1;

        // The description names both a field and a method because this view also gets a click
        // handler below.
        View viewById2 = finder.findRequiredView(source, R.id.button, "field 'button' and method 'button'");

        target.button = (Button) viewById2;

        // target is final so the anonymous listener can capture it and forward each click to the
        // activity's button().
        viewById2.setOnClickListener(new View.OnClickListener() {
            // view的点击事件调用此类方法
            @Override
            public void onClick(View v) {
                target.button();
            }
        });

        View viewById3 = finder.findRequiredView(source, R.id.tvQiang, "field 'tvQiang'");

        target.tvQiang = (TextView) viewById3;

    }

    /**
     * Only the fields are cleared; the click listener set in inject stays attached to the view.
     */
    public static void reset(OrderSendAnimationActivity target) {
        target.rbg = null;
        target.mRadarView = null;
        target.button = null;
        target.tvQiang = null;


    }
}
