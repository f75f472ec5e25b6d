/*
 * Binds each view field of a SincereInvitedActivity to the view with the matching id in `source`,
 * and attaches click listeners that forward taps to three activity methods: opening time
 * selection, opening the gift shop, and confirming. `reset` nulls the same fields afterwards.
 * `findRequiredView` throws when an id is absent from `source`. Its quoted description names the
 * field or method in that error, so the layout must contain every id listed here before `inject`
 * runs.
 */
package com.sy.shenyue.activity.sincere;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

// Generated code from Butter Knife. Do not modify!
public class SincereInvitedActivity$$ViewInjector {
  /**
   * `target` is final because the anonymous listeners capture it. Each cast assumes the layout
   * declares that id with the same widget type, or a ClassCastException is raised.
   */
  public static void inject(ButterKnife.Finder finder, final SincereInvitedActivity target, Object source) {
    target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
    target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
    target.userIcon = (ImageView) finder.findRequiredView(source, R.id.userIcon, "field 'userIcon'");
    target.userName = (TextView) finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.llGender = (LinearLayout) finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
    target.ivGender = (ImageView) finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
    target.tvAge = (TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.ivIdentity = (ImageView) finder.findRequiredView(source, R.id.ivIdentity, "field 'ivIdentity'");
    target.ivVideo = (ImageView) finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
    target.ivCar = (ImageView) finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
    target.tvInfo = (TextView) finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvMeetAdress = (TextView) finder.findRequiredView(source, R.id.tvMeetAdress, "field 'tvMeetAdress'");
    target.tvMeetTime = (TextView) finder.findRequiredView(source, R.id.tvMeetTime, "field 'tvMeetTime'");
    // A single lookup serves both the `rlMeetTime` field and its click listener, which is why the
    // error description names both.
    View view = finder.findRequiredView(source, R.id.rlMeetTime, "field 'rlMeetTime' and method 'rlMeetTime'");
    target.rlMeetTime = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Taps reach this only while the row is clickable. `bindInfo` turns clickability off for
          // invitations with a fixed date, so those rows never open the picker.
          target.openTimeSelect();
        }
      });
    target.ivSendGift = (ImageView) finder.findRequiredView(source, R.id.ivSendGift, "field 'ivSendGift'");
    target.tvGiftNum = (TextView) finder.findRequiredView(source, R.id.tvGiftNum, "field 'tvGiftNum'");
    target.tvGiftHint = (TextView) finder.findRequiredView(source, R.id.tvGiftHint, "field 'tvGiftHint'");
    target.lySendGift = (LinearLayout) finder.findRequiredView(source, R.id.lySendGift, "field 'lySendGift'");
    target.tvPayStyle = (TextView) finder.findRequiredView(source, R.id.tvPayStyle, "field 'tvPayStyle'");
    target.tvDateTime = (TextView) finder.findRequiredView(source, R.id.tvDateTime, "field 'tvDateTime'");
    target.tvDistance = (TextView) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    // `llSendGift` has no field on the activity. It is looked up only to attach the listener that
    // opens the gift shop.
    view = finder.findRequiredView(source, R.id.llSendGift, "method 'ivSendGift'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.openGiftShop();
        }
      });
    // `btnSure` likewise has no field. Its listener routes through `onSureClick`, which decides
    // between a warning and submitting the order.
    view = finder.findRequiredView(source, R.id.btnSure, "method 'btnSure'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onSureClick();
        }
      });
  }

  /**
   * Clears only the fields set in `inject`. The listeners stay attached to their views, and
   * `llSendGift` and `btnSure` have no fields to clear.
   */
  public static void reset(SincereInvitedActivity target) {
    target.vipCircle = null;
    target.vipIcon = null;
    target.userIcon = null;
    target.userName = null;
    target.llGender = null;
    target.ivGender = null;
    target.tvAge = null;
    target.ivIdentity = null;
    target.ivVideo = null;
    target.ivCar = null;
    target.tvInfo = null;
    target.tvMeetAdress = null;
    target.tvMeetTime = null;
    target.rlMeetTime = null;
    target.ivSendGift = null;
    target.tvGiftNum = null;
    target.tvGiftHint = null;
    target.lySendGift = null;
    target.tvPayStyle = null;
    target.tvDateTime = null;
    target.tvDistance = null;
  }
}
