/*
 * Binds the views of OneTouchPayOrderActivity's layout to its fields and click handlers. inject
 * looks up each required view by id through the finder and casts it into the matching activity
 * field. For the three checkboxes, the coupon row and the confirm button, it also attaches a
 * listener that forwards the click to an activity method. reset later nulls the same fields.
 * inject has to run after the layout is set, because every lookup here is a required one.
 */
package com.sy.shenyue.activity.onetouch;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class OneTouchPayOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OneTouchPayOrderActivity target,
      Object source) {
    // Holds each view that needs both a field and a listener, so one lookup serves both.
    View view;
    target.tvAdress = (TextView) finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvCountDownTime = (TextView) finder.findRequiredView(source, R.id.tvCountDownTime, "field 'tvCountDownTime'");
    target.tvOrderPayNum = (TextView) finder.findRequiredView(source, R.id.tvOrderPayNum, "field 'tvOrderPayNum'");
    target.tvNeedPayNum = (TextView) finder.findRequiredView(source, R.id.tvNeedPayNum, "field 'tvNeedPayNum'");
    view = finder.findRequiredView(source, R.id.cbBalance, "field 'cbBalance' and method 'onFfClicked'");
    target.cbBalance = (CheckBox) view;
    // All three payment checkboxes route to the same onFfClicked, which tells them apart by the
    // clicked view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onFfClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.cbAli, "field 'cbAli' and method 'onFfClicked'");
    target.cbAli = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onFfClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.cbWX, "field 'cbWX' and method 'onFfClicked'");
    target.cbWX = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onFfClicked(clicked);
        }
      });
    target.tvRegion = (TextView) finder.findRequiredView(source, R.id.tvRegion, "field 'tvRegion'");
    view = finder.findRequiredView(source, R.id.rlRegion, "field 'rlRegion' and method 'rlRegion'");
    target.rlRegion = (RelativeLayout) view;
    // A click on the coupon row opens the coupon list through openCouponList.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.openCouponList();
        }
      });
    // The confirm button is only wired to btnSure and is not kept in any field.
    view = finder.findRequiredView(source, R.id.btnSure, "method 'btnSure'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.btnSure();
        }
      });
  }

  /**
   * Clears every field that inject assigned, so the activity stops holding those views.
   */
  public static void reset(OneTouchPayOrderActivity target) {
    target.tvAdress = null;
    target.tvTime = null;
    target.tvCountDownTime = null;
    target.tvOrderPayNum = null;
    target.tvNeedPayNum = null;
    target.cbBalance = null;
    target.cbAli = null;
    target.cbWX = null;
    target.tvRegion = null;
    target.rlRegion = null;
  }
}
