/*
 * Binds the evaluation screen's views to OrderEvaluateActivity fields, wires its two clickable
 * views, and lets reset undo the field bindings. For tv_ni and btnSubmit, one lookup is kept in a
 * local View so it serves both the cast into the field and setOnClickListener; every other view is
 * a plain lookup and cast.
 */
package com.sy.shenyue.activity.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class OrderEvaluateActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can call it; each listener keeps a reference to it
   * for as long as its view holds the listener.
   */
  public static void inject(ButterKnife.Finder finder, final OrderEvaluateActivity target, Object source) {
    target.userIcon = (ImageView) finder.findRequiredView(source, R.id.userIcon, "field 'userIcon'");
    target.tvName2 = (TextView) finder.findRequiredView(source, R.id.tvName2, "field 'tvName2'");
    target.tvSignature = (TextView) finder.findRequiredView(source, R.id.tvSignature, "field 'tvSignature'");
    target.ivGender = (ImageView) finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
    target.tvAge = (TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.llGender = (LinearLayout) finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
    target.tvTime2 = (TextView) finder.findRequiredView(source, R.id.tvTime2, "field 'tvTime2'");
    target.tvAddress2 = (TextView) finder.findRequiredView(source, R.id.tvAddress2, "field 'tvAddress2'");
    target.tvPrice2 = (TextView) finder.findRequiredView(source, R.id.tvPrice2, "field 'tvPrice2'");
    target.ratingBar = (RatingBar) finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    // tv_ni is both a field and a click target. Its listener calls tv_ni,
    // which flips the anonymous choice. The description string is only used in the error thrown
    // when the id is missing.
    View view = finder.findRequiredView(source, R.id.tv_ni, "field 'tvNi' and method 'tv_ni'");
    target.tvNi = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.tv_ni();
      }
    });
    target.etContent = (EditText) finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    // The button's listener calls submit, which checks that at least one tag is selected before
    // anything is sent.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.submit();
      }
    });
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
    target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
    target.tvPayType = (TextView) finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
    target.tvSatisfaction = (TextView) finder.findRequiredView(source, R.id.tvSatisfaction, "field 'tvSatisfaction'");
  }

  /**
   * Only the fields are cleared; the two click listeners stay on their views and still reference
   * the target.
   */
  public static void reset(OrderEvaluateActivity target) {
    target.userIcon = null;
    target.tvName2 = null;
    target.tvSignature = null;
    target.ivGender = null;
    target.tvAge = null;
    target.llGender = null;
    target.tvTime2 = null;
    target.tvAddress2 = null;
    target.tvPrice2 = null;
    target.ratingBar = null;
    target.tvNi = null;
    target.etContent = null;
    target.btnSubmit = null;
    target.recyclerView = null;
    target.vipIcon = null;
    target.vipCircle = null;
    target.tvPayType = null;
    target.tvSatisfaction = null;
  }
}
