/*
 * Binds the views of MineFragment's layout into its fields and attaches click listeners that call
 * its navigation methods. inject looks up each id through the ButterKnife Finder in the given
 * source, casts the result to the field's type and stores it. reset later clears those stored
 * references. inject must run after the layout exists and before the fragment reads any view
 * field, because every field it fills starts out unset.
 */
package com.sy.shenyue.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class MineFragment$$ViewInjector {

    /**
     * Every lookup goes through findRequiredView, so an id absent from the source makes binding
     * fail at that view. Fields assigned before the failing line stay set and later ones stay
     * unset, because the assignments run strictly in order. The quoted text passed with each id
     * only describes the binding for that failure message.
     */
    public static void inject(final ButterKnife.Finder finder, final MineFragment target, Object source) {
        target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
        target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
        // userIcon is the one view that is both stored in a field and given a click handler, so
        // its description names both uses.
        target.userIcon = (ImageView) finder.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'userIcon'");
        // The anonymous listener captures the final target parameter, so a click always calls back
        // into the same fragment instance that was injected.
        target.userIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openUserCenter();
                    }
                });
        // The lookups from here to ivCar only fill fields and attach no listeners; MineFragment
        // writes text, images and visibility into them from refreshUserInfo and showPageInfo.
        target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.llGender = (LinearLayout) finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
        target.ivGender = (ImageView) finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
        target.tvAge = (TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
        target.tvCardId = (TextView) finder.findRequiredView(source, R.id.tvCardId, "field 'tvCardId'");
        target.mineGuestNews = (TextView) finder.findRequiredView(source, R.id.mineGuestNews, "field 'mineGuestNews'");
        target.tvIsVip = (TextView) finder.findRequiredView(source, R.id.tvIsVip, "field 'tvIsVip'");
        target.tvCountMoney = (TextView) finder.findRequiredView(source, R.id.tvCountMoney, "field 'tvCountMoney'");
        target.tvDynamicNum = (TextView) finder.findRequiredView(source, R.id.tvDynamicNum, "field 'tvDynamicNum'");
        target.mineOrderNews = (ImageView) finder.findRequiredView(source, R.id.mineOrderNews, "field 'mineOrderNews'");
        target.ivEnterPrise = (ImageView) finder.findRequiredView(source, R.id.ivEnterPrise, "field 'ivEnterPrise'");
        target.ivIdentity = (ImageView) finder.findRequiredView(source, R.id.ivIdentity, "field 'ivIdentity'");
        target.ivCar = (ImageView) finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
        // From here on, views are looked up only to attach a click handler and are not kept in any
        // field, so reset has nothing to clear for them.
        finder.<View>findRequiredView(source, R.id.tvCopy, "method 'tvCopy'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.copyCardId();
                    }
                });
        // Both this row and userIcon lead to methods that build the same intent, opening the
        // user-center screen for the current uid.
        finder.<View>findRequiredView(source, R.id.llUserSpace, "method 'llUserSpace'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openUserSpace();
                    }
                });
        finder.<View>findRequiredView(source, R.id.llACCenter, "method 'llACCenter'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openAuCenter();
                    }
                });
        finder.<View>findRequiredView(source, R.id.llVipCenter, "method 'llVipCenter'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openVipCenter();
                    }
                });
        // Clicking llGuest opens the recent-visitor screen, whose count mineGuestNews shows after
        // each page-info reply.
        finder.<View>findRequiredView(source, R.id.llGuest, "method 'llGuest'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openLatelyVisitor();
                    }
                });
        finder.<View>findRequiredView(source, R.id.llConlletion, "method 'llConlletion'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openCollection();
                    }
                });
        finder.<View>findRequiredView(source, R.id.llEvaluate, "method 'llEvaluate'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openEvaluate();
                    }
                });
        finder.<View>findRequiredView(source, R.id.llMakeMoney, "method 'llMakeMoney'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openMakeMoney();
                    }
                });
        finder.<View>findRequiredView(source, R.id.llCoupon, "method 'llCoupon'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openCoupon();
                    }
                });
        // The order-centre row opens the order list; mineOrderNews, bound above, is the marker
        // shown when the server reports a new order.
        finder.<View>findRequiredView(source, R.id.llOrderCenter, "method 'llOrderCenter'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openOrderList();
                    }
                });
        finder.<View>findRequiredView(source, R.id.llAccount, "method 'llAccount'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openAccount();
                    }
                });
        finder.<View>findRequiredView(source, R.id.llSet, "method 'llSet'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openSet();
                    }
                });
        finder.<View>findRequiredView(source, R.id.llMyMeet, "method 'llMyMeet'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openInvitationList();
                    }
                });
        // llMyFeeling opens the user's posts, whose count tvDynamicNum displays.
        finder.<View>findRequiredView(source, R.id.llMyFeeling, "method 'llMyFeeling'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.openDynamic();
                    }
                });
    }

    /**
     * Clears exactly the sixteen fields that inject assigned; listeners attached during inject are
     * not removed here and stay on their views.
     */
    public static void reset(MineFragment target) {
        target.vipIcon = null;
        target.vipCircle = null;
        target.userIcon = null;
        target.tvUserName = null;
        target.llGender = null;
        target.ivGender = null;
        target.tvAge = null;
        target.tvCardId = null;
        target.mineGuestNews = null;
        target.tvIsVip = null;
        target.tvCountMoney = null;
        target.tvDynamicNum = null;
        target.mineOrderNews = null;
        target.ivEnterPrise = null;
        target.ivIdentity = null;
        target.ivCar = null;
    }
}
