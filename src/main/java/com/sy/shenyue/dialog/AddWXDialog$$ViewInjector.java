/*
 * Binds AddWXDialog's four views to its fields and hooks the cancel and complete views to close
 * and onComplete; reset nulls the same four fields so the dialog stops holding the views.
 */
package com.sy.shenyue.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class AddWXDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddWXDialog target, Object source) {
        View view;
        // A single required lookup supplies both the field and the click listener, and the field
        // is assigned before the listener is set.
        view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'tvCancel'");
        target.tvCancel = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.close();
                    }
                });
        view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'tvComplete'");
        target.tvComplete = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onComplete();
                    }
                });
        // etWx and tvGetMoney are bound only as fields, with no listener; AddWXDialog reads them
        // in onCreate and onComplete, so they must be bound before either runs.
        target.etWx = (EditText) finder.findRequiredView(source, R.id.etWx, "field 'etWx'");
        target.tvGetMoney = (TextView) finder.findRequiredView(source, R.id.tvGetMoney, "field 'tvGetMoney'");
    }

    public static void reset(AddWXDialog target) {
        target.tvCancel = null;
        target.tvComplete = null;
        target.etWx = null;
        target.tvGetMoney = null;
    }
}
