/*
 * Binds AboutUsActivity's version label: inject looks up the required view by its id and stores it
 * in the field, and reset clears that field back to null.
 */
package com.sy.shenyue.activity.mine.set;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.sy.shenyue.R;

public class AboutUsActivity$$ViewInjector {
  public static void inject(Finder finder, final com.sy.shenyue.activity.mine.set.AboutUsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvVersionName, "field 'tvVersionName'");
    target.tvVersionName = (android.widget.TextView) view;
  }

  public static void reset(com.sy.shenyue.activity.mine.set.AboutUsActivity target) {
    target.tvVersionName = null;
  }
}
