/*
 * Looks up every view that PreciousInvitedActivity uses by its resource id and stores each one in
 * the matching field of that activity. It also attaches click listeners that forward to the
 * activity's handler methods. Each lookup goes through the ButterKnife Finder against the given
 * source, so inject can only succeed once those views exist there. The activity uses sb right
 * after its super.onCreate, so binding has to be finished by then. reset undoes the field half of
 * this work by clearing the same references.
 */
package com.sy.shenyue.activity.precious;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.suke.widget.SwitchButton;
import com.sy.shenyue.R;

public class PreciousInvitedActivity$$ViewInjector {
  /**
   * Binds the fields one after another and attaches listeners as it goes. findRequiredView fails
   * instead of returning null when an id is absent from source, and the quoted third argument only
   * names the field or method in that failure message. The listeners capture target as final, so a
   * later click still reaches this same activity instance.
   */
  public static void inject(ButterKnife.Finder finder, final PreciousInvitedActivity target, Object source) {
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
    target.tvInfo = (TextView) finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    // The shared local view is reused for each view that needs both a field and a listener, so the
    // cast and setOnClickListener act on the same object.
    View view = finder.findRequiredView(source, R.id.cbTen, "field 'cbTen' and method 'onFfClicked'");
    target.cbTen = (CheckBox) view;
    // cbTen, cbFifty and cbOneHundred all forward to onFfClicked with the clicked view, and that
    // method tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFfClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cbFifty, "field 'cbFifty' and method 'onFfClicked'");
    target.cbFifty = (CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFfClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cbOneHundred, "field 'cbOneHundred' and method 'onFfClicked'");
    target.cbOneHundred = (CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFfClicked(p0);
        }
      });
    target.sb = (SwitchButton) finder.findRequiredView(source, R.id.switch_button, "field 'sb'");
    target.llCheck = (LinearLayout) finder.findRequiredView(source, R.id.llCheck, "field 'llCheck'");
    target.tvMeetAdress = (TextView) finder.findRequiredView(source, R.id.tvMeetAdress, "field 'tvMeetAdress'");
    target.tvMeetTime = (TextView) finder.findRequiredView(source, R.id.tvMeetTime, "field 'tvMeetTime'");
    target.tvInvitationItem = (TextView) finder.findRequiredView(source, R.id.tvInvitationItem, "field 'tvInvitationItem'");
    target.tvPayMoney = (TextView) finder.findRequiredView(source, R.id.tvPayMoney, "field 'tvPayMoney'");
    target.tvHourOrCount = (TextView) finder.findRequiredView(source, R.id.tvHourOrCount, "field 'tvHourOrCount'");
    view = finder.findRequiredView(source, R.id.btnSurePay, "field 'btnSurePay' and method 'btnSurePay'");
    target.btnSurePay = (Button) view;
    // The confirm button's click ignores the view argument and calls onSurePayClick, which
    // validates the input before opening the payment screen.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSurePayClick();
        }
      });
    target.ivSendGift = (ImageView) finder.findRequiredView(source, R.id.ivSendGift, "field 'ivSendGift'");
    target.tvGiftNum = (TextView) finder.findRequiredView(source, R.id.tvGiftNum, "field 'tvGiftNum'");
    target.tvGiftHint = (TextView) finder.findRequiredView(source, R.id.tvGiftHint, "field 'tvGiftHint'");
    target.lySendGift = (LinearLayout) finder.findRequiredView(source, R.id.lySendGift, "field 'lySendGift'");
    // The meeting-place row is kept as a field, so the activity can hide it for online offers. It
    // is also made clickable, opening the address chooser through onMeetAddressClick.
    view = finder.findRequiredView(source, R.id.rlMeetAdress, "field 'rlMeetAdress' and method 'rlMeetAdress'");
    target.rlMeetAdress = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onMeetAddressClick();
        }
      });
    target.rlTravelExpenes = (RelativeLayout) finder.findRequiredView(source, R.id.rlTravelExpenes, "field 'rlTravelExpenes'");
    target.ivEnterPrise = (ImageView) finder.findRequiredView(source, R.id.ivEnterPrise, "field 'ivEnterPrise'");
    // rlMeetTime and llSendGift get only a listener and no field, so reset has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.rlMeetTime, "method 'rlMeetTime'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onMeetTimeClick();
        }
      });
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
   * Nulls every field assigned in inject so the activity no longer holds those views. It does not
   * remove the click listeners set on them.
   */
  public static void reset(PreciousInvitedActivity target) {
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
    target.tvInfo = null;
    target.cbTen = null;
    target.cbFifty = null;
    target.cbOneHundred = null;
    target.sb = null;
    target.llCheck = null;
    target.tvMeetAdress = null;
    target.tvMeetTime = null;
    target.tvInvitationItem = null;
    target.tvPayMoney = null;
    target.tvHourOrCount = null;
    target.btnSurePay = null;
    target.ivSendGift = null;
    target.tvGiftNum = null;
    target.tvGiftHint = null;
    target.lySendGift = null;
    target.rlMeetAdress = null;
    target.rlTravelExpenes = null;
    target.ivEnterPrise = null;
  }
}
