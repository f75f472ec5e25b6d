/*
 * ButterKnife binding for ShopDetailsActivity. inject fills the eight view fields from the layout
 * and sends btnSure clicks to the activity; reset nulls those fields again.
 */
package com.sy.shenyue.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class ShopDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopDetailsActivity activity, Object source) {
    // If an id is absent from the layout, findRequiredView fails with an error that names the
    // given description.
    activity.ivShopIcon = (ImageView) finder.findRequiredView(source, R.id.ivShopIcon, "field 'ivShopIcon'");
    activity.tvShopName = (TextView) finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    activity.pb = (RatingBar) finder.findRequiredView(source, R.id.pb, "field 'pb'");
    activity.tvNeedMoney = (TextView) finder.findRequiredView(source, R.id.tvNeedMoney, "field 'tvNeedMoney'");
    activity.tvAdress = (TextView) finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
    activity.tvDistance = (TextView) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    activity.tvShopAdress = (TextView) finder.findRequiredView(source, R.id.tvShopAdress, "field 'tvShopAdress'");
    activity.tvShopPhone = (TextView) finder.findRequiredView(source, R.id.tvShopPhone, "field 'tvShopPhone'");
    // btnSure is looked up only to attach the listener; no field keeps it.
    finder.<View>findRequiredView(source, R.id.btnSure, "method 'btnSure'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The btnSure click lands in btnSure(), the method marked @OnClick(R.id.btnSure).
          activity.btnSure();
        }
      });
  }

  /**
   * Clears only the fields; the click listener stays on btnSure.
   */
  public static void reset(ShopDetailsActivity activity) {
    activity.ivShopIcon = null;
    activity.tvShopName = null;
    activity.pb = null;
    activity.tvNeedMoney = null;
    activity.tvAdress = null;
    activity.tvDistance = null;
    activity.tvShopAdress = null;
    activity.tvShopPhone = null;
  }
}
