/*
 * Connects the payment order screen's layout views to the activity's fields and click handlers.
 * inject looks up each view by id, casts it, stores it on the target and attaches listeners that
 * call back into the activity. reset later clears those stored references.
 */
package com.sy.shenyue.activity.precious;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class PreciousPayOrderActivity$$ViewInjector {
    /**
     * findRequiredView fails if the id is missing from the layout, and the description string
     * names the field or method in that error. Every lookup here is required, so any missing view
     * stops injection.
     */
    public static void inject(ButterKnife.Finder finder, final PreciousPayOrderActivity target, Object source) {
        View view;
        target.tvAdress = (TextView) finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvCountDownTime = (TextView) finder.findRequiredView(source, R.id.tvCountDownTime, "field 'tvCountDownTime'");
        target.tvOrderPayNum = (TextView) finder.findRequiredView(source, R.id.tvOrderPayNum, "field 'tvOrderPayNum'");
        target.tvTravelPrice = (TextView) finder.findRequiredView(source, R.id.tvTravelPrice, "field 'tvTravelPrice'");
        target.tvNeedPayNum = (TextView) finder.findRequiredView(source, R.id.tvNeedPayNum, "field 'tvNeedPayNum'");
        target.tvRegion = (TextView) finder.findRequiredView(source, R.id.tvRegion, "field 'tvRegion'");
        // The three checkboxes share onFfClicked, which tells them apart by view id. Each one is
        // stored as a field and also gets its own listener.
        view = finder.findRequiredView(source, R.id.cbBalance, "field 'cbBalance' and method 'onFfClicked'");
        target.cbBalance = (CheckBox) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onFfClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cbAli, "field 'cbAli' and method 'onFfClicked'");
        target.cbAli = (CheckBox) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onFfClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cbWX, "field 'cbWX' and method 'onFfClicked'");
        target.cbWX = (CheckBox) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onFfClicked(p0);
            }
        });
        // btnSure and rlRegion only get listeners and are not kept as fields, so reset has nothing
        // of theirs to clear.
        view = finder.findRequiredView(source, R.id.btnSure, "method 'btnSure'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onSureClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.rlRegion, "method 'rlRegion'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onRegionClicked();
            }
        });
    }

    /**
     * Only the ten stored fields are nulled. Listeners already set on the views keep their
     * reference to the target.
     */
    public static void reset(PreciousPayOrderActivity target) {
        target.tvAdress = null;
        target.tvTime = null;
        target.tvCountDownTime = null;
        target.tvOrderPayNum = null;
        target.tvTravelPrice = null;
        target.tvNeedPayNum = null;
        target.tvRegion = null;
        target.cbBalance = null;
        target.cbAli = null;
        target.cbWX = null;
    }
}
