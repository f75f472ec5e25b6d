/*
 * Wires ReplySignDialog's layout: it stores the required RecyclerView into rvGiftRecive and routes
 * taps on the cancel and send views to onCancelClick and onSendClick. Missing ids make inject
 * fail; reset clears only the stored RecyclerView.
 */
package com.sy.shenyue.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class ReplySignDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReplySignDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvGiftRecive, "field 'rvGiftRecive'");
    target.rvGiftRecive = (RecyclerView) view;

    view = finder.findRequiredView(source, R.id.tvCancel, "method 'tvCancel'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onCancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSend, "method 'tvSend'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onSendClick();
      }
    });
  }

  public static void reset(ReplySignDialog target) {
    target.rvGiftRecive = null;
  }
}
