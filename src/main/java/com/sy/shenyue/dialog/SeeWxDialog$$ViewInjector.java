/*
 * Binds SeeWxDialog's price and cancel text views from the given source and attaches click
 * listeners to three views: cancel, the rlAliPay row and the rlWXPay row. Each listener forwards
 * to the matching dialog method. inject has to run before tvPrice or tvCancel is read, and reset
 * clears both fields afterwards.
 */
package com.sy.shenyue.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SeeWxDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SeeWxDialog target, Object source) {
        target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        View view;
        // One lookup serves two purposes: the view fills tvCancel and also gets the click
        // listener.
        view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'tvCancel'");
        target.tvCancel = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onCancelClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.rlAliPay, "method 'rlAliPay'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onAliPayClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.rlWXPay, "method 'rlWXPay'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onWxPayClick();
            }
        });
    }

    /**
     * Only the two field references are cleared; the click listeners stay attached to the views.
     */
    public static void reset(SeeWxDialog target) {
        target.tvPrice = null;
        target.tvCancel = null;
    }
}
