/*
 * Binds the views of an AlonePullActivity layout to its fields, wires four click targets to its
 * handler methods, and can clear those fields again. inject looks up each id in source through the
 * ButterKnife finder and casts the view to its field type. For the address, time, release, project
 * and gift containers it also attaches a listener that forwards the tap to the target. reset is
 * the counterpart that nulls each field inject assigned. inject has to run once the layout is in
 * place, since every lookup is a required one.
 */
package com.sy.shenyue.activity.alone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class AlonePullActivity$$ViewInjector {
  /**
   * Each findRequiredView call takes the source, an id and a description that names the field
   * and/or method needing the view. ButterKnife reports that description when the id is missing
   * from source, and the throw stops every binding after it. target is final because the anonymous
   * listeners below capture it.
   */
  public static void inject(ButterKnife.Finder finder, final AlonePullActivity target, Object source) {
    target.userIcon = (ImageView) finder.findRequiredView(source, R.id.userIcon, "field 'userIcon'");
    target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
    target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
    target.userName = (TextView) finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.llGender = (LinearLayout) finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
    target.ivGender = (ImageView) finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
    target.tvAge = (TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.ivIdentity = (ImageView) finder.findRequiredView(source, R.id.ivIdentity, "field 'ivIdentity'");
    target.ivVideo = (ImageView) finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
    target.ivCar = (ImageView) finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    // view is reused for each lookup that needs both a field and a listener, so the cast field and
    // setOnClickListener act on the same instance.
    View view;
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onAddressClicked'");
    target.rlAddress = (RelativeLayout) view;
    // Taps on the address row go to onAddressClick. The view argument p0 is ignored, so the
    // handler cannot tell which view was tapped.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onAddressClick();
        }
      });
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'rl_time'");
    target.rlTime = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onTimeClick();
        }
      });
    target.etExplain = (EditText) finder.findRequiredView(source, R.id.et_explain, "field 'etExplain'");
    target.tvSecond = (TextView) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.recyclerViewImg = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_img, "field 'recyclerViewImg'");
    target.recyclerViewRule = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_rule, "field 'recyclerViewRule'");
    target.ivSendGift = (ImageView) finder.findRequiredView(source, R.id.ivSendGift, "field 'ivSendGift'");
    target.tvGiftNum = (TextView) finder.findRequiredView(source, R.id.tvGiftNum, "field 'tvGiftNum'");
    // android.R.id.progress is the platform's id, not the app's R, so the layout must declare
    // @android:id/progress for this lookup to succeed.
    target.progress = (ImageView) finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.tvRecordTime = (TextView) finder.findRequiredView(source, R.id.tv_record_time, "field 'tvRecordTime'");
    target.lyRecord = (LinearLayout) finder.findRequiredView(source, R.id.ly_record, "field 'lyRecord'");
    // One button id feeds two fields, btnRelease and btn_release. Both hold the same Button, so
    // text set through either name shows on the one view.
    view = finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease', field 'btn_release', and method 'release'");
    target.btnRelease = (Button) view;
    target.btn_release = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onReleaseClick();
        }
      });
    target.tv_explainnum = (TextView) finder.findRequiredView(source, R.id.tv_explainnum, "field 'tv_explainnum'");
    target.lyRecording = (LinearLayout) finder.findRequiredView(source, R.id.lyRecording, "field 'lyRecording'");
    target.imgPlayRecording = (ImageView) finder.findRequiredView(source, R.id.imgPlayRecording, "field 'imgPlayRecording'");
    target.imgVoiceDelete = (ImageView) finder.findRequiredView(source, R.id.imgVoiceDelete, "field 'imgVoiceDelete'");
    target.lyPlayRecording = (RelativeLayout) finder.findRequiredView(source, R.id.lyPlayRecording, "field 'lyPlayRecording'");
    target.tvGiftHint = (TextView) finder.findRequiredView(source, R.id.tvGiftHint, "field 'tvGiftHint'");
    target.lySendGift = (LinearLayout) finder.findRequiredView(source, R.id.lySendGift, "field 'lySendGift'");
    target.tvPayMoney = (TextView) finder.findRequiredView(source, R.id.tvPayMoney, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'rlProject'");
    target.rlProject = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onProjectClick();
        }
      });
    target.tvProject = (TextView) finder.findRequiredView(source, R.id.tvProject, "field 'tvProject'");
    // The llSendGift container is looked up only to get its listener and is stored in no field, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llSendGift, "method 'ivSendGift'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onGiftClick();
        }
      });
  }

  /**
   * Drops each view reference inject stored, including both names of the release button. The click
   * listeners inject attached stay on the views, since only the fields are touched here.
   */
  public static void reset(AlonePullActivity target) {
    target.userIcon = null;
    target.vipCircle = null;
    target.vipIcon = null;
    target.userName = null;
    target.llGender = null;
    target.ivGender = null;
    target.tvAge = null;
    target.ivIdentity = null;
    target.ivVideo = null;
    target.ivCar = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvTime = null;
    target.rlTime = null;
    target.etExplain = null;
    target.tvSecond = null;
    target.recyclerViewImg = null;
    target.recyclerViewRule = null;
    target.ivSendGift = null;
    target.tvGiftNum = null;
    target.progress = null;
    target.tvRecordTime = null;
    target.lyRecord = null;
    target.btnRelease = null;
    target.btn_release = null;
    target.tv_explainnum = null;
    target.lyRecording = null;
    target.imgPlayRecording = null;
    target.imgVoiceDelete = null;
    target.lyPlayRecording = null;
    target.tvGiftHint = null;
    target.lySendGift = null;
    target.tvPayMoney = null;
    target.rlProject = null;
    target.tvProject = null;
  }
}
