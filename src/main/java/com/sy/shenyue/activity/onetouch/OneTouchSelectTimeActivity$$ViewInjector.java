/*
 * Binds OneTouchSelectTimeActivity's views into its fields and hooks three click targets to its
 * methods. inject must run after the activity's layout is set, because every view is looked up in
 * source by id. reset clears the view fields afterwards.
 */
package com.sy.shenyue.activity.onetouch;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.wheel.WheelView;

public class OneTouchSelectTimeActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails, with the quoted description in its message, if the id is
     * absent from source. The first three fields use the project's wheel.WheelView, while wheel0
     * to wheel2 use the separate wheelview.WheelView type.
     */
    public static void inject(ButterKnife.Finder finder, final OneTouchSelectTimeActivity target, Object source) {
        target.mYearWheel = (WheelView) finder.findRequiredView(source, R.id.wheelYear, "field 'mYearWheel'");
        target.mMonthWheel = (WheelView) finder.findRequiredView(source, R.id.wheelMonth, "field 'mMonthWheel'");
        target.mDateWheel = (WheelView) finder.findRequiredView(source, R.id.wheelDay, "field 'mDateWheel'");
        // The hour, minute and duration wheels are a different widget class from the year, month
        // and day wheels. Their casts name that class in full because the simple name WheelView is
        // already imported.
        target.wheel0 = (com.sy.shenyue.widget.wheelview.WheelView) finder.findRequiredView(source, R.id.wheel0, "field 'wheel0'");
        target.wheel1 = (com.sy.shenyue.widget.wheelview.WheelView) finder.findRequiredView(source, R.id.wheel1, "field 'wheel1'");
        target.wheel2 = (com.sy.shenyue.widget.wheelview.WheelView) finder.findRequiredView(source, R.id.wheel2, "field 'wheel2'");
        target.etPayMoney = (EditText) finder.findRequiredView(source, R.id.etPayMoney, "field 'etPayMoney'");
        View view;
        // One lookup serves both the field and its click handler, which calls
        // tvHourValue.
        view = finder.findRequiredView(source, R.id.tvHourValue, "field 'RtvHourValue' and method 'tvHourValue'");
        target.RtvHourValue = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.tvHourValue();
            }
        });
        // A click on this view calls selectCountType, which switches pricing to per-count.
        view = finder.findRequiredView(source, R.id.tvCountValue, "field 'tvCountValue' and method 'tvCountValue'");
        target.tvCountValue = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.selectCountType();
            }
        });
        target.tvCompany = (TextView) finder.findRequiredView(source, R.id.tvCompany, "field 'tvCompany'");
        // The release button is bound only for clicks. btn_release runs every check before
        // returning a result.
        finder.<View>findRequiredView(source, R.id.btn_release, "method 'btn_release'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.btn_release();
            }
        });
    }

    /**
     * Only the fields are nulled, so listeners already set on the views stay in place. The release
     * button has no field and so has nothing to clear.
     */
    public static void reset(OneTouchSelectTimeActivity target) {
        target.mYearWheel = null;
        target.mMonthWheel = null;
        target.mDateWheel = null;
        target.wheel0 = null;
        target.wheel1 = null;
        target.wheel2 = null;
        target.etPayMoney = null;
        target.RtvHourValue = null;
        target.tvCountValue = null;
        target.tvCompany = null;
    }
}
