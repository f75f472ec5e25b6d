/*
 * Binds the views of the ask screen into the fields of a PreciousSelectAskActivity and routes
 * their clicks to its handler methods, and reset clears those fields again. inject looks up each
 * view in source by resource id and casts it to the field's type. For clickable views it also
 * attaches a listener that forwards the clicked view. The quoted description passed with each
 * lookup names the field and method that depend on that id, so a missing view can be reported in
 * those terms.
 */
package com.sy.shenyue.activity.precious;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.wheelview.WheelView;

public class PreciousSelectAskActivity$$ViewInjector {
    /**
     * Four handlers share the clicks. The three gender views go to onViewClicked, the three
     * date-type views to tvWorking, the two unit views to etPayMoney, and the release button to
     * btn_release. Each handler tells its views apart by getId(). The target is final because
     * every anonymous listener captures it.
     */
    public static void inject(ButterKnife.Finder finder, final PreciousSelectAskActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvUnlimite, "field 'tvUnlimite' and method 'onViewClicked'");
        target.tvUnlimite = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvWomen, "field 'tvWomen' and method 'onViewClicked'");
        target.tvWomen = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvMen, "field 'tvMen' and method 'onViewClicked'");
        target.tvMen = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The listener calls the method tvWorking(View), not the field of the same name assigned
        // just above.
        view = finder.findRequiredView(source, R.id.tvWorking, "field 'tvWorking' and method 'tvWorking'");
        target.tvWorking = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.tvWorking(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvAnyTime, "field 'tvAnyTime' and method 'tvWorking'");
        target.tvAnyTime = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.tvWorking(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvWeekDay, "field 'tvWeekDay' and method 'tvWorking'");
        target.tvWeekDay = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.tvWorking(p0);
                    }
                });
        // These views get fields only and no listener, because the activity drives the wheels
        // itself.
        target.lyDateType = (LinearLayout) finder.findRequiredView(source, R.id.lyDateType, "field 'lyDateType'");
        target.wheel0 = (WheelView) finder.findRequiredView(source, R.id.wheel0, "field 'wheel0'");
        target.wheel1 = (WheelView) finder.findRequiredView(source, R.id.wheel1, "field 'wheel1'");
        // The unit views call the method etPayMoney(View), which is separate from the EditText
        // field etPayMoney bound a few lines below.
        view = finder.findRequiredView(source, R.id.tvHourValue, "field 'tvHourValue' and method 'etPayMoney'");
        target.tvHourValue = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.etPayMoney(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvCountValue, "field 'tvCountValue' and method 'etPayMoney'");
        target.tvCountValue = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.etPayMoney(p0);
                    }
                });
        target.tvPriceHint = (TextView) finder.findRequiredView(source, R.id.tvPriceHint, "field 'tvPriceHint'");
        target.etPayMoney = (EditText) finder.findRequiredView(source, R.id.etPayMoney, "field 'etPayMoney'");
        // The release button is bound only as a click source, with no field, so reset has nothing
        // of its own to clear.
        view = finder.findRequiredView(source, R.id.btn_release, "method 'btn_release'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.btn_release(p0);
                    }
                });
    }

    /**
     * Nulls every field that inject assigned, so the target no longer holds the views. The
     * listeners set on the views are left in place.
     */
    public static void reset(PreciousSelectAskActivity target) {
        target.tvUnlimite = null;
        target.tvWomen = null;
        target.tvMen = null;
        target.tvWorking = null;
        target.tvAnyTime = null;
        target.tvWeekDay = null;
        target.lyDateType = null;
        target.wheel0 = null;
        target.wheel1 = null;
        target.tvHourValue = null;
        target.tvCountValue = null;
        target.tvPriceHint = null;
        target.etPayMoney = null;
    }
}
