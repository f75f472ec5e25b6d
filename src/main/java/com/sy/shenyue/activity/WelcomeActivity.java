/*
 * Shows a four-page welcome pager with a row of indicator dots, where the disabled dot marks the
 * current page. initViewPager inflates the pages and has to run before initDots, which sizes the
 * dot array from pageViews. onPageSelected moves the marker through selectDot and hides the dots
 * on the last page.
 */
package com.sy.shenyue.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sy.shenyue.R;
import com.sy.shenyue.adapter.WelcomeViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    LinearLayout dotLayout;
    private ViewPager viewPager;
    private WelcomeViewPagerAdapter pagerAdapter;
    private List<View> pageViews;
    private ImageView[] dots;
    private int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewPager();
        initDots();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    /**
     * 初始化引导页
     */
    private void initViewPager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews = new ArrayList<View>();
        pageViews.add(inflater.inflate(R.layout.welcome_one, null));
        pageViews.add(inflater.inflate(R.layout.welcome_two, null));
        pageViews.add(inflater.inflate(R.layout.welcome_three, null));
        pageViews.add(inflater.inflate(R.layout.welcome_four, null));
        pagerAdapter = new WelcomeViewPagerAdapter(pageViews, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 初始化指示点
     */
    private void initDots() {
        dotLayout = (LinearLayout) findViewById(R.id.llDot);
        dots = new ImageView[pageViews.size()];

        for (int i = 0; i < pageViews.size(); i++) {
            // Assumes llDot holds at least four ImageView children, in the same order as the
            // pages.
            dots[i] = (ImageView) dotLayout.getChildAt(i);
            dots[i].setEnabled(true);
        }
        currentPosition = 0;
        dots[currentPosition].setEnabled(false);

    }

    private void selectDot(int position) {
        // Ignores out-of-range or already-current positions. Moving from 0 to 2 disables dot 2,
        // re-enables dot 0 and stores 2.
        if (position < 0 || position > pageViews.size() - 1 || currentPosition == position)
            return;
        dots[position].setEnabled(false);
        dots[currentPosition].setEnabled(true);
        currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
        // Index 3 is the last of the four pages, where the dot row is hidden; returning to earlier
        // pages shows it again.
        if (position == 3) {
            dotLayout.setVisibility(View.GONE);
        } else {
            dotLayout.setVisibility(View.VISIBLE);
        }
    }
}
