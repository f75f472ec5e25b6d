/*
 * Wires the views of UserCenterDataFragment's layout into the fragment's fields and click
 * handlers. inject looks up each id inside source through the ButterKnife finder, casts the view
 * and stores it in the matching field; for clickable ids it also attaches a listener that calls
 * back into the fragment. Two ids, rlDynamic and llMineTagLayout, get only a listener and no
 * field. reset nulls every field that inject assigned, so fragment code that reads those fields
 * afterwards sees null; the listeners stay on the views.
 */
package com.sy.shenyue.fragment.usercenter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class UserCenterDataFragment$$ViewInjector {
  /**
   * target is final because every anonymous listener below captures it. findRequiredView fails
   * instead of returning null when an id is absent from source, and the quoted text names the
   * member for that error, so a layout missing any of these ids stops injection at that lookup.
   */
  public static void inject(ButterKnife.Finder finder, final UserCenterDataFragment target, Object source) {
    target.tvBaseID = (TextView) finder.findRequiredView(source, R.id.tvBaseID, "field 'tvBaseID'");
    target.tvBaseXingZuo = (TextView) finder.findRequiredView(source, R.id.tvBaseXingZuo, "field 'tvBaseXingZuo'");
    // Holds views that need both a field and a listener, so the same found view is stored and then
    // given its listener; it is reassigned before each such pair.
    View view;
    view = finder.findRequiredView(source, R.id.tvMeasurements, "field 'tvMeasurements' and method 'changeBaseInfo'");
    target.tvMeasurements = (TextView) view;
    // The clicked view is passed on because onBaseInfoClick serves five ids and switches on v's id
    // to choose which dialog to open.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onBaseInfoClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvUniversity, "field 'tvUniversity' and method 'changeBaseInfo'");
    target.tvUniversity = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onBaseInfoClick(v);
        }
      });
    // The WeChat label's click is forwarded to onWxClick with no argument; whether it reacts
    // depends on the clickable state the fragment's refreshView sets on this view.
    view = finder.findRequiredView(source, R.id.tvWXNum, "field 'tvWXNum' and method 'setTvWXNum'");
    target.tvWXNum = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onWxClick();
        }
      });
    target.tvUserSgin = (TextView) finder.findRequiredView(source, R.id.tvUserSgin, "field 'tvUserSgin'");
    view = finder.findRequiredView(source, R.id.tvBaseAdress, "field 'tvBaseAdress' and method 'changeBaseInfo'");
    target.tvBaseAdress = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onBaseInfoClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBaseIncome, "field 'tvBaseIncome' and method 'changeBaseInfo'");
    target.tvBaseIncome = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onBaseInfoClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBaseOccupation, "field 'tvBaseOccupation' and method 'changeBaseInfo'");
    target.tvBaseOccupation = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onBaseInfoClick(v);
        }
      });
    target.rvBaseInfo = (RecyclerView) finder.findRequiredView(source, R.id.rvBaseInfo, "field 'rvBaseInfo'");
    target.tvNamicNum = (TextView) finder.findRequiredView(source, R.id.tvNamicNum, "field 'tvNamicNum'");
    target.dynamicRV = (RecyclerView) finder.findRequiredView(source, R.id.dynamicRV, "field 'dynamicRV'");
    target.tvEmptyDecribe = (TextView) finder.findRequiredView(source, R.id.tvEmptyDecribe, "field 'tvEmptyDecribe'");
    target.tvGiftEmptyNotice = (TextView) finder.findRequiredView(source, R.id.tvGiftEmptyNotice, "field 'tvGiftEmptyNotice'");
    target.rvGiftBox = (RecyclerView) finder.findRequiredView(source, R.id.rvGiftBox, "field 'rvGiftBox'");
    target.llStyle = (LinearLayout) finder.findRequiredView(source, R.id.llStyle, "field 'llStyle'");
    // TagGroup comes from a third-party library and is cast by its full class name, so the layout
    // must declare that exact class under styleTag, appearanmeTag and shapeTag.
    target.styleTag = (me.gujun.android.taggroup.TagGroup) finder.findRequiredView(source, R.id.styleTag, "field 'styleTag'");
    target.llAppearanme = (LinearLayout) finder.findRequiredView(source, R.id.llAppearanme, "field 'llAppearanme'");
    target.appearanmeTag = (me.gujun.android.taggroup.TagGroup) finder.findRequiredView(source, R.id.appearanmeTag, "field 'appearanmeTag'");
    target.llShape = (LinearLayout) finder.findRequiredView(source, R.id.llShape, "field 'llShape'");
    target.shapeTag = (me.gujun.android.taggroup.TagGroup) finder.findRequiredView(source, R.id.shapeTag, "field 'shapeTag'");
    target.ivdynamicRVMore = (ImageView) finder.findRequiredView(source, R.id.ivdynamicRVMore, "field 'ivdynamicRVMore'");
    target.rlReason = (CardView) finder.findRequiredView(source, R.id.rlReason, "field 'rlReason'");
    target.tvWeiBoReason = (TextView) finder.findRequiredView(source, R.id.tvWeiBoReason, "field 'tvWeiBoReason'");
    target.ivBaseInfoArrow = (ImageView) finder.findRequiredView(source, R.id.ivBaseInfoArrow, "field 'ivBaseInfoArrow'");
    target.ivTagArrow = (ImageView) finder.findRequiredView(source, R.id.ivTagArrow, "field 'ivTagArrow'");
    // setOnClickListener also makes the view clickable. The fragment's refreshView sets
    // rlBaseInfo's clickable state again afterwards, so for other users' profiles the click is
    // turned off even though the listener remains attached.
    view = finder.findRequiredView(source, R.id.rlBaseInfo, "field 'rlBaseInfo' and method 'rlBaseInfo'");
    target.rlBaseInfo = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onEditInfoClick();
        }
      });
    target.tvMyTab = (TextView) finder.findRequiredView(source, R.id.tvMyTab, "field 'tvMyTab'");
    // Only a click handler is bound here; the fragment keeps no field for this view, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rlDynamic, "method 'rlDynamic'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onDynamicClick();
        }
      });
    // Like rlDynamic, llMineTagLayout is looked up only to receive a listener. onTagClick does its
    // own owner check, so the listener can stay for every viewer.
    view = finder.findRequiredView(source, R.id.llMineTagLayout, "method 'llMineTagLayout'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onTagClick();
        }
      });
  }

  /**
   * Clears the same 28 fields that inject assigned, and only those. It leaves listeners and the
   * two field-less views alone.
   */
  public static void reset(UserCenterDataFragment target) {
    target.tvBaseID = null;
    target.tvBaseXingZuo = null;
    target.tvMeasurements = null;
    target.tvUniversity = null;
    target.tvWXNum = null;
    target.tvUserSgin = null;
    target.tvBaseAdress = null;
    target.tvBaseIncome = null;
    target.tvBaseOccupation = null;
    target.rvBaseInfo = null;
    target.tvNamicNum = null;
    target.dynamicRV = null;
    target.tvEmptyDecribe = null;
    target.tvGiftEmptyNotice = null;
    target.rvGiftBox = null;
    target.llStyle = null;
    target.styleTag = null;
    target.llAppearanme = null;
    target.appearanmeTag = null;
    target.llShape = null;
    target.shapeTag = null;
    target.ivdynamicRVMore = null;
    target.rlReason = null;
    target.tvWeiBoReason = null;
    target.ivBaseInfoArrow = null;
    target.ivTagArrow = null;
    target.rlBaseInfo = null;
    target.tvMyTab = null;
  }
}
