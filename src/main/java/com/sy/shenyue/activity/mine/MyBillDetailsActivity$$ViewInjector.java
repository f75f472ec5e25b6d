/*
 * Binds the bill-details screen's view fields to widgets in the inflated layout, and clears them
 * again. inject looks up each id in source through ButterKnife's Finder and casts the result to
 * the field's declared widget type. reset nulls the same nineteen fields so the activity no longer
 * holds its views.
 */
package com.sy.shenyue.activity.mine;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sy.shenyue.R;

public class MyBillDetailsActivity$$ViewInjector {
    /**
     * Looks up views in source, so it can only succeed after the bill-details layout has been set.
     * findRequiredView does not tolerate a missing id; the quoted string names the field in its
     * error.
     */
    public static void inject(Finder finder, final com.sy.shenyue.activity.mine.MyBillDetailsActivity target, Object source) {
        target.tvAmountOfMoney = (TextView) finder.findRequiredView(source, R.id.tvAmountOfMoney, "field 'tvAmountOfMoney'");
        target.tvAmountOfType = (TextView) finder.findRequiredView(source, R.id.tvAmountOfType, "field 'tvAmountOfType'");
        target.tvAccountBlance = (TextView) finder.findRequiredView(source, R.id.tvAccountBlance, "field 'tvAccountBlance'");
        target.tvInventroy = (TextView) finder.findRequiredView(source, R.id.tvInventroy, "field 'tvInventroy'");
        target.tvOrderNum = (TextView) finder.findRequiredView(source, R.id.tvOrderNum, "field 'tvOrderNum'");
        target.tvInviteType = (TextView) finder.findRequiredView(source, R.id.tvInviteType, "field 'tvInviteType'");
        target.imgHead = (ImageView) finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
        target.imgToHead = (ImageView) finder.findRequiredView(source, R.id.imgToHead, "field 'imgToHead'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvTOName = (TextView) finder.findRequiredView(source, R.id.tvTOName, "field 'tvTOName'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        // This cast and the other casts must match the widget class in the layout XML, or the
        // assignment fails at runtime.
        target.btnLook = (Button) finder.findRequiredView(source, R.id.btnLook, "field 'btnLook'");
        target.lyOrder = (LinearLayout) finder.findRequiredView(source, R.id.lyOrder, "field 'lyOrder'");
        target.rlOrderNum = (RelativeLayout) finder.findRequiredView(source, R.id.rlOrderNum, "field 'rlOrderNum'");
        target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
        target.imgTOVip = (ImageView) finder.findRequiredView(source, R.id.imgTOVip, "field 'imgTOVip'");
        target.imgVip = (ImageView) finder.findRequiredView(source, R.id.imgVip, "field 'imgVip'");
    }

    /**
     * Must list exactly the fields inject assigns; a field added to one method but not the other
     * either stays null or keeps a stale view.
     */
    public static void reset(com.sy.shenyue.activity.mine.MyBillDetailsActivity target) {
        target.tvAmountOfMoney = null;
        target.tvAmountOfType = null;
        target.tvAccountBlance = null;
        target.tvInventroy = null;
        target.tvOrderNum = null;
        target.tvInviteType = null;
        target.imgHead = null;
        target.imgToHead = null;
        target.tvName = null;
        target.tvTOName = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.tvPrice = null;
        target.btnLook = null;
        target.lyOrder = null;
        target.rlOrderNum = null;
        target.tvStatus = null;
        target.imgTOVip = null;
        target.imgVip = null;
    }
}
