/*
 * Connects MySignActivity to its layout. It fills the four view fields from the given source and
 * sends taps on the rule text and the sign row to the activity's tvSignRule and llSign methods.
 * The reset method clears those fields again.
 */
package com.sy.shenyue.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class MySignActivity$$ViewInjector {
  /**
   * Every lookup is required, so each of the six ids must be in the layout that source holds. The
   * quoted label names the field or method that has no view.
   */
  public static void inject(ButterKnife.Finder finder, final MySignActivity target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.tvToday = (TextView) finder.findRequiredView(source, R.id.tvToday, "field 'tvToday'");
    target.tvSign = (TextView) finder.findRequiredView(source, R.id.tvSign, "field 'tvSign'");
    target.tvSignContinuty = (TextView) finder.findRequiredView(source, R.id.tvSignContinuty, "field 'tvSignContinuty'");
    finder.<View>findRequiredView(source, R.id.tvSignRule, "method 'tvSignRule'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.tvSignRule();
        }
      });
    finder.<View>findRequiredView(source, R.id.llSign, "method 'llSign'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.llSign();
        }
      });
  }

  /**
   * Only the four fields are set to null; the two click listeners stay on their views.
   */
  public static void reset(MySignActivity target) {
    target.mRecyclerView = null;
    target.tvToday = null;
    target.tvSign = null;
    target.tvSignContinuty = null;
  }
}
