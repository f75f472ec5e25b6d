/*
 * Connects AddressDialog's cancel view to close and its two option views to onOptionClicked, which
 * picks the callback by the clicked view's id; reset is empty because no field holds a view.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class AddressDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddressDialog target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'close'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.close();
                    }
                });
        // Both option views share this handler, and onOptionClicked tells them apart by id rather
        // than by text, so these ids must match its switch cases.
        view = finder.findRequiredView(source, R.id.ly_assumably, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onOptionClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ly_specify, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onOptionClicked(v);
                    }
                });
    }

    /**
     * Nothing to clear, because inject only attaches listeners.
     */
    public static void reset(AddressDialog target) {
    }
}
