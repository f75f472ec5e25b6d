/*
 * Wires DeleteCommendDialog's two buttons: tvCancel calls close on the target and tvDelete calls
 * onDeleteClicked. Both views are required, so the finder fails if the layout lacks either id.
 * reset has nothing to undo because nothing is stored on the target.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class DeleteCommendDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.dialog.DeleteCommendDialog target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCancel, "method 'close'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.close();
                    }
                });
        // The delete handler passes no view because onDeleteClicked takes no parameters.
        view = finder.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onDeleteClicked();
                    }
                });
    }

    public static void reset(com.sy.shenyue.dialog.DeleteCommendDialog target) {
    }
}
