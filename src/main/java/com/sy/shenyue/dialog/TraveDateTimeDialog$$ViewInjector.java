/*
 * Wires TraveDateTimeDialog's five clickable views. The cancel view calls close(), and the other
 * four all call onViewClicked with the clicked view, which tells them apart by id.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class TraveDateTimeDialog$$ViewInjector {
    /**
     * If an id is missing from the inflated layout, findRequiredView fails with an error naming
     * the quoted method, so the layout must contain all five ids.
     */
    public static void inject(ButterKnife.Finder finder, final TraveDateTimeDialog target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'close'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.close();
                    }
                }
        );
        // Passing p0 through is what lets one handler serve four views, since its switch reads
        // p0.getId().
        view = finder.findRequiredView(source, R.id.tv_zhaodao_day, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(

                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_weekday, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(

                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_shangyi, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(

                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_appoint_time, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(

                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    /**
     * Empty because no view is kept in a field; only listeners are attached.
     */
    public static void reset(TraveDateTimeDialog target) {
    }
}
