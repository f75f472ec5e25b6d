/*
 * Binds the select-time activity's views. inject looks up each required view by resource id
 * through the finder, casts it and stores it on the target, and makes the release button call the
 * target's btn_release. reset sets those same fields back to null. inject has to run once the
 * layout exists and before any of the fields are read.
 */
package com.sy.shenyue.activity.precious;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.wheel.WheelView;

public class PreciousInvitedSelectTimeActivity$$ViewInjector {
  /**
   * Sets each view field of target from source by id, casting to the declared type. It also makes
   * a click on btn_release call btn_release.
   */
  public static void inject(ButterKnife.Finder finder, final PreciousInvitedSelectTimeActivity target, Object source) {
    target.mYearWheel = (WheelView) finder.findRequiredView(source, R.id.wheelYear, "field 'mYearWheel'");
    target.mMonthWheel = (WheelView) finder.findRequiredView(source, R.id.wheelMonth, "field 'mMonthWheel'");
    target.mDateWheel = (WheelView) finder.findRequiredView(source, R.id.wheelDay, "field 'mDateWheel'");
    target.lyDateTime = (LinearLayout) finder.findRequiredView(source, R.id.lyDateTime, "field 'lyDateTime'");
    target.wheel0 = (com.sy.shenyue.widget.wheelview.WheelView) finder.findRequiredView(source, R.id.wheel0, "field 'wheel0'");
    target.wheel1 = (com.sy.shenyue.widget.wheelview.WheelView) finder.findRequiredView(source, R.id.wheel1, "field 'wheel1'");
    target.wheel2 = (com.sy.shenyue.widget.wheelview.WheelView) finder.findRequiredView(source, R.id.wheel2, "field 'wheel2'");
    target.tvRequirement = (TextView) finder.findRequiredView(source, R.id.tvRequirement, "field 'tvRequirement'");
    // The release button is looked up only so its listener can be attached. No field keeps it, so
    // reset has nothing to clear for it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_release, "method 'btn_release'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // The anonymous listener captures the final target, so a click always reaches the
          // activity that was passed to inject.
          target.btn_release();
        }
      });
  }

  /**
   * Clears every field that inject set so the target stops holding the views. The button's click
   * listener is not removed here.
   */
  public static void reset(PreciousInvitedSelectTimeActivity target) {
    target.mYearWheel = null;
    target.mMonthWheel = null;
    target.mDateWheel = null;
    target.lyDateTime = null;
    target.wheel0 = null;
    target.wheel1 = null;
    target.wheel2 = null;
    target.tvRequirement = null;
  }
}
