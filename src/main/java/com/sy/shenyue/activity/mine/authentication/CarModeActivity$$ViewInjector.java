/*
 * Assigns CarModeActivity's header image and model list from the source by resource id. No
 * listeners are set here; reset clears both fields.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class CarModeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CarModeActivity activity, Object source) {
    activity.imgTop = (ImageView) finder.findRequiredView(source, R.id.imgTop, "field 'imgTop'");
    activity.imgRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.imgRecyclerView, "field 'imgRecyclerView'");
  }

  public static void reset(CarModeActivity activity) {
    activity.imgTop = null;
    activity.imgRecyclerView = null;
  }
}
