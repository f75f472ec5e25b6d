/*
 * Binds PerfectDataActivity's views and click handlers by hand, in the way ButterKnife's generated
 * injectors do. inject looks up each required view in source, stores it in the matching activity
 * field, and wires the avatar, the two gender rows and the complete button to the activity's
 * methods. reset clears the stored view fields again and leaves the listeners on their views.
 */
package com.sy.shenyue.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class PerfectDataActivity$$ViewInjector {
    /**
     * findRequiredView raises an error carrying the description string when an id is missing from
     * source, so every id listed here must exist in the layout. The descriptions only label that
     * error and do not decide which method a listener calls.
     */
    public static void inject(ButterKnife.Finder finder, final PerfectDataActivity activity, Object source) {
        View view;
        // The avatar view is both stored in a field and made clickable, so one lookup serves both.
        view = finder.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'userIcon'");
        activity.userIcon = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                activity.pickUserIcon();
            }
        });
        view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
        activity.etUserName = (EditText) view;
        view = finder.findRequiredView(source, R.id.tvWoman, "field 'tvWoman'");
        activity.tvWoman = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvMan, "field 'tvMan'");
        activity.tvMan = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivMan, "field 'ivMan'");
        activity.ivMan = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivWowan, "field 'ivWowan'");
        activity.ivWowan = (ImageView) view;
        view = finder.findRequiredView(source, R.id.etInvitationCode, "field 'etInvitationCode'");
        activity.etInvitationCode = (EditText) view;
        // The gender rows and the button are not kept in fields. Only their listeners are
        // attached, and these forward to onWomanClick, onManClick and complete.
        view = finder.findRequiredView(source, R.id.llGenderOfWoman, "method 'setTvWomen'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                activity.onWomanClick();
            }
        });
        view = finder.findRequiredView(source, R.id.llGenderOfMan, "method 'setTvMen'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                activity.onManClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btnComplete, "method 'btnComplete'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                activity.complete();
            }
        });
    }

    /**
     * Nulls the seven fields that inject assigned; the click listeners stay on their views.
     */
    public static void reset(PerfectDataActivity activity) {
        activity.userIcon = null;
        activity.etUserName = null;
        activity.tvWoman = null;
        activity.tvMan = null;
        activity.ivMan = null;
        activity.ivWowan = null;
        activity.etInvitationCode = null;
    }
}
