/*
 * Fills the CarIngActivity view fields from a source by resource id and sends clicks on the cancel
 * button to the activity's onViewClicked. reset clears the same four fields afterwards.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class CarIngActivity$$ViewInjector {
  /**
   * The activity parameter is final so the anonymous click listener below can capture it. Each
   * quoted description names the field in the error that findRequiredView raises when the id is
   * absent.
   */
  public static void inject(ButterKnife.Finder finder, final CarIngActivity activity, Object source) {
    activity.tvAuType = (TextView) finder.findRequiredView(source, R.id.tvAuType, "field 'tvAuType'");
    activity.ivCarIcon = (ImageView) finder.findRequiredView(source, R.id.ivCarIcon, "field 'ivCarIcon'");
    activity.ivCarBook = (ImageView) finder.findRequiredView(source, R.id.ivCarBook, "field 'ivCarBook'");
    View view;
    view = finder.findRequiredView(source, R.id.btnCancle, "field 'btnCancle' and method 'onViewClicked'");
    activity.btnCancle = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          activity.onViewClicked();
        }
      });
  }

  /**
   * Only the field references are nulled here; the click listener stays attached to the button
   * view.
   */
  public static void reset(CarIngActivity activity) {
    activity.tvAuType = null;
    activity.ivCarIcon = null;
    activity.ivCarBook = null;
    activity.btnCancle = null;
  }
}
