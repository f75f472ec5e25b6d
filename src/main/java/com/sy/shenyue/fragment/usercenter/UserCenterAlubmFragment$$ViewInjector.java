/*
 * Binds the fragment's album views. inject looks up fourteen views by resource id in the given
 * source and casts each one into the matching field of the target, and reset sets the same fields
 * back to null. ButterKnife.inject and ButterKnife.reset in the fragment lead to these two
 * methods, so the fields are non-null only between those calls.
 */
package com.sy.shenyue.fragment.usercenter;

import android.support.v4.widget.NestedScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.WrapContentHeightViewPager;

public class UserCenterAlubmFragment$$ViewInjector {
    /**
     * Every lookup is required: if an id is missing from source, the finder throws, and the quoted
     * field name in the last argument is used in that error. Each cast expects the layout to
     * declare that id with the matching widget type; any other type fails with ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, UserCenterAlubmFragment target, Object source) {
        target.viewpagerCommonVideo = (WrapContentHeightViewPager) finder.findRequiredView(source, R.id.viewpagerCommonVideo, "field 'viewpagerCommonVideo'");
        target.lyDotsCommonVideo = (LinearLayout) finder.findRequiredView(source, R.id.lyDotsCommonVideo, "field 'lyDotsCommonVideo'");
        target.lyCommonVideo = (LinearLayout) finder.findRequiredView(source, R.id.lyCommonVideo, "field 'lyCommonVideo'");
        target.viewpagerCommonPhtot = (WrapContentHeightViewPager) finder.findRequiredView(source, R.id.viewpagerCommonPhtot, "field 'viewpagerCommonPhtot'");
        target.lyDotsCommonPhtot = (LinearLayout) finder.findRequiredView(source, R.id.lyDotsCommonPhtot, "field 'lyDotsCommonPhtot'");
        target.lyCommonPhtot = (LinearLayout) finder.findRequiredView(source, R.id.lyCommonPhtot, "field 'lyCommonPhtot'");
        target.viewpagerPrivatePhtot = (WrapContentHeightViewPager) finder.findRequiredView(source, R.id.viewpagerPrivatePhtot, "field 'viewpagerPrivatePhtot'");
        target.lyDotsPrivatePhtot = (LinearLayout) finder.findRequiredView(source, R.id.lyDotsPrivatePhtot, "field 'lyDotsPrivatePhtot'");
        target.lyPrivatePhtot = (LinearLayout) finder.findRequiredView(source, R.id.lyPrivatePhtot, "field 'lyPrivatePhtot'");
        target.lyNoData = (LinearLayout) finder.findRequiredView(source, R.id.lyNoData, "field 'lyNoData'");
        target.tvVideoNum = (TextView) finder.findRequiredView(source, R.id.tvVideoNum, "field 'tvVideoNum'");
        target.tvCommonPhtotNum = (TextView) finder.findRequiredView(source, R.id.tvCommonPhtotNum, "field 'tvCommonPhtotNum'");
        target.tvPrivatePhtotNum = (TextView) finder.findRequiredView(source, R.id.tvPrivatePhtotNum, "field 'tvPrivatePhtotNum'");
        target.scrollView = (NestedScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    }

    /**
     * Nulls every field that inject set, so the fragment holds no views once its view is gone;
     * code that reads these fields after this call sees null.
     */
    public static void reset(UserCenterAlubmFragment target) {
        target.viewpagerCommonVideo = null;
        target.lyDotsCommonVideo = null;
        target.lyCommonVideo = null;
        target.viewpagerCommonPhtot = null;
        target.lyDotsCommonPhtot = null;
        target.lyCommonPhtot = null;
        target.viewpagerPrivatePhtot = null;
        target.lyDotsPrivatePhtot = null;
        target.lyPrivatePhtot = null;
        target.lyNoData = null;
        target.tvVideoNum = null;
        target.tvCommonPhtotNum = null;
        target.tvPrivatePhtotNum = null;
        target.scrollView = null;
    }
}
