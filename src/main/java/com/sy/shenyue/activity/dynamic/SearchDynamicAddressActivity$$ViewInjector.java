/*
 * Fills the four view fields of SearchDynamicAddressActivity from a layout source and clears them
 * again. inject must run before the activity touches rvList, imgBack, etAddress or lyNoData.
 */
package com.sy.shenyue.activity.dynamic;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SearchDynamicAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.dynamic.SearchDynamicAddressActivity target, Object source) {
    // findRequiredView fails when an id is absent from the layout, and the quoted text names the
    // field in that failure.
    target.rvList = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'rvList'");
    target.imgBack = (ImageView) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.etAddress = (EditText) finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.lyNoData = (LinearLayout) finder.findRequiredView(source, R.id.lyNoData, "field 'lyNoData'");
  }

  /**
   * Sets every field that inject filled back to null, so the activity holds no views after reset.
   */
  public static void reset(com.sy.shenyue.activity.dynamic.SearchDynamicAddressActivity target) {
    target.rvList = null;
    target.imgBack = null;
    target.etAddress = null;
    target.lyNoData = null;
  }
}
