/*
 * Wires BindThirdActivity's views: inject fetches the three status labels into their fields and
 * attaches click listeners to the three bind rows, each forwarding to the matching handler on the
 * target; reset nulls only the label fields, leaving the listeners attached to the views.
 */
package com.sy.shenyue.activity.mine.set;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.sy.shenyue.R;

public class BindThirdActivity$$ViewInjector {
  public static void inject(Finder finder, final com.sy.shenyue.activity.mine.set.BindThirdActivity target, Object source) {
    View view;
    // Each lookup is required, so the quoted description is what gets reported when the layout
    // lacks that id.
    view = finder.findRequiredView(source, R.id.wxBindType, "field 'wxBindType'");
    target.wxBindType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.qqBindType, "field 'qqBindType'");
    target.qqBindType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.wbBindType, "field 'wbBindType'");
    target.wbBindType = (android.widget.TextView) view;
    // The clicked view argument is ignored; tapping the WeChat row only calls onBindWeixinClick,
    // which decides between binding and unbinding.
    view = finder.findRequiredView(source, R.id.llBindWX, "method 'llBindWX'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onBindWeixinClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llBindQQ, "method 'llBindQQ'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onBindQqClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llBindWB, "method 'llBindWB'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onBindWeiboClick();
        }
      });
  }

  public static void reset(com.sy.shenyue.activity.mine.set.BindThirdActivity target) {
    target.wxBindType = null;
    target.qqBindType = null;
    target.wbBindType = null;
  }
}
