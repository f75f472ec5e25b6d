/*
 * Attaches each view of the user-center screen to its UserCenterActivity field by resource ID, and
 * wires click listeners that call back into the activity's handlers; reset later clears those
 * fields. inject looks up every view through the Finder in the given source, so the layout must
 * already contain every listed ID: findRequiredView fails with the quoted description when one is
 * missing. Views that need both a field and a listener go through the shared local view. The three
 * bottom buttons get listeners only.
 */
package com.sy.shenyue.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.sy.shenyue.R;

/**
 * Field and method binding for {@link UserCenterActivity}.
 */
public class UserCenterActivity$$ViewInjector {
  /**
   * Fields are written directly, so the activity's bound fields must not be private. target is
   * final because the anonymous listeners capture it and call into it on every click.
   */
  public static void inject(ButterKnife.Finder finder, final UserCenterActivity target, Object source) {
    // Lookups run in sequence, so a failing lookup stops inject before any later field or listener
    // is set, leaving the rest null.
    target.userCenterAll = (CoordinatorLayout) finder.findRequiredView(source, R.id.userCenterAll, "field 'userCenterAll'");
    target.appBarLayout = (AppBarLayout) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.llTop = (LinearLayout) finder.findRequiredView(source, R.id.llTop, "field 'llTop'");
    target.llUserCenterBottom = (LinearLayout) finder.findRequiredView(source, R.id.llUserCenterBottom, "field 'llUserCenterBottom'");
    target.slidingTabLayout = (SlidingTabLayout) finder.findRequiredView(source, R.id.tl_2, "field 'slidingTabLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.myViewpager, "field 'viewPager'");
    target.ivBigUserInfo = (ImageView) finder.findRequiredView(source, R.id.ivBigUserInfo, "field 'ivBigUserInfo'");
    target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
    target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
    // Reused for each view that needs both a field and a click listener, so the listener is
    // attached to the same instance that was just stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'userIcon'");
    target.userIcon = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View view) {

          // Only this handler receives the clicked view; the other listeners forward no argument.
          target.userIcon(view);
        }
      });
    target.ivIdentity = (ImageView) finder.findRequiredView(source, R.id.ivIdentity, "field 'ivIdentity'");
    view = finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo' and method 'ivVideo'");
    target.ivVideo = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View view) {

          target.onVideoClick();
        }
      });
    target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.ivCar = (ImageView) finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
    target.ivGender = (ImageView) finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
    target.tvAge = (TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.llivEdit, "field 'llivEdit' and method 'llivEdit'");
    target.llivEdit = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View view) {

          target.onEditInfoClick();
        }
      });
    target.tvDistance = (TextView) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvHeightAndWeight = (TextView) finder.findRequiredView(source, R.id.tvHeightAndWeight, "field 'tvHeightAndWeight'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'ivMore'");
    target.ivShare = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View view) {

          target.onShareClick();
        }
      });
    view = finder.findRequiredView(source, R.id.imgFollow, "field 'imgFollow' and method 'imgFollow'");
    target.imgFollow = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View view) {

          target.onFollowClick();
        }
      });
    target.ivEnterPrise = (ImageView) finder.findRequiredView(source, R.id.ivEnterPrise, "field 'ivEnterPrise'");
    // The back arrow's click goes to onBackClick, which delegates to onBackPressed.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View view) {

          target.onBackClick();
        }
      });
    // tvXiaDan, llTalk and llGift get no field. All three call onBottomButtonClick with the
    // clicked view, and that method tells them apart by view ID.
    view = finder.findRequiredView(source, R.id.tvXiaDan, "method 'selectBottomClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View view) {

          target.onBottomButtonClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.llTalk, "method 'selectBottomClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View view) {

          target.onBottomButtonClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.llGift, "method 'selectBottomClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View view) {

          target.onBottomButtonClick(view);
        }
      });
  }
  /**
   * Nulls the 23 fields that inject assigned, so the activity stops referencing the views. The
   * click listeners set by inject stay attached to those views.
   */
  public static void reset(UserCenterActivity target) {
    target.userCenterAll = null;
    target.appBarLayout = null;
    target.llTop = null;
    target.llUserCenterBottom = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.ivBigUserInfo = null;
    target.vipIcon = null;
    target.vipCircle = null;
    target.userIcon = null;
    target.ivIdentity = null;
    target.ivVideo = null;
    target.tvUserName = null;
    target.ivCar = null;
    target.ivGender = null;
    target.tvAge = null;
    target.llivEdit = null;
    target.tvDistance = null;
    target.tvHeightAndWeight = null;
    target.ivShare = null;
    target.imgFollow = null;
    target.ivEnterPrise = null;
    target.ivBack = null;
  }
}
