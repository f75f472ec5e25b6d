/*
 * Binds the order panel's views from its layout by id into fields of ChatOrderFrament, and clears
 * them again. ButterKnife.inject and ButterKnife.reset on that fragment run these two methods.
 */
package com.tencent.qcloud.timchat.ui;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class ChatOrderFrament$$ViewInjector {
    /**
     * source is the inflated view. findRequiredView fails when an id is missing from the layout,
     * and its message names the field, so each id must exist in the layout.
     */
    public static void inject(ButterKnife.Finder finder, ChatOrderFrament fragment, Object source) {
        fragment.rlTop = ((RelativeLayout) finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'"));
        // tvHint takes its id from the timchat R class while every other view uses the app's R
        // class, so both must define these ids.
        fragment.tvHint = ((TextView) finder.findRequiredView(source, com.tencent.qcloud.timchat.R.id.tvHint, "field 'tvHint'"));
        fragment.tvStatus = ((TextView) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"));
        fragment.btnEvaluate = ((Button) finder.findRequiredView(source, R.id.btnEvaluate, "field 'btnEvaluate'"));
        fragment.tvTime = ((TextView) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"));
        fragment.tvPlace = ((TextView) finder.findRequiredView(source, R.id.tvPlace, "field 'tvPlace'"));
        fragment.tvPrice = ((TextView) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"));
        fragment.tvCode = ((TextView) finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'"));
        fragment.tvproject = ((TextView) finder.findRequiredView(source, R.id.tvproject, "field 'tvproject'"));
        fragment.tvCancel = ((TextView) finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'"));
        fragment.tvAgreeCancel = ((TextView) finder.findRequiredView(source, R.id.tvAgreeCancel, "field 'tvAgreeCancel'"));
        fragment.btnCustom = ((Button) finder.findRequiredView(source, R.id.btnCustom, "field 'btnCustom'"));
    }

    /**
     * Nulls the bound views so the fragment keeps no references to a discarded layout.
     */
    public static void reset(ChatOrderFrament fragment) {
        fragment.rlTop = null;
        fragment.tvHint = null;
        fragment.tvStatus = null;
        fragment.btnEvaluate = null;
        fragment.tvTime = null;
        fragment.tvPlace = null;
        fragment.tvPrice = null;
        fragment.tvCode = null;
        fragment.tvproject = null;
        fragment.tvCancel = null;
        fragment.tvAgreeCancel = null;
        fragment.btnCustom = null;
    }
}
