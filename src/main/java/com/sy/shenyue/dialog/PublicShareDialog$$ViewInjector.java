/*
 * Connects PublicShareDialog to its layout. It stores the tip TextView into tvText and attaches
 * click listeners that route the five platform rows and the cancel text to the dialog's share and
 * cancel methods. Every id is required, so a layout missing any of them makes inject fail before
 * any listener is attached.
 */
package com.sy.shenyue.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class PublicShareDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PublicShareDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
    // The cast assumes the tvText view is a TextView; any other view type throws
    // ClassCastException here.
    target.tvText = (TextView) view;

    view = finder.findRequiredView(source, R.id.llWXFriend, "method 'llWXFriend'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.shareToWeixin();
      }
    });
    view = finder.findRequiredView(source, R.id.llWXCircle, "method 'llWXCircle'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.shareToWeixinCircle();
      }
    });
    view = finder.findRequiredView(source, R.id.llWeiBo, "method 'llWeiBo'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.shareToSina();
      }
    });
    view = finder.findRequiredView(source, R.id.llqqZone, "method 'llqqZone'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.shareToQzone();
      }
    });
    view = finder.findRequiredView(source, R.id.llqqFriend, "method 'llqqFriend'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.shareToQq();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancle, "method 'tvCancle'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onCancelClick();
      }
    });
  }

  /**
   * Clears only tvText, the sole view kept in a field; the click listeners stay on their views.
   */
  public static void reset(PublicShareDialog target) {
    target.tvText = null;
  }
}
