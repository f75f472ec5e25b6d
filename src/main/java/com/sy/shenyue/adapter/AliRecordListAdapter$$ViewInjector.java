/*
 * Assigns the three TextView fields of AliRecordListAdapter from views found under a source by
 * resource id, and clears them again. inject has to run before those fields are read, and reset
 * nulls each one.
 */
package com.sy.shenyue.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class AliRecordListAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.adapter.AliRecordListAdapter target, Object source) {
    View view;
    // The quoted field description is what ButterKnife reports if no view with this id exists
    // under the source.
    view = finder.findRequiredView(source, R.id.tvData, "field 'tvData'");
    target.tvData = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = (android.widget.TextView) view;
  }

  public static void reset(com.sy.shenyue.adapter.AliRecordListAdapter target) {
    target.tvData = null;
    target.tvMoney = null;
    target.tvStatus = null;
  }
}
