/*
 * Connects a SincereSelectTimeActivity to its layout. inject looks up each view by id in source
 * and stores it in the matching field. It also sends clicks on the four date-type text views to
 * onViewClicked. reset clears those same fields.
 */
package com.sy.shenyue.activity.sincere;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.wheelview.WheelView;

public class SincereSelectTimeActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is missing from source, and the quoted text names the field
   * or method in that failure. The clickable views go through the shared view variable because
   * both the field and the click listener need them.
   */
  public static void inject(ButterKnife.Finder finder, final SincereSelectTimeActivity target, Object source) {
    View view;
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvWorking, "field 'tvWorking' and method 'onViewClicked'");
    target.tvWorking = (TextView) view;
    // The listener holds the final target, so clicks on any of the four views reach the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAnyTime, "field 'tvAnyTime' and method 'onViewClicked'");
    target.tvAnyTime = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWeekDay, "field 'tvWeekDay' and method 'onViewClicked'");
    target.tvWeekDay = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAppointTime, "field 'tvAppointTime' and method 'onViewClicked'");
    target.tvAppointTime = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.lyDateType = (LinearLayout) finder.findRequiredView(source, R.id.lyDateType, "field 'lyDateType'");
    target.lyDateTime = (LinearLayout) finder.findRequiredView(source, R.id.lyDateTime, "field 'lyDateTime'");
    target.wheel0 = (WheelView) finder.findRequiredView(source, R.id.wheel0, "field 'wheel0'");
    target.wheel1 = (WheelView) finder.findRequiredView(source, R.id.wheel1, "field 'wheel1'");
    target.wheel2 = (WheelView) finder.findRequiredView(source, R.id.wheel2, "field 'wheel2'");
    target.wheel3 = (WheelView) finder.findRequiredView(source, R.id.wheel3, "field 'wheel3'");
  }

  /**
   * Sets to null every field that inject fills, so the activity keeps no view references after
   * this call; the two lists must name the same fields.
   */
  public static void reset(SincereSelectTimeActivity target) {
    target.recyclerView = null;
    target.tvWorking = null;
    target.tvAnyTime = null;
    target.tvWeekDay = null;
    target.tvAppointTime = null;
    target.lyDateType = null;
    target.lyDateTime = null;
    target.wheel0 = null;
    target.wheel1 = null;
    target.wheel2 = null;
    target.wheel3 = null;
  }
}
