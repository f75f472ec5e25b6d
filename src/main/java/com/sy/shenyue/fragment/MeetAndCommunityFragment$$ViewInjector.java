/*
 * Binds the tab strip, pager, screen icon, status-bar placeholder and top bar of
 * MeetAndCommunityFragment to views in its layout, and clears them in reset. All five lookups are
 * required, so a layout lacking any of these ids fails at inject time instead of leaving a field
 * null.
 */
package com.sy.shenyue.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.sy.shenyue.R;

public class MeetAndCommunityFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, MeetAndCommunityFragment fragment, Object source) {
        fragment.slidingTabLayout = ((SlidingTabLayout) finder.findRequiredView(source, R.id.tl_2, "field 'slidingTabLayout'"));
        fragment.viewPager = ((ViewPager) finder.findRequiredView(source, R.id.myViewpager, "field 'viewPager'"));
        fragment.ivScreen = ((ImageView) finder.findRequiredView(source, R.id.ivScreen, "field 'ivScreen'"));
        // status_bar stays a plain View, so no cast is needed; the fragment only sets its height.
        fragment.status_bar = finder.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
        // The field meetTop is bound to the id lyTop, and the quoted name in the failure message
        // is the field's, not the id's.
        fragment.meetTop = ((LinearLayout) finder.findRequiredView(source, R.id.lyTop, "field 'meetTop'"));
    }

    public static void reset(MeetAndCommunityFragment fragment) {
        // reset nulls all five fields, so inject must run again before the fragment uses any of
        // them.
        fragment.slidingTabLayout = null;
        fragment.viewPager = null;
        fragment.ivScreen = null;
        fragment.status_bar = null;
        fragment.meetTop = null;
    }
}
