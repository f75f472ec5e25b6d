/*
 * Binds SincereDetailsActivity's view fields to the views of a layout and wires its click
 * handlers. inject looks up each id in source through the Finder, casts the view to the field's
 * type and stores it on target. For userIcon, btn_guanzhu, btn_appointment and tvMoreComment it
 * also sets a click listener that calls the matching method on target. reset clears the fields
 * later, so inject must run before any field is read, and reset only once the views are no longer
 * used.
 */
package com.sy.shenyue.activity.sincere;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;
import com.sy.shenyue.widget.XCFlowLayout;

public class SincereDetailsActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is missing from source and puts the field's
   * description in its message, so a layout without one of these ids stops the binding at that
   * view. Fields assigned before that view stay set. A view of another type fails at its cast with
   * a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.sincere.SincereDetailsActivity target, Object source) {
    target.userName = (TextView) finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.ivGender = (ImageView) finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
    target.tvAge = (TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.llGender = (LinearLayout) finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
    target.ivIdentity = (ImageView) finder.findRequiredView(source, R.id.ivIdentity, "field 'ivIdentity'");
    target.ivVideo = (ImageView) finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
    target.ivCar = (ImageView) finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
    target.tvPayStyle = (TextView) finder.findRequiredView(source, R.id.tvPayStyle, "field 'tvPayStyle'");
    target.tvDateInfo = (TextView) finder.findRequiredView(source, R.id.tvDateInfo, "field 'tvDateInfo'");
    target.tvAdress = (TextView) finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
    target.tvRule = (TextView) finder.findRequiredView(source, R.id.tvRule, "field 'tvRule'");
    target.lyRule = (LinearLayout) finder.findRequiredView(source, R.id.lyRule, "field 'lyRule'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvDateGender = (TextView) finder.findRequiredView(source, R.id.tvDateGender, "field 'tvDateGender'");
    target.rvImg = (RecyclerView) finder.findRequiredView(source, R.id.rv_img, "field 'rvImg'");
    target.imgPlay = (ImageView) finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'");
    target.lyPlayRecording = (RelativeLayout) finder.findRequiredView(source, R.id.lyPlayRecording, "field 'lyPlayRecording'");
    target.tvSecond = (TextView) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvDistance = (TextView) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    // userIcon needs both a field and a listener, so the view is held in a local first. The
    // listener calls openUserCenter on target and ignores the clicked view.
    View view = finder.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'userIcon'");
    target.userIcon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.openUserCenter();
        }
      });
    target.xcfLy2 = (XCFlowLayout) finder.findRequiredView(source, R.id.xcfLy2, "field 'xcfLy2'");
    target.rvList = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.lyComment = (LinearLayout) finder.findRequiredView(source, R.id.ly_comment, "field 'lyComment'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    // The follow button is bound as an ImageView, not a Button, and its clicks go to toggleFollow.
    view = finder.findRequiredView(source, R.id.btn_guanzhu, "field 'btnGuanzhu' and method 'btn_guanzhu'");
    target.btnGuanzhu = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.toggleFollow();
        }
      });
    // Clicks on the appointment button go to btn_appointment, which runs the invite
    // checks.
    view = finder.findRequiredView(source, R.id.btn_appointment, "field 'btnAppointment' and method 'btn_appointment'");
    target.btnAppointment = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.btn_appointment();
        }
      });
    target.tvDescription = (TextView) finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.LyBottom = (LinearLayout) finder.findRequiredView(source, R.id.LyBottom, "field 'LyBottom'");
    target.imgGift = (ImageView) finder.findRequiredView(source, R.id.imgGift, "field 'imgGift'");
    target.tvGiftNum = (TextView) finder.findRequiredView(source, R.id.tvGiftNum, "field 'tvGiftNum'");
    target.rlGift = (RelativeLayout) finder.findRequiredView(source, R.id.rlGift, "field 'rlGift'");
    target.tvBadCancelNum = (TextView) finder.findRequiredView(source, R.id.tvBadCancelNum, "field 'tvBadCancelNum'");
    target.tvDateTime = (TextView) finder.findRequiredView(source, R.id.tvDateTime, "field 'tvDateTime'");
    target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
    target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
    // tvMoreComment has no field on target, only a listener. It is the one handler here that
    // passes the clicked view (p0) on to target.
    view = finder.findRequiredView(source, R.id.tvMoreComment, "method 'tvMoreComment'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.tvMoreComment(p0);
        }
      });
  }

  /**
   * Nulls each field that inject assigns, in the same set. The click listeners stay on the views,
   * because only target's references are cleared here.
   */
  public static void reset(com.sy.shenyue.activity.sincere.SincereDetailsActivity target) {
    target.userName = null;
    target.ivGender = null;
    target.tvAge = null;
    target.llGender = null;
    target.ivIdentity = null;
    target.ivVideo = null;
    target.ivCar = null;
    target.tvPayStyle = null;
    target.tvDateInfo = null;
    target.tvAdress = null;
    target.tvRule = null;
    target.lyRule = null;
    target.tvTime = null;
    target.tvDateGender = null;
    target.rvImg = null;
    target.imgPlay = null;
    target.lyPlayRecording = null;
    target.tvSecond = null;
    target.tvDistance = null;
    target.userIcon = null;
    target.xcfLy2 = null;
    target.rvList = null;
    target.lyComment = null;
    target.refreshLayout = null;
    target.btnGuanzhu = null;
    target.btnAppointment = null;
    target.tvDescription = null;
    target.LyBottom = null;
    target.imgGift = null;
    target.tvGiftNum = null;
    target.rlGift = null;
    target.tvBadCancelNum = null;
    target.tvDateTime = null;
    target.vipIcon = null;
    target.vipCircle = null;
  }
}
