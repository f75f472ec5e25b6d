/*
 * Attaches CharingMoreDialog's handlers: the cancel view calls close, and the report and blacklist
 * views both call onOptionClicked with the clicked view. No view is kept in a field, so reset has
 * nothing to clear.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class CharingMoreDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CharingMoreDialog target, Object source) {
        View view;
        // findRequiredView fails when an id is absent, so the dialog's layout must contain all
        // three ids.
        view = finder.findRequiredView(source, R.id.tvCancel, "method 'close'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.close();
                    }
                });
        // Report and blacklist share one handler, which branches on the clicked view's id.
        view = finder.findRequiredView(source, R.id.tvReport, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onOptionClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvBlackList, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onOptionClicked(v);
                    }
                });
    }

    public static void reset(CharingMoreDialog target) {
    }
}
