/*
 * Binds the seven views of UserCenterActivityFragment from an inflated source and attaches click
 * listeners to three of them, and reset clears the same seven fields. ButterKnife's
 * findRequiredView fails during inject when an id is missing from the layout, so the layout has to
 * contain all seven ids.
 */
package com.sy.shenyue.fragment.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class UserCenterActivityFragment$$ViewInjector {
    /**
     * Each lookup is cast straight to the field's type, so an id whose view is a different widget
     * class fails here. The target is final so the anonymous listeners can capture it.
     */
    public static void inject(final ButterKnife.Finder finder, final UserCenterActivityFragment target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.llPreliminaries, "field 'llPreliminaries'");
        target.llPreliminaries = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.llRematch, "field 'llRematch' and method 'llRematch'");
        target.llRematch = (LinearLayout) view;
        // Forwards a tap on the rematch row to playSecondVideo. That method reads
        // target.userCenter, so the fragment must have loaded its data before the row is tapped.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.playSecondVideo();
                    }
                });
        view = finder.findRequiredView(source, R.id.llFinals, "field 'llFinals' and method 'llFinals'");
        target.llFinals = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.playThirdVideo();
                    }
                });
        // The preliminaries thumbnail is both stored in a field and clickable, and it routes to
        // onPreliminaryClicked.
        view = finder.findRequiredView(source, R.id.ivPreliminaries, "field 'ivPreliminaries' and method 'ivPreliminaries'");
        target.ivPreliminaries = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.onPreliminaryClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.ivRematch, "field 'ivRematch'");
        target.ivRematch = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivFinals, "field 'ivFinals'");
        target.ivFinals = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivPreIcon, "field 'ivPreIcon'");
        target.ivPreIcon = (ImageView) view;
    }

    /**
     * Only the seven fields are set to null. The listeners stay attached to the views, and they
     * still hold the target.
     */
    public static void reset(UserCenterActivityFragment target) {
        target.llPreliminaries = null;
        target.llRematch = null;
        target.llFinals = null;
        target.ivPreliminaries = null;
        target.ivRematch = null;
        target.ivFinals = null;
        target.ivPreIcon = null;
    }
}
