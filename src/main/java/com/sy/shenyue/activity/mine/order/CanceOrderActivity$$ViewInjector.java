/*
 * Binds the cancel-order screen's views to CanceOrderActivity's fields and sends clicks from the
 * three reason rows and both buttons to its one onViewClicked handler. Each clickable view is
 * looked up once, stored in its field, then given its own listener that passes the clicked View
 * along, so the handler can tell them apart by id. inject must run once the layout can be searched
 * through source, and reset later drops the field references.
 */
package com.sy.shenyue.activity.mine.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class CanceOrderActivity$$ViewInjector {
    /**
     * Looks up each id through finder in source; the text argument is the description
     * ButterKnife's findRequiredView reports if that id is missing, so a layout without any of
     * these ids fails here rather than later.
     */
    public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.mine.order.CanceOrderActivity target, Object source) {
        target.imgSelect1 = (ImageView) finder.findRequiredView(source, R.id.imgSelect1, "field 'imgSelect1'");
        // One local is reused for the five clickable views, because each needs both a field
        // assignment and a listener, while the plain image and text views are cast straight into
        // their fields.
        View view;
        view = finder.findRequiredView(source, R.id.lySelect1, "field 'lySelect1' and method 'onViewClicked'");
        target.lySelect1 = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // Forwarding p0 unchanged is what lets onViewClicked switch on
                        // view.getId(); all five listeners call the same method.
                        target.onViewClicked(p0);
                    }

                }
        );
        target.imgSelect2 = (ImageView) finder.findRequiredView(source, R.id.imgSelect2, "field 'imgSelect2'");
        view = finder.findRequiredView(source, R.id.lySelect2, "field 'lySelect2' and method 'onViewClicked'");
        target.lySelect2 = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }

                }
        );
        target.imgSelect3 = (ImageView) finder.findRequiredView(source, R.id.imgSelect3, "field 'imgSelect3'");
        view = finder.findRequiredView(source, R.id.lySelect3, "field 'lySelect3' and method 'onViewClicked'");
        target.lySelect3 = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }

                }
        );
        target.tvMessage = (TextView) finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
        view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }

                }
        );
        view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }

                }
        );
    }

    /**
     * Nulls all nine fields set by inject; it does not remove the click listeners inject attached,
     * and those still hold target.
     */
    public static void reset(com.sy.shenyue.activity.mine.order.CanceOrderActivity target) {
        target.imgSelect1 = null;
        target.lySelect1 = null;
        target.imgSelect2 = null;
        target.lySelect2 = null;
        target.imgSelect3 = null;
        target.lySelect3 = null;
        target.tvMessage = null;
        target.btnLeft = null;
        target.btnRight = null;
    }
}
