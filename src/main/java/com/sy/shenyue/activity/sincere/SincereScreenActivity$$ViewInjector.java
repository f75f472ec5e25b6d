/*
 * Binds SincereScreenActivity's layout views to its fields and sends their clicks to its handler
 * methods. inject looks up each view by resource id in source through the ButterKnife finder. It
 * casts the view to the field's widget type and, for clickable views, installs a listener that
 * calls a no-argument method on target. reset later nulls the same fields. inject has to run once
 * the layout holding all these ids is in place, because every lookup is required.
 */
package com.sy.shenyue.activity.sincere;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SincereScreenActivity$$ViewInjector {

  /**
   * Each findRequiredView call fails, with its quoted description in the error, when the id is not
   * found in source. So a layout missing any one of these ids stops binding at that view. A view
   * of another widget type fails at the cast instead. The order of lookups only decides which
   * missing view is reported first.
   */
  public static void inject(ButterKnife.Finder finder, final SincereScreenActivity target, Object source) {
    // Reused for every view that gets a listener, whether or not it is also stored in a field.
    View view;
    view = finder.findRequiredView(source, R.id.tvUnlimite, "field 'tvUnlimite' and method 'tvUnlimite'");
    target.tvUnlimite = (TextView)view;
    // The anonymous listener ignores the clicked view p0 and calls through the captured target,
    // which is why target is final. The nine text options bound here follow this same
    // store-then-listen pattern.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tvUnlimite();
        }
      });
    view = finder.findRequiredView(source, R.id.tvMen, "field 'tvMen' and method 'tvMen'");
    target.tvMen = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tvMen();
        }
      });
    view = finder.findRequiredView(source, R.id.tvWomen, "field 'tvWomen' and method 'tvWomen'");
    target.tvWomen = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tvWomen();
        }
      });
    // Field and handler names differ here: clicks on tvLatelyPull call tvLatelyLogin, not a method
    // named after the field.
    view = finder.findRequiredView(source, R.id.tvLatelyPull, "field 'tvLatelyPull' and method 'tvLatelyLogin'");
    target.tvLatelyPull = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tvLatelyLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.tvNearly, "field 'tvNearly' and method 'tvNearly'");
    target.tvNearly = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tvNearly();
        }
      });
    view = finder.findRequiredView(source, R.id.tvUnlimitePay, "field 'tvUnlimitePay' and method 'tvUnlimitePay'");
    target.tvUnlimitePay = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tvUnlimitePay();
        }
      });
    view = finder.findRequiredView(source, R.id.tvAAPay, "field 'tvAAPay' and method 'tvAAPay'");
    target.tvAAPay = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tvAAPay();
        }
      });
    view = finder.findRequiredView(source, R.id.tvIPay, "field 'tvIPay' and method 'tvIPay'");
    target.tvIPay = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tvIPay();
        }
      });
    view = finder.findRequiredView(source, R.id.tvYouPay, "field 'tvYouPay' and method 'tvYouPay'");
    target.tvYouPay = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tvYouPay();
        }
      });
    // The category icons and labels are only stored, with no listener. Their taps are handled by
    // the separate ll views bound further down, whose handlers restyle these stored views.
    target.ivAll = (ImageView)finder.findRequiredView(source, R.id.ivAll, "field 'ivAll'");
    target.ivCamer = (ImageView)finder.findRequiredView(source, R.id.ivCamer, "field 'ivCamer'");
    target.ivFood = (ImageView)finder.findRequiredView(source, R.id.ivFood, "field 'ivFood'");
    target.ivKge = (ImageView)finder.findRequiredView(source, R.id.ivKge, "field 'ivKge'");
    target.ivBuild = (ImageView)finder.findRequiredView(source, R.id.ivBuild, "field 'ivBuild'");
    target.ivMore = (ImageView)finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivXiuXianYuLe = (ImageView)finder.findRequiredView(source, R.id.ivXiuXianYuLe, "field 'ivXiuXianYuLe'");
    target.tvAll = (TextView)finder.findRequiredView(source, R.id.tvAll, "field 'tvAll'");
    target.tvCamer = (TextView)finder.findRequiredView(source, R.id.tvCamer, "field 'tvCamer'");
    target.tvFood = (TextView)finder.findRequiredView(source, R.id.tvFood, "field 'tvFood'");
    target.tvKge = (TextView)finder.findRequiredView(source, R.id.tvKge, "field 'tvKge'");
    target.tvBuild = (TextView)finder.findRequiredView(source, R.id.tvBuild, "field 'tvBuild'");
    target.tvMore = (TextView)finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
    target.tvXiuXianYuLe = (TextView)finder.findRequiredView(source, R.id.tvXiuXianYuLe, "field 'tvXiuXianYuLe'");
    // The ll views get a listener but no field, so the activity never holds them and reset has
    // nothing to clear for them. A tap on llAll runs target.ivAll, which repaints the ivAll and
    // tvAll views stored above.
    view = finder.findRequiredView(source, R.id.llAll, "method 'ivAll'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.ivAll();
        }
      });
    view = finder.findRequiredView(source, R.id.llCamer, "method 'ivCamer'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.ivCamer();
        }
      });
    view = finder.findRequiredView(source, R.id.llFood, "method 'ivFood'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.ivFood();
        }
      });
    view = finder.findRequiredView(source, R.id.llKge, "method 'ivKge'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.ivKge();
        }
      });
    view = finder.findRequiredView(source, R.id.llBuild, "method 'ivBuild'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.ivBuild();
        }
      });
    view = finder.findRequiredView(source, R.id.llMore, "method 'ivMore'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.ivMore();
        }
      });
    // Unlike its neighbours, llXiuXianYuLe calls llXiuXian rather than an iv-named method, so
    // renaming either side must keep this string and call in step.
    view = finder.findRequiredView(source, R.id.llXiuXianYuLe, "method 'llXiuXian'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.llXiuXian();
        }
      });
    // btnSure and tvSearch are actions rather than options. Their handlers post the chosen filters
    // or hand off to another screen.
    view = finder.findRequiredView(source, R.id.btnSure, "method 'btnSure'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.btnSure();
        }
      });
    view = finder.findRequiredView(source, R.id.tvSearch, "method 'tvSearch'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tvSearch();
        }
      });
  }

  /**
   * Nulls every view field inject assigned, in the same order, so the activity stops referencing
   * those views. The listeners set on the views are not removed here.
   */
  public static void reset(SincereScreenActivity target) {
    target.tvUnlimite = null;
    target.tvMen = null;
    target.tvWomen = null;
    target.tvLatelyPull = null;
    target.tvNearly = null;
    target.tvUnlimitePay = null;
    target.tvAAPay = null;
    target.tvIPay = null;
    target.tvYouPay = null;
    target.ivAll = null;
    target.ivCamer = null;
    target.ivFood = null;
    target.ivKge = null;
    target.ivBuild = null;
    target.ivMore = null;
    target.ivXiuXianYuLe = null;
    target.tvAll = null;
    target.tvCamer = null;
    target.tvFood = null;
    target.tvKge = null;
    target.tvBuild = null;
    target.tvMore = null;
    target.tvXiuXianYuLe = null;
  }
}
