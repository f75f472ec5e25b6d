/*
 * Connects the verification-center layout to AuCenterActivity. It finds the status texts, time
 * texts and icons for the identity, vehicle, video and business rows by id and assigns them to the
 * activity's fields. Each row container gets a listener that forwards taps to the activity. Only
 * the business row has no time view bound.
 */
package com.sy.shenyue.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

/**
 * Binds eleven views and wires four row taps. The click targets have their own names: llIDAu calls
 * llIDAu, llBusinessAu calls llBusinessAu, llCarAu calls onCarAuClick, and
 * llVideoAu calls onVideoAuClick.
 */
public class AuCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.mine.AuCenterActivity target, Object source) {
    // One local View variable is reused for all four row lookups; each listener captures target
    // rather than the view.
    View view;
    target.tvIDAuType = (TextView) finder.findRequiredView(source, R.id.tvIDAuType, "field 'tvIDAuType'");
    target.tvCarAuType = (TextView) finder.findRequiredView(source, R.id.tvCarAuType, "field 'tvCarAuType'");
    target.tvVideoAuType = (TextView) finder.findRequiredView(source, R.id.tvVideoAuType, "field 'tvVideoAuType'");
    target.tvIDAuTime = (TextView) finder.findRequiredView(source, R.id.tvIDAuTime, "field 'tvIDAuTime'");
    target.tvCarAuTime = (TextView) finder.findRequiredView(source, R.id.tvCarAuTime, "field 'tvCarAuTime'");
    target.tvVideoAuTime = (TextView) finder.findRequiredView(source, R.id.tvVideoAuTime, "field 'tvVideoAuTime'");
    target.imgId = (ImageView) finder.findRequiredView(source, R.id.imgId, "field 'imgId'");
    target.imgCar = (ImageView) finder.findRequiredView(source, R.id.imgCar, "field 'imgCar'");
    target.imgVideo = (ImageView) finder.findRequiredView(source, R.id.imgVideo, "field 'imgVideo'");
    target.imgBusiness = (ImageView) finder.findRequiredView(source, R.id.imgBusiness, "field 'imgBusiness'");
    target.tvBusinessType = (TextView) finder.findRequiredView(source, R.id.tvBusinessType, "field 'tvBusinessType'");
    // The quoted description only labels the view in the error that a failed lookup reports.
    view = finder.findRequiredView(source, R.id.llIDAu, "method 'llIDAu'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.llIDAu();
        }
      });
    view = finder.findRequiredView(source, R.id.llBusinessAu, "method 'llBusinessAu'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.llBusinessAu();
        }
      });
    // The description says 'llCarAu' but the listener calls onCarAuClick; only the label string
    // carries the old name.
    view = finder.findRequiredView(source, R.id.llCarAu, "method 'llCarAu'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onCarAuClick();
        }
      });
    // This row follows the same pattern: it is labelled 'llVideoAu' and its taps go to
    // onVideoAuClick.
    view = finder.findRequiredView(source, R.id.llVideoAu, "method 'llVideoAu'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onVideoAuClick();
        }
      });
  }

  /**
   * The click listeners stay attached to the row views; only the eleven field references go back
   * to null.
   */
  public static void reset(com.sy.shenyue.activity.mine.AuCenterActivity target) {
    target.tvIDAuType = null;
    target.tvCarAuType = null;
    target.tvVideoAuType = null;
    target.tvIDAuTime = null;
    target.tvCarAuTime = null;
    target.tvVideoAuTime = null;
    target.imgId = null;
    target.imgCar = null;
    target.imgVideo = null;
    target.imgBusiness = null;
    target.tvBusinessType = null;
  }
}
