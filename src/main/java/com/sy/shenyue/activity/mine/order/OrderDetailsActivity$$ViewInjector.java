/*
 * Binds the order-detail screen's views to the fields of an OrderDetailsActivity, and later clears
 * those fields. inject looks up each view by its R.id in the given source and casts it to the
 * field's declared type, while reset sets the same fields back to null. The two methods cover the
 * same set of fields, so a new bound view needs a line in both. inject only assigns fields and
 * attaches no listeners.
 */
package com.sy.shenyue.activity.mine.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

/**
 * Holds no state of its own; both methods are static and work only on the target passed in.
 */
public class OrderDetailsActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is not found in source, and uses the quoted text to name
   * the field in that error. Every id here must therefore exist in whatever layout the source
   * holds, and a view of a different class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final OrderDetailsActivity target, Object source) {
    // The source is whatever the finder searches, such as an activity or a view root. The lookups
    // do not depend on each other, so their order does not matter.
    target.lyStatus = (LinearLayout) finder.findRequiredView(source, R.id.lyStatus, "field 'lyStatus'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.imgHead = (ImageView) finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
    target.imgToHead = (ImageView) finder.findRequiredView(source, R.id.imgToHead, "field 'imgToHead'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvTOName = (TextView) finder.findRequiredView(source, R.id.tvTOName, "field 'tvTOName'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvPlace = (TextView) finder.findRequiredView(source, R.id.tvPlace, "field 'tvPlace'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvOrderNumber = (TextView) finder.findRequiredView(source, R.id.tvOrderNumber, "field 'tvOrderNumber'");
    target.imgGift = (ImageView) finder.findRequiredView(source, R.id.imgGift, "field 'imgGift'");
    target.tvGiftName = (TextView) finder.findRequiredView(source, R.id.tvGiftName, "field 'tvGiftName'");
    target.tvGiftGold = (TextView) finder.findRequiredView(source, R.id.tvGiftGold, "field 'tvGiftGold'");
    target.btnEvaluate = (Button) finder.findRequiredView(source, R.id.btnEvaluate, "field 'btnEvaluate'");
    target.tvChat = (TextView) finder.findRequiredView(source, R.id.tvChat, "field 'tvChat'");
    target.rlGift = (RelativeLayout) finder.findRequiredView(source, R.id.rlGift, "field 'rlGift'");
    target.tvHint = (TextView) finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvCancel = (TextView) finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvAgreeCancel = (TextView) finder.findRequiredView(source, R.id.tvAgreeCancel, "field 'tvAgreeCancel'");
    // Five numbered image and text pairs, each bound on its own; a sixth would need its own id,
    // field and a line in both inject and reset.
    target.imgStatus1 = (ImageView) finder.findRequiredView(source, R.id.imgStatus1, "field 'imgStatus1'");
    target.tvStatus1 = (TextView) finder.findRequiredView(source, R.id.tvStatus1, "field 'tvStatus1'");
    target.imgStatus2 = (ImageView) finder.findRequiredView(source, R.id.imgStatus2, "field 'imgStatus2'");
    target.tvStatus2 = (TextView) finder.findRequiredView(source, R.id.tvStatus2, "field 'tvStatus2'");
    target.imgStatus3 = (ImageView) finder.findRequiredView(source, R.id.imgStatus3, "field 'imgStatus3'");
    target.tvStatus3 = (TextView) finder.findRequiredView(source, R.id.tvStatus3, "field 'tvStatus3'");
    target.imgStatus4 = (ImageView) finder.findRequiredView(source, R.id.imgStatus4, "field 'imgStatus4'");
    target.tvStatus4 = (TextView) finder.findRequiredView(source, R.id.tvStatus4, "field 'tvStatus4'");
    target.imgStatus5 = (ImageView) finder.findRequiredView(source, R.id.imgStatus5, "field 'imgStatus5'");
    target.tvStatus5 = (TextView) finder.findRequiredView(source, R.id.tvStatus5, "field 'tvStatus5'");
    // The only bound widget that comes from a library rather than from the Android platform.
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.tvInviteType = (TextView) finder.findRequiredView(source, R.id.tvInviteType, "field 'tvInviteType'");
    target.imgTOVip = (ImageView) finder.findRequiredView(source, R.id.imgTOVip, "field 'imgTOVip'");
    target.imgVip = (ImageView) finder.findRequiredView(source, R.id.imgVip, "field 'imgVip'");
    target.tvGiftNum = (TextView) finder.findRequiredView(source, R.id.tvGiftNum, "field 'tvGiftNum'");
    // A second gift block repeats rlGift, imgGift, tvGiftName, tvGiftNum and tvGiftGold with a 1
    // suffix, each under its own id.
    target.rlGift1 = (RelativeLayout) finder.findRequiredView(source, R.id.rlGift1, "field 'rlGift1'");
    target.tvGiftName1 = (TextView) finder.findRequiredView(source, R.id.tvGiftName1, "field 'tvGiftName1'");
    target.tvGiftNum1 = (TextView) finder.findRequiredView(source, R.id.tvGiftNum1, "field 'tvGiftNum1'");
    target.imgGift1 = (ImageView) finder.findRequiredView(source, R.id.imgGift1, "field 'imgGift1'");
    target.tvGiftGold1 = (TextView) finder.findRequiredView(source, R.id.tvGiftGold1, "field 'tvGiftGold1'");
    target.tvSex = (TextView) finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvPayPrice = (TextView) finder.findRequiredView(source, R.id.tvPayPrice, "field 'tvPayPrice'");
    target.tvToll = (TextView) finder.findRequiredView(source, R.id.tvToll, "field 'tvToll'");
    target.tvAsk = (TextView) finder.findRequiredView(source, R.id.tvAsk, "field 'tvAsk'");
    target.lyAsk = (LinearLayout) finder.findRequiredView(source, R.id.lyAsk, "field 'lyAsk'");
  }

  /**
   * Meant to run after inject; once it returns every bound field is null, so any later access to
   * these views through the target throws a NullPointerException. It only drops the references and
   * leaves the views themselves unchanged.
   */
  public static void reset(OrderDetailsActivity target) {
    target.lyStatus = null;
    target.tvStatus = null;
    target.imgHead = null;
    target.imgToHead = null;
    target.tvName = null;
    target.tvTOName = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvPlace = null;
    target.tvPrice = null;
    target.tvOrderNumber = null;
    target.imgGift = null;
    target.tvGiftName = null;
    target.tvGiftGold = null;
    target.btnEvaluate = null;
    target.tvChat = null;
    target.rlGift = null;
    target.tvHint = null;
    target.tvCancel = null;
    target.tvAgreeCancel = null;
    target.imgStatus1 = null;
    target.tvStatus1 = null;
    target.imgStatus2 = null;
    target.tvStatus2 = null;
    target.imgStatus3 = null;
    target.tvStatus3 = null;
    target.imgStatus4 = null;
    target.tvStatus4 = null;
    target.imgStatus5 = null;
    target.tvStatus5 = null;
    target.refreshLayout = null;
    target.tvInviteType = null;
    target.imgTOVip = null;
    target.imgVip = null;
    target.tvGiftNum = null;
    // Cleared like the rest; the first and second gift blocks are independent fields.
    target.rlGift1 = null;
    target.tvGiftName1 = null;
    target.tvGiftNum1 = null;
    target.imgGift1 = null;
    target.tvGiftGold1 = null;
    target.tvSex = null;
    target.tvPayPrice = null;
    target.tvToll = null;
    target.tvAsk = null;
    target.lyAsk = null;
  }
}
