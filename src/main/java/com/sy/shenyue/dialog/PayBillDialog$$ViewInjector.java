/*
 * Binds PayBillDialog: tv_cancel calls close on the target, and tv_aa, tv_me and tv_you call
 * onViewClicked with the clicked view. Each view is required and is looked up in source by id.
 * reset does nothing because nothing is kept on the target.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class PayBillDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.dialog.PayBillDialog target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'close'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.close();
                    }
                });
        // All three payment options share onViewClicked, which tells them apart by the id of v.
        view = finder.findRequiredView(source, R.id.tv_aa, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_me, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // tv_you is bound the same way as the other two payment options.
        view = finder.findRequiredView(source, R.id.tv_you, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
    }

    public static void reset(com.sy.shenyue.dialog.PayBillDialog target) {
    }
}
