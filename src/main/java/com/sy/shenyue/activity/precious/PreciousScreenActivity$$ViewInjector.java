/*
 * Binds the filter screen's widgets to the fields of a PreciousScreenActivity and connects their
 * clicks to its handler methods. inject looks up each id in the given source through the
 * ButterKnife finder, casts the found view to the field's type and stores it in the target. For
 * clickable ids it also attaches a listener that calls one no-argument method on that same target.
 * reset clears the stored fields again, so the target's widget fields are null before inject runs
 * and after reset.
 */
package com.sy.shenyue.activity.precious;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.RangeSeekBar;

public class PreciousScreenActivity$$ViewInjector {
  /**
   * One local view variable is reused for every lookup. Each listener captures target, which is
   * declared final so the anonymous classes can refer to it. The third argument of each
   * findRequiredView call is the description ButterKnife puts in the error it raises when the id
   * is not found in source, so a layout lacking any of these ids stops injection at that lookup.
   */
  public static void inject(ButterKnife.Finder finder, final PreciousScreenActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUnlimite, "field 'tvUnlimite' and method 'tvUnlimite'");
    target.tvUnlimite = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Clicks are forwarded without the clicked view. The handlers only change the activity's
          // own fields, so for each option group the last tap decides the stored value.
          target.selectGenderUnlimited();
        }
      });
    view = finder.findRequiredView(source, R.id.tvMen, "field 'tvMen' and method 'tvMen'");
    target.tvMen = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectGenderMen();
        }
      });
    view = finder.findRequiredView(source, R.id.tvWomen, "field 'tvWomen' and method 'tvWomen'");
    target.tvWomen = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectGenderWomen();
        }
      });
    view = finder.findRequiredView(source, R.id.tvValueUnlimite, "field 'tvValueUnlimite' and method 'tvValueUnlimite'");
    target.tvValueUnlimite = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectValueUnlimited();
        }
      });
    view = finder.findRequiredView(source, R.id.tvValueHour, "field 'tvValueHour' and method 'tvValueHour'");
    target.tvValueHour = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectValueHour();
        }
      });
    view = finder.findRequiredView(source, R.id.tvValueCount, "field 'tvValueCount' and method 'tvValueCount'");
    target.tvValueCount = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectValueCount();
        }
      });
    // tvLatelyPull calls tvLatelyLogin, which sets sort type 1.
    view = finder.findRequiredView(source, R.id.tvLatelyPull, "field 'tvLatelyPull' and method 'tvLatelyLogin'");
    target.tvLatelyPull = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.tvLatelyLogin();
        }
      });
    // tvNewOrder calls tvNewOrder, which sets sort type 2.
    view = finder.findRequiredView(source, R.id.tvNewOrder, "field 'tvNewOrder' and method 'tvNewOrder'");
    target.tvNewOrder = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.tvNewOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.tvNearly, "field 'tvNearly' and method 'tvNearly'");
    target.tvNearly = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.sortByNearly();
        }
      });
    // These five views get a field but no listener. The range bar and its labels are driven from
    // code in the activity, not by taps.
    target.seekbar1 = (RangeSeekBar) finder.findRequiredView(source, R.id.seekbar1, "field 'seekbar1'");
    target.tvSeekValue = (TextView) finder.findRequiredView(source, R.id.tvSeekValue, "field 'tvSeekValue'");
    target.tvMinValue = (TextView) finder.findRequiredView(source, R.id.tvMinValue, "field 'tvMinValue'");
    target.tvMaxValue = (TextView) finder.findRequiredView(source, R.id.tvMaxValue, "field 'tvMaxValue'");
    target.tvRegion = (TextView) finder.findRequiredView(source, R.id.tvRegion, "field 'tvRegion'");
    // The three tab containers are both stored and clickable. Each click points the project grid
    // at one of the activity's three project lists.
    view = finder.findRequiredView(source, R.id.llView1, "field 'llView1' and method 'llView1'");
    target.llView1 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showView1();
        }
      });
    view = finder.findRequiredView(source, R.id.llView2, "field 'llView2' and method 'llView2'");
    target.llView2 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showView2();
        }
      });
    view = finder.findRequiredView(source, R.id.llView3, "field 'llView3' and method 'llView3'");
    target.llView3 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showView3();
        }
      });
    // The tab labels and indicators are plain fields. The activity reads indicator visibility to
    // know which tab is active.
    target.tvView1 = (TextView) finder.findRequiredView(source, R.id.tvView1, "field 'tvView1'");
    target.tvView2 = (TextView) finder.findRequiredView(source, R.id.tvView2, "field 'tvView2'");
    target.tvView3 = (TextView) finder.findRequiredView(source, R.id.tvView3, "field 'tvView3'");
    target.tvIndicator1 = (TextView) finder.findRequiredView(source, R.id.tvIndicator1, "field 'tvIndicator1'");
    target.tvIndicator2 = (TextView) finder.findRequiredView(source, R.id.tvIndicator2, "field 'tvIndicator2'");
    target.tvIndicator3 = (TextView) finder.findRequiredView(source, R.id.tvIndicator3, "field 'tvIndicator3'");
    target.rvList = (RecyclerView) finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    // btnSure and rlRegion are looked up only to attach a listener and are not stored on the
    // target, which is why reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btnSure, "method 'btnSure'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.openResultActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.rlRegion, "method 'rlRegion'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showRegionDialog();
        }
      });
  }

  /**
   * Sets every stored view field back to null so the target no longer holds those views. The click
   * listeners attached in inject stay on the views and are not removed here.
   */
  public static void reset(PreciousScreenActivity target) {
    target.tvUnlimite = null;
    target.tvMen = null;
    target.tvWomen = null;
    target.tvValueUnlimite = null;
    target.tvValueHour = null;
    target.tvValueCount = null;
    target.tvLatelyPull = null;
    target.tvNewOrder = null;
    target.tvNearly = null;
    target.seekbar1 = null;
    target.tvSeekValue = null;
    target.tvMinValue = null;
    target.tvMaxValue = null;
    target.tvRegion = null;
    target.llView1 = null;
    target.llView2 = null;
    target.llView3 = null;
    target.tvView1 = null;
    target.tvView2 = null;
    target.tvView3 = null;
    target.tvIndicator1 = null;
    target.tvIndicator2 = null;
    target.tvIndicator3 = null;
    target.rvList = null;
  }
}
