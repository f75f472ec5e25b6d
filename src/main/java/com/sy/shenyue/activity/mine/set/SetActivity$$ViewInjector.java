/*
 * Binds SetActivity's settings screen by storing the cache-size label in tvCleanCache and giving
 * eleven rows and the exit button a click listener. Each listener passes the clicked view to the
 * single selectClicked method, which tells them apart by id. Every lookup uses findRequiredView,
 * so a layout missing any of these ids fails during binding instead of on click.
 */
package com.sy.shenyue.activity.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SetActivity target, Object source) {
    View view;
    // tvCleanCache is the only view kept in a field, since refreshCacheSize and the clear-cache
    // dialog write its text later.
    view = finder.findRequiredView(source, R.id.tvCleanCache, "field 'tvCleanCache'");
    target.tvCleanCache = (TextView) view;
    // Each listener forwards its own view rather than a fixed id, so selectClicked's switch on
    // getId decides the action. Adding a row means a lookup here and a case there.
    view = finder.findRequiredView(source, R.id.rlNotifcation, "method 'selectClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.selectClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rlSafe, "method 'selectClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.selectClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rlPricacy, "method 'selectClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.selectClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rlBlack, "method 'selectClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.selectClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rlHelp, "method 'selectClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.selectClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rlInvitation, "method 'selectClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.selectClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rlAppRecommend, "method 'selectClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.selectClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rlGoTo, "method 'selectClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.selectClicked(view);
        }
      });
    // The update row leads to a network version check rather than a new screen, but it is wired
    // the same way as the rest.
    view = finder.findRequiredView(source, R.id.rlUpdate, "method 'selectClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.selectClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rlClarnCache, "method 'selectClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.selectClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rlAboutUs, "method 'selectClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.selectClicked(view);
        }
      });
    // The exit button is a button, not a row, yet it shares the same handler; its case opens the
    // logout confirmation.
    view = finder.findRequiredView(source, R.id.btnExit, "method 'selectClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.selectClicked(view);
        }
      });
  }

  /**
   * Only tvCleanCache is cleared, because the click listeners are held by the views themselves,
   * not by the activity.
   */
  public static void reset(SetActivity target) {
    target.tvCleanCache = null;
  }
}
