/*
 * Binds the gift shop's profile header, gold balance, gift grid and buy-gold button to the
 * activity by id. inject must run before the activity reads any of these fields. Each lookup is
 * required, so a layout that lacks one of the ids fails the bind rather than leaving a null field.
 * reset nulls the ten fields again but leaves the click listener on the button.
 */
package com.sy.shenyue.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class GiftShopActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.GiftShopActivity target, Object source) {
    View view;
    target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
    target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
    target.userIcon = (ImageView) finder.findRequiredView(source, R.id.userIcon, "field 'userIcon'");
    target.userName = (TextView) finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.llGender = (LinearLayout) finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
    target.ivGender = (ImageView) finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
    target.tvAge = (TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvSign = (TextView) finder.findRequiredView(source, R.id.tvSign, "field 'tvSign'");
    target.tvGoldNum = (TextView) finder.findRequiredView(source, R.id.tvGoldNum, "field 'tvGoldNum'");
    // The field is named mRecyclerView, but the layout id it is looked up by is recyclerView.
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    // A click calls btnBuyGold, which opens the gold purchase screen.
    view = finder.findRequiredView(source, R.id.btnBuyGold, "method 'btnBuyGold'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.btnBuyGold();
        }
      });
  }

  /**
   * After reset, any code that touches these fields gets null until inject runs again.
   */
  public static void reset(com.sy.shenyue.activity.GiftShopActivity target) {
    target.vipIcon = null;
    target.vipCircle = null;
    target.userIcon = null;
    target.userName = null;
    target.llGender = null;
    target.ivGender = null;
    target.tvAge = null;
    target.tvSign = null;
    target.tvGoldNum = null;
    target.mRecyclerView = null;
  }
}
