/*
 * Binds the activity's list, VIP row and empty-state text to their layout views by id. It attaches
 * click handlers that forward to the activity's onInviteClicked and onViewClicked. reset clears
 * the bound fields again.
 */
package com.sy.shenyue.activity.alone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class AloneSelectTaskClasstionActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AloneSelectTaskClasstionActivity target, Object source) {
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.lyVip = (LinearLayout) finder.findRequiredView(source, R.id.lyVip, "field 'lyVip'");
        // The rlVip view is both stored and given a listener, so it is looked up once and reused
        // for both.
        View view = finder.findRequiredView(source, R.id.rlVip, "field 'rlVip' and method 'rlVip'");
        target.rlVip = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onInviteClicked();
            }
        });
        target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
        // ivCancle is bound to no field; only its click handler is attached.
        finder.<View>findRequiredView(source, R.id.ivCancle, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the four fields are nulled; the click listeners stay on their views.
     */
    public static void reset(AloneSelectTaskClasstionActivity target) {
        target.recyclerView = null;
        target.lyVip = null;
        target.rlVip = null;
        target.tvNoData = null;
    }
}
