/*
 * Wires the click handlers of an AccusationDialog to the views in its layout. inject looks up six
 * required views in the given source. It attaches a listener to the cancel view that calls close,
 * and a listener to each of the five option views that passes the clicked view to onOptionClicked.
 * reset clears nothing because no view is kept in a field of the target.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class AccusationDialog$$ViewInjector {
    /**
     * finder decides where the lookups run, and findRequiredView throws if an id is missing from
     * the layout, using the description string in its error message.
     */
    public static void inject(ButterKnife.Finder finder, final AccusationDialog target, Object source) {
        View view;
        // The local view is reused for every lookup; each listener captures target rather than
        // view, so reassigning view does not affect listeners already attached.
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'close'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.close();
                    }
                });
        // All five options share one handler, and onOptionClicked tells them apart by reading the
        // clicked view's text, so each of these views has to be a TextView.
        view = finder.findRequiredView(source, R.id.tv_message1, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onOptionClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_message2, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onOptionClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_message3, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onOptionClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_message4, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onOptionClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_message5, "method 'onViewClicked'");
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
     * Empty because inject binds no fields; the listeners stay on the views for as long as the
     * views exist.
     */
    public static void reset(AccusationDialog target) {
    }
}
