/*
 * Binds click handlers for DateTimeDialog. inject looks up five views in source by id: tv_cancel
 * calls close on the target, and the four time options all call onViewClicked with the clicked
 * view. The string given to findRequiredView is only a label for the error raised when a view is
 * missing. reset does nothing because inject stores no view references on the target.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class DateTimeDialog$$ViewInjector {
    /**
     * target is final so the anonymous listeners can capture it, and source is the object the
     * views are searched in.
     */
    public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.dialog.DateTimeDialog target, Object source) {
        // One local is reused for every lookup. Each listener captures target, not view, so
        // reusing the variable does not change what an earlier listener does.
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
        // The four option views share one handler, and passing v lets onViewClicked tell them
        // apart by id.
        view = finder.findRequiredView(source, R.id.tv_working_day, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_weekday, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_any_time, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // The last option is handled the same way as the other three, so adding an option means
        // adding both a lookup here and a case in the switch.
        view = finder.findRequiredView(source, R.id.tv_appoint_time, "method 'onViewClicked'");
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

    public static void reset(com.sy.shenyue.dialog.DateTimeDialog target) {
    }
}
