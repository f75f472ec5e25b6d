package com.sy.shenyue.activity.sincere;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.wheelview.WheelView;

public class SincereInvitedSelectTimeActivity$$ViewInjector {
  /**
   * Assigns the three views by id before initViews and initRecyclerView use them.
   * The casts must match the layout's view types.
   */
  public static void inject(ButterKnife.Finder finder, final SincereInvitedSelectTimeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.wheel0, "field 'wheel0'");
    target.wheel0 = (WheelView) view;
    view = finder.findRequiredView(source, R.id.wheel1, "field 'wheel1'");
    target.wheel1 = (WheelView) view;
  }

  /**
   * After reset the fields are null, so wheel and grid code must not run.
   */
  public static void reset(SincereInvitedSelectTimeActivity target) {
    target.recyclerView = null;
    target.wheel0 = null;
    target.wheel1 = null;
  }
}
