/*
 * Binds the time-and-fee screen's views into an AloneSelectTimeActivity and later clears those
 * references. inject looks up each view by id in source through the ButterKnife finder and casts
 * it to its field's type. findRequiredView fails rather than leaving a field null when an id is
 * absent. Two different WheelView classes are cast here, matching the two widget packages the
 * activity's fields use.
 */
package com.sy.shenyue.activity.alone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.wheel.WheelView;

public class AloneSelectTimeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.alone.AloneSelectTimeActivity target, Object source) {
    target.mYearWheel = (WheelView) finder.findRequiredView(source, R.id.wheelYear, "field 'mYearWheel'");
    target.mMonthWheel = (WheelView) finder.findRequiredView(source, R.id.wheelMonth, "field 'mMonthWheel'");
    target.mDateWheel = (WheelView) finder.findRequiredView(source, R.id.wheelDay, "field 'mDateWheel'");
    target.wheel0 = (com.sy.shenyue.widget.wheelview.WheelView) finder.findRequiredView(source, R.id.wheel0, "field 'wheel0'");
    target.wheel1 = (com.sy.shenyue.widget.wheelview.WheelView) finder.findRequiredView(source, R.id.wheel1, "field 'wheel1'");
    target.wheel2 = (com.sy.shenyue.widget.wheelview.WheelView) finder.findRequiredView(source, R.id.wheel2, "field 'wheel2'");
    target.tvPriceHint = (TextView) finder.findRequiredView(source, R.id.tvPriceHint, "field 'tvPriceHint'");
    target.etPayMoney = (EditText) finder.findRequiredView(source, R.id.etPayMoney, "field 'etPayMoney'");
    // The release button is looked up only to attach a click listener that forwards each tap to
    // target.btn_release, so no field keeps a reference to it.
    finder.<View>findRequiredView(source, R.id.btn_release, "method 'btn_release'")
      .setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(
          View view) {
          target.btn_release(view);
        }
      });
  }

  /**
   * Only the eight fields are nulled; the listener set on the release button stays attached.
   */
  public static void reset(com.sy.shenyue.activity.alone.AloneSelectTimeActivity target) {
    target.mYearWheel = null;
    target.mMonthWheel = null;
    target.mDateWheel = null;
    target.wheel0 = null;
    target.wheel1 = null;
    target.wheel2 = null;
    target.tvPriceHint = null;
    target.etPayMoney = null;
  }
}
