/*
 * Attaches click listeners to SexDialog's four tap targets. The tv_cancel view calls onCloseClick.
 * The tv_man, tv_woman and tv_no_limit views all call onGenderSelected with the tapped view, which
 * tells them apart by id. No fields are bound, so reset has nothing to clear.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SexDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SexDialog target, Object source) {
        finder.<View>findRequiredView(source, R.id.tv_cancel, "method 'close'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onCloseClick();
            }
        });
        // The clicked view itself is passed on, because the shared handler switches on its id.
        finder.<View>findRequiredView(source, R.id.tv_man, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onGenderSelected(view);
            }
        });
        finder.<View>findRequiredView(source, R.id.tv_woman, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onGenderSelected(view);
            }
        });
        finder.<View>findRequiredView(source, R.id.tv_no_limit, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onGenderSelected(view);
            }
        });
    }

    public static void reset(SexDialog target) {
    }
}
