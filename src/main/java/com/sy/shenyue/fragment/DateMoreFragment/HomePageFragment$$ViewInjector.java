/*
 * Binds the fragment's view fields to views found by resource id, hooks its two search bars to its
 * click handler, and later clears those fields. inject looks up each view through the Finder,
 * casts it to the field's type and stores it on the target. reset sets the same nineteen fields
 * back to null. inject has to run before the fragment reads any of these fields, and after reset
 * they are null again until the next inject.
 */
package com.sy.shenyue.fragment.DateMoreFragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;
import com.sy.shenyue.widget.JudgeNestedScrollView;
import com.sy.shenyue.widget.layoutManager.MyRecyclerView;
import com.sy.shenyue.widget.recyleview.ImageCycleView;

public class HomePageFragment$$ViewInjector {
    /**
     * findRequiredView fails instead of returning null when the id is not in source. The text
     * passed with each lookup names the field, and the method where there is one, so a failure
     * reports which binding had no view. Lookup order does not matter, since each field is set on
     * its own.
     */
    public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.fragment.DateMoreFragment.HomePageFragment target, Object source) {
        target.slidingTabLayout = (SlidingTabLayout) finder.findRequiredView(source, R.id.tl_2, "field 'slidingTabLayout'");
        target.slidingTabLayout22 = (SlidingTabLayout) finder.findRequiredView(source, R.id.tl_22, "field 'slidingTabLayout22'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.myViewpager, "field 'viewPager'");
        target.scrollView = (JudgeNestedScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.lyTabLayout = (LinearLayout) finder.findRequiredView(source, R.id.lyTabLayout, "field 'lyTabLayout'");
        target.lyTabLayout1 = (LinearLayout) finder.findRequiredView(source, R.id.lyTabLayout1, "field 'lyTabLayout1'");
        target.llTop = (LinearLayout) finder.findRequiredView(source, R.id.llTop, "field 'llTop'");
        target.frameLayoutTop = (FrameLayout) finder.findRequiredView(source, R.id.frameLayoutTop, "field 'frameLayoutTop'");
        target.icvAd = (ImageCycleView) finder.findRequiredView(source, R.id.icv_ad, "field 'icvAd'");
        // The view goes into a local first so it can be both cast into the field and given a
        // listener. Both search bars forward to the same onViewClicked, which branches on the
        // tapped view's id.
        View view = finder.findRequiredView(source, R.id.lyCenterSearch, "field 'lyCenterSearch' and method 'onViewClicked'");
        target.lyCenterSearch = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.lyBar = (LinearLayout) finder.findRequiredView(source, R.id.lyBar, "field 'lyBar'");
        // Reuses the local for the second clickable view. Its listener, like the first, holds the
        // final target, so clicks reach whichever fragment was injected.
        view = finder.findRequiredView(source, R.id.lySearch, "field 'lySearch' and method 'onViewClicked'");
        target.lySearch = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Kept as a plain View with no cast, because only its layout height is used.
        target.home_status_bar = finder.findRequiredView(source, R.id.home_status_bar, "field 'home_status_bar'");
        target.rlAd = (RelativeLayout) finder.findRequiredView(source, R.id.rlAd, "field 'rlAd'");
        target.rvHotCategory = (RecyclerView) finder.findRequiredView(source, R.id.rvHotCategory, "field 'rvHotCategory'");
        target.rvRecommend = (MyRecyclerView) finder.findRequiredView(source, R.id.rvRecommend, "field 'rvRecommend'");
        target.rlTop = (RelativeLayout) finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Clears every field set in inject so the fragment keeps no view references. The click
     * listeners stay on lyCenterSearch and lySearch, because reset does not touch the views
     * themselves.
     */
    public static void reset(com.sy.shenyue.fragment.DateMoreFragment.HomePageFragment target) {
        target.slidingTabLayout = null;
        target.slidingTabLayout22 = null;
        target.viewPager = null;
        target.scrollView = null;
        target.lyTabLayout = null;
        target.lyTabLayout1 = null;
        target.llTop = null;
        target.frameLayoutTop = null;
        target.icvAd = null;
        target.lyCenterSearch = null;
        target.toolbar = null;
        target.lyBar = null;
        target.lySearch = null;
        target.home_status_bar = null;
        target.rlAd = null;
        target.rvHotCategory = null;
        target.rvRecommend = null;
        target.rlTop = null;
        target.refreshLayout = null;
    }
}
