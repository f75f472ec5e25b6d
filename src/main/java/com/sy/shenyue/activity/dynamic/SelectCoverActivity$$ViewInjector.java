/*
 * Assigns SelectCoverActivity's preview image and frame list fields from the layout source, and
 * attaches click listeners that call the activity's handler methods.
 */
package com.sy.shenyue.activity.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

/**
 * Binds the preview and list views. It sends ivBack clicks to ivBack and tvcomplte clicks
 * to tvcomplte. All four ids are required in the layout.
 */
public class SelectCoverActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.dynamic.SelectCoverActivity target, Object source) {
    target.iv_image_show = (ImageView) finder.findRequiredView(source, R.id.iv_image_show, "field 'iv_image_show'");
    target.RvList = (RecyclerView) finder.findRequiredView(source, R.id.lv_image, "field 'RvList'");
    // One local view is reused for both clickable ids, because neither of them is kept in a field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.ivBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvcomplte, "method 'tvcomplte'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.tvcomplte();
      }
    });
  }

  /**
   * Only the two field bindings are cleared; the click listeners set in inject stay on their
   * views.
   */
  public static void reset(com.sy.shenyue.activity.dynamic.SelectCoverActivity target) {
    target.iv_image_show = null;
    target.RvList = null;
  }
}
