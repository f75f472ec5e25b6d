/*
 * Binds the activity's view fields to the views in its layout and attaches three click handlers
 * that call activity methods. inject finds each view in source by resource id, casts it to the
 * field's widget type and stores it on target. reset later nulls the same fields. Every lookup is
 * required, so the layout must already be in source when inject runs. reset clears only the
 * fields, and the listeners stay attached to their views.
 */
package com.sy.shenyue.activity.onetouch;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class OneTouchDetailsActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it and call its methods when a
   * view is tapped, not during injection. findRequiredView throws when an id is absent from
   * source, and the third argument is only the text of that error. One missing view therefore
   * stops injection part-way, and fields assigned before it stay set.
   */
  public static void inject(ButterKnife.Finder finder, final OneTouchDetailsActivity target, Object source) {
    // Reused for each view that gets both a field and a listener, so it is reassigned before each
    // setOnClickListener call.
    View view;
    target.vipIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
    target.vipCircle = (android.widget.ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
    // userIcon is both stored and made clickable. A tap calls openUserCenter, which does nothing
    // until the task details have loaded.
    view = finder.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'userIcon'");
    target.userIcon = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.openUserCenter();
        }
      });
    target.userName = (android.widget.TextView) finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.llGender = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
    target.ivGender = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
    target.tvAge = (android.widget.TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvDateTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tvDateTime, "field 'tvDateTime'");
    target.tvType = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvWhenlong = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_whenlong, "field 'tvWhenlong'");
    target.tvLimit = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvAddress = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvMeetTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_meet_time, "field 'tvMeetTime'");
    target.tvNum = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvPrice = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    // Tapping tvQiang runs joinTask, whose ordered checks decide whether an order request is sent
    // at all.
    view = finder.findRequiredView(source, R.id.tvQiang, "field 'tvQiang' and method 'onViewClicked'");
    target.tvQiang = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.joinTask();
        }
      });
    target.tvRobNum = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_rob_num, "field 'tvRobNum'");
    target.ivIdentity = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivIdentity, "field 'ivIdentity'");
    target.ivVideo = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
    target.ivCar = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
    target.imgType = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_type, "field 'imgType'");
    target.imgWenlong = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_wenlong, "field 'imgWenlong'");
    target.imgLimit = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_limit, "field 'imgLimit'");
    // rlQiang and rlMySelf are the two panels the activity switches between for a visitor and for
    // the task's owner.
    target.rlQiang = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlQiang, "field 'rlQiang'");
    target.rlMySelf = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlMySelf, "field 'rlMySelf'");
    target.tvDistance = (android.widget.TextView) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvDescr = (android.widget.TextView) finder.findRequiredView(source, R.id.tvDescr, "field 'tvDescr'");
    target.ivDescr = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivDescr, "field 'ivDescr'");
    target.tvOrderType = (android.widget.TextView) finder.findRequiredView(source, R.id.tvOrderType, "field 'tvOrderType'");
    target.tvAnInfo = (android.widget.TextView) finder.findRequiredView(source, R.id.tvAnInfo, "field 'tvAnInfo'");
    target.ivEnterPrise = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivEnterPrise, "field 'ivEnterPrise'");
    // btnMySelf has no field on the activity. It is looked up only to attach the listener that
    // calls chooseObject, but it must still exist in the layout.
    view = finder.findRequiredView(source, R.id.btnMySelf, "method 'btnMySelf'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.chooseObject();
        }
      });
  }

  /**
   * Nulls every field that inject assigned, in the same order, so the activity no longer holds the
   * views. The listeners set in inject are not removed and still reference target.
   */
  public static void reset(OneTouchDetailsActivity target) {
    target.vipIcon = null;
    target.vipCircle = null;
    target.userIcon = null;
    target.userName = null;
    target.llGender = null;
    target.ivGender = null;
    target.tvAge = null;
    target.tvDateTime = null;
    target.tvType = null;
    target.tvWhenlong = null;
    target.tvLimit = null;
    target.tvAddress = null;
    target.tvMeetTime = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvQiang = null;
    target.tvRobNum = null;
    target.ivIdentity = null;
    target.ivVideo = null;
    target.ivCar = null;
    target.imgType = null;
    target.imgWenlong = null;
    target.imgLimit = null;
    target.rlQiang = null;
    target.rlMySelf = null;
    target.tvDistance = null;
    target.tvDescr = null;
    target.ivDescr = null;
    target.tvOrderType = null;
    target.tvAnInfo = null;
    target.ivEnterPrise = null;
  }
}
