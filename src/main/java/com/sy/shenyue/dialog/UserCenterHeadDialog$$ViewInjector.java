/*
 * Wires UserCenterHeadDialog's three option views to its click handlers: tvLook, tvChange and
 * tv_cancel each get a listener that calls the matching dialog method. No views are stored as
 * fields, so reset has nothing to clear.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class UserCenterHeadDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UserCenterHeadDialog target, Object source) {
        View view;
        // Each lookup fails if the id is missing from source, and the quoted text names the
        // handler for that message. The same local view variable is reused for every lookup.
        view = finder.findRequiredView(source, R.id.tvLook, "method 'tvLook'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onLookClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tvChange, "method 'tvChange'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onChangeClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'close'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onCloseClick();
                    }
                }
        );
    }

    public static void reset(UserCenterHeadDialog target) {
    }
}
