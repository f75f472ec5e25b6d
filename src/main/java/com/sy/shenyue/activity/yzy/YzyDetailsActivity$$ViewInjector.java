/*
 * Looks up the ten views of YzyDetailsActivity, assigns them to its fields and wires the tvToMeet
 * click; reset nulls the same fields. Every lookup is required, so the layout behind source must
 * contain all ten ids.
 */
package com.sy.shenyue.activity.yzy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class YzyDetailsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final YzyDetailsActivity target, Object source) {
        target.ivRV = (RecyclerView) finder.findRequiredView(source, R.id.ivRV, "field 'ivRV'");
        target.tvPicNum = (TextView) finder.findRequiredView(source, R.id.tvPicNum, "field 'tvPicNum'");
        target.ivUserIcon = (ImageView) finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon'");
        target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserOccupation = (TextView) finder.findRequiredView(source, R.id.tvUserOccupation, "field 'tvUserOccupation'");
        // tvToMeet is the only view here that gets a click listener. It calls the no-argument
        // tvToMeet handler, so the clicked view is not passed on.
        View view = finder.findRequiredView(source, R.id.tvToMeet, "field 'tvToMeet' and method 'tvToMeet'");
        target.tvToMeet = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.tvToMeet();
                    }
                });
        target.tvUserInfo = (TextView) finder.findRequiredView(source, R.id.tvUserInfo, "field 'tvUserInfo'");
        target.ivAgentIcon = (ImageView) finder.findRequiredView(source, R.id.ivAgentIcon, "field 'ivAgentIcon'");
        target.tvAgentName = (TextView) finder.findRequiredView(source, R.id.tvAgentName, "field 'tvAgentName'");
        target.tvAgentInfo = (TextView) finder.findRequiredView(source, R.id.tvAgentInfo, "field 'tvAgentInfo'");
    }

    /**
     * Clears all ten field references. The listener set on tvToMeet is not removed.
     */
    public static void reset(YzyDetailsActivity target) {
        target.ivRV = null;
        target.tvPicNum = null;
        target.ivUserIcon = null;
        target.tvUserName = null;
        target.tvUserOccupation = null;
        target.tvToMeet = null;
        target.tvUserInfo = null;
        target.ivAgentIcon = null;
        target.tvAgentName = null;
        target.tvAgentInfo = null;
    }
}
