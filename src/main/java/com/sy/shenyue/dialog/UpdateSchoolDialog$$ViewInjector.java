/*
 * Binds UpdateSchoolDialog's views from a view source. It looks up the cancel and complete text
 * views and the input field by id, and stores them in the dialog's package-private fields. It
 * routes clicks on the two text views to the dialog's handlers, and reset nulls the same three
 * fields.
 */
package com.sy.shenyue.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class UpdateSchoolDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UpdateSchoolDialog target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field and method in that failure message.
        view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'tvCancel'");
        target.tvCancel = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onCancelClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'tvComplete'");
        target.tvComplete = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onCompleteClick();
                    }
                }
        );
        // The input field gets no listener; its text is only read when complete is tapped.
        target.etWx = (EditText) finder.findRequiredView(source, R.id.etWx, "field 'etWx'");
    }

    public static void reset(UpdateSchoolDialog target) {
        target.tvCancel = null;
        target.tvComplete = null;
        target.etWx = null;
    }
}
