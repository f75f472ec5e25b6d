/*
 * Binds ApplyCashActivity's views to its fields and attaches click listeners to two of them.
 * tvSetOrChange runs onAliAccountClick and tvToGetCash runs onSubmitClick. Every view looked up
 * here is also stored in a field, so reset can null all eight.
 */
package com.sy.shenyue.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class ApplyCashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ApplyCashActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvApplyMoney, "field 'tvApplyMoney'");
    target.tvApplyMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.etApplyMoney, "field 'etApplyMoney'");
    target.etApplyMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvAliAccountInfo, "field 'tvAliAccountInfo'");
    target.tvAliAccountInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAliAccount, "field 'tvAliAccount'");
    target.tvAliAccount = (TextView) view;
    // This view is both stored in a field and given a listener. The quoted text only describes the
    // binding; the listener below calls onAliAccountClick.
    view = finder.findRequiredView(source, R.id.tvSetOrChange, "field 'tvSetOrChange' and method 'tvSetOrChange'");
    target.tvSetOrChange = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Opens the account screen for a result; the returned account comes back through
          // onActivityResult.
          target.onAliAccountClick();
        }
      });
    // The submit view is handled the same way as tvSetOrChange: stored, then given a click
    // listener.
    view = finder.findRequiredView(source, R.id.tvToGetCash, "field 'tvToGetCash' and method 'setTvToGetCash'");
    target.tvToGetCash = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // onSubmitClick validates the account and the amount before any withdrawal request is
          // sent.
          target.onSubmitClick();
        }
      });
    // The record list and its container are bound separately, so the activity can hide the whole
    // section when there are no records.
    view = finder.findRequiredView(source, R.id.rvRecordList, "field 'rvRecordList'");
    target.rvRecordList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llRecordList, "field 'llRecordList'");
    target.llRecordList = (LinearLayout) view;
  }

  /**
   * Clears all eight fields. The listeners set in inject stay on their views.
   */
  public static void reset(ApplyCashActivity target) {
    target.tvApplyMoney = null;
    target.etApplyMoney = null;
    target.tvAliAccountInfo = null;
    target.tvAliAccount = null;
    target.tvSetOrChange = null;
    target.tvToGetCash = null;
    target.rvRecordList = null;
    target.llRecordList = null;
  }
}
