/*
 * Pager adapter over the guide's ready-made page views. It adds and removes them as the pager
 * asks, and makes the last page close the hosting activity on tap.
 */
package com.sy.shenyue.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the first-start guide. A tap on the last page ends the guide.
 */
public class WelcomeViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Activity activity;

    public WelcomeViewPagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Only the last index gets the listener. It is set again each time that page is created,
        // which just replaces the earlier one.
        if (position == views.size() - 1) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the activity passed to the constructor, which ends the guide.
                    activity.finish();
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
