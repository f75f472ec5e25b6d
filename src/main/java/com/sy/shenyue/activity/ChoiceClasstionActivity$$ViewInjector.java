/*
 * Binds the views of ChoiceClasstionActivity's layout to the activity's fields and wires two click
 * handlers, all through ButterKnife's Finder. inject must run before the activity touches any
 * bound field; it resolves each id from source and stores the view on target. The two clickable
 * views forward taps to the activity's ivCancle and ivSure methods. reset clears every bound field
 * again but leaves the click listeners on the views.
 */
package com.sy.shenyue.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class ChoiceClasstionActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which raises an error naming the quoted field or
   * method when the id is absent from source, so every id listed here must exist in the inflated
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.ChoiceClasstionActivity target, Object source) {
    target.rvList1 = (RecyclerView) finder.findRequiredView(source, R.id.rvList1, "field 'rvList1'");
    target.rvList2 = (RecyclerView) finder.findRequiredView(source, R.id.rvList2, "field 'rvList2'");
    target.rvList3 = (RecyclerView) finder.findRequiredView(source, R.id.rvList3, "field 'rvList3'");
    target.llView1 = (LinearLayout) finder.findRequiredView(source, R.id.llView1, "field 'llView1'");
    target.llView2 = (LinearLayout) finder.findRequiredView(source, R.id.llView2, "field 'llView2'");
    target.llView3 = (LinearLayout) finder.findRequiredView(source, R.id.llView3, "field 'llView3'");
    target.tvView1 = (TextView) finder.findRequiredView(source, R.id.tvView1, "field 'tvView1'");
    target.tvDes1 = (TextView) finder.findRequiredView(source, R.id.tvDes1, "field 'tvDes1'");
    target.tvView2 = (TextView) finder.findRequiredView(source, R.id.tvView2, "field 'tvView2'");
    target.tvDes2 = (TextView) finder.findRequiredView(source, R.id.tvDes2, "field 'tvDes2'");
    target.tvView3 = (TextView) finder.findRequiredView(source, R.id.tvView3, "field 'tvView3'");
    target.tvDes3 = (TextView) finder.findRequiredView(source, R.id.tvDes3, "field 'tvDes3'");
    target.llVipView = (LinearLayout) finder.findRequiredView(source, R.id.llVipView, "field 'llVipView'");
    // The three line fields are declared as plain View, so these lookups need no cast.
    target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.ivImg1 = (ImageView) finder.findRequiredView(source, R.id.ivImg1, "field 'ivImg1'");
    target.ivImg2 = (ImageView) finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
    target.ivImg3 = (ImageView) finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
    View view;
    // One local is reused for both clickable views; the quoted "method" text only labels the error
    // if the id is missing, and neither view is kept in a field.
    view = finder.findRequiredView(source, R.id.ivCancle, "method 'ivCancle'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.ivCancle();
        }
      });
    view = finder.findRequiredView(source, R.id.ivSure, "method 'ivSure'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.ivSure();
        }
      });
  }

  /**
   * Nulls exactly the nineteen fields set in inject; the listeners attached to ivCancle and ivSure
   * stay on their views and still hold target.
   */
  public static void reset(com.sy.shenyue.activity.ChoiceClasstionActivity target) {
    target.rvList1 = null;
    target.rvList2 = null;
    target.rvList3 = null;
    target.llView1 = null;
    target.llView2 = null;
    target.llView3 = null;
    target.tvView1 = null;
    target.tvDes1 = null;
    target.tvView2 = null;
    target.tvDes2 = null;
    target.tvView3 = null;
    target.tvDes3 = null;
    target.llVipView = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
  }
}
