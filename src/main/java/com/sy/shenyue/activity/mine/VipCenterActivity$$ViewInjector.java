/*
 * Connects VipCenterActivity to its layout: inject finds each required view by id in source,
 * assigns the six view fields and attaches a click listener to the buy button that calls
 * target.btnSure(); reset clears the six fields.
 */
package com.sy.shenyue.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class VipCenterActivity$$ViewInjector
{

    /**
     * Generated code, do not modify
     */
    public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.mine.VipCenterActivity target, Object source)
    {
        target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
        target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
        target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.userIcon = (ImageView) finder.findRequiredView(source, R.id.userIcon, "field 'userIcon'");
        target.tvUserID = (TextView) finder.findRequiredView(source, R.id.tvUserID, "field 'tvUserID'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        // The button isn't stored in a field; it is reached only here, and only its listener
        // refers back to target.
        View view = finder.findRequiredView(source, R.id.btnSure, "method 'btnSure'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(android.view.View p0)
            {
                target.btnSure();
            }
        });
    }

    /**
     * Generated code
     */
    public static void reset(com.sy.shenyue.activity.mine.VipCenterActivity target)
    {
        // reset drops only the field references; the click listener stays attached to the button.
        target.vipIcon = null;
        target.vipCircle = null;
        target.tvUserName = null;
        target.userIcon = null;
        target.tvUserID = null;
        target.tvTime = null;
    }
}
