/*
 * Binds BindPhoneActivity's views and click handlers. inject looks up each view id in source
 * through the Finder, stores five views in the activity's fields, and attaches listeners that call
 * the activity's handler methods. reset clears those fields again. inject must run once the layout
 * is in place, since each required lookup fails when its id is absent.
 */
package com.sy.shenyue.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

// Generated code from Butter Knife. Do not modify!
public class BindPhoneActivity$$ViewInjector {
  /**
   * The shared view local holds each lookup in turn; each description string names the field and
   * method for the error raised when the view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.login.BindPhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
    target.etUserName = (EditText) view;
    view = finder.findRequiredView(source, R.id.etVerification, "field 'etVerification'");
    target.etVerification = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvWomen, "field 'tvWomen' and method 'setTvWomen'");
    target.tvWomen = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(android.view.View p0) {
          target.setTvWomen();
        }
      });
    view = finder.findRequiredView(source, R.id.tvMen, "field 'tvMen' and method 'setTvMen'");
    target.tvMen = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(android.view.View p0) {
          target.setTvMen();
        }
      });
    view = finder.findRequiredView(source, R.id.tvGetVerification, "field 'tvGetVerification' and method 'setEtVerification'");
    target.tvGetVerification = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(android.view.View p0) {
          target.setEtVerification();
        }
      });
    // The back and next views only get listeners and are not stored, so reset has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'ivBack'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(android.view.View p0) {
          target.ivBack();
        }
      });
    view = finder.findRequiredView(source, R.id.btnNext, "method 'btnNext'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(android.view.View p0) {
          target.btnNext();
        }
      });
  }

  /**
   * Drops the five stored view references so the activity no longer holds the view tree; the click
   * listeners stay attached to their views.
   */
  public static void reset(com.sy.shenyue.activity.login.BindPhoneActivity target) {
    target.etUserName = null;
    target.etVerification = null;
    target.tvWomen = null;
    target.tvMen = null;
    target.tvGetVerification = null;
  }
}
