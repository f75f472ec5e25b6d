/*
 * Binds MyAccountActivity's views: inject looks up six views by id into the activity's fields and
 * attaches click listeners that call back into the activity, and reset clears those fields again.
 * Each lookup uses findRequiredView, so the layout must contain every id or injection fails. The
 * four bottom rows all route to one handler, selectBottomClicked, which tells them apart by the
 * clicked view's id.
 */
package com.sy.shenyue.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class MyAccountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyAccountActivity target, Object source) {
    target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
    target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
    target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.userIcon = (ImageView) finder.findRequiredView(source, R.id.userIcon, "field 'userIcon'");
    target.tvBalanceAccount = (TextView) finder.findRequiredView(source, R.id.tvBalanceAccount, "field 'tvBalanceAccount'");
    target.tvGlodAccount = (TextView) finder.findRequiredView(source, R.id.tvGlodAccount, "field 'tvGlodAccount'");
    // Tapping ivBack calls ivBack, which performs onBackPressed.
    finder.<View>findRequiredView(source, R.id.ivBack, "method 'ivBack'")
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View p0) {
            target.ivBack();
          }
        });
    // tvAccountInfo takes no view argument, so this listener drops p0.
    finder.<View>findRequiredView(source, R.id.tvAccountInfo, "method 'tvAccountInfo'")
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View p0) {
            target.tvAccountInfo();
          }
        });
    // The clicked view itself is passed on because selectBottomClicked chooses its action from
    // view.getId(); the same listener shape repeats for llCoupon, llMyBill and llWithdraw.
    finder.<View>findRequiredView(source, R.id.llBuyGold, "method 'selectBottomClicked'")
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View p0) {
            target.selectBottomClicked(p0);
          }
        });
    finder.<View>findRequiredView(source, R.id.llCoupon, "method 'selectBottomClicked'")
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View p0) {
            target.selectBottomClicked(p0);
          }
        });
    finder.<View>findRequiredView(source, R.id.llMyBill, "method 'selectBottomClicked'")
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View p0) {
            target.selectBottomClicked(p0);
          }
        });
    finder.<View>findRequiredView(source, R.id.llWithdraw, "method 'selectBottomClicked'")
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View p0) {
            target.selectBottomClicked(p0);
          }
        });
  }

  /**
   * Only the six field references are nulled; the click listeners set in inject stay attached to
   * their views.
   */
  public static void reset(MyAccountActivity target) {
    target.vipIcon = null;
    target.vipCircle = null;
    target.tvUserName = null;
    target.userIcon = null;
    target.tvBalanceAccount = null;
    target.tvGlodAccount = null;
  }
}
