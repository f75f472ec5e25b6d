package com.sy.shenyue.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.sy.shenyue.R;
import com.sy.shenyue.fragment.DateMoreFragment.HomePageFragment;
import com.sy.shenyue.fragment.DateMoreFragment.OneTouchListFragment;
import com.sy.shenyue.fragment.DateMoreFragment.PreciousFragment;
import com.sy.shenyue.fragment.DateMoreFragment.SincereFragment;
import com.sy.shenyue.utils.MyUtils;

/**
 * The date tab: the home skill page, the precious, sincere and one-touch lists and the meet list
 * over a ViewPager, under a top bar that the lists slide away and back while they scroll (the
 * same way MeetAndCommunityFragment does for the community lists).
 */
public class DateFragment extends BaseFragment {

    String[] titles = {"首页", "淘达人", "友趣", "一点", "遇见"};
    public ViewPager viewPager;
    public LinearLayout meetTop;

    /** Read and set by the lists while they scroll. */
    public boolean showing;
    public boolean hiding;
    public boolean scrolling;
    // 1：顶部栏已隐藏，2：顶部栏已显示
    private int toolbarState = 2;

    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager = (ViewPager) getView().findViewById(R.id.myViewpager);
        meetTop = (LinearLayout) getView().findViewById(R.id.lyTop);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new HomePageFragment();
                    case 1:
                        return new PreciousFragment();
                    case 2:
                        return new SincereFragment();
                    case 3:
                        return new OneTouchListFragment();
                    default:
                        return new MeetFragment();
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // All pages stay alive: the home page's layout listener outlives its view otherwise.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        ((SlidingTabLayout) getView().findViewById(R.id.tl_2)).setViewPager(viewPager);
    }

    public void showTopBar() {
        moveTop(true);
    }

    public void hideTopBar() {
        moveTop(false);
    }

    /**
     * Slides the bar to shown or hidden while the pager's top margin follows it, over 200ms. Skipped
     * while another move runs, while a list is settling, and when the bar is already there.
     */
    private void moveTop(final boolean show) {
        if (showing || hiding || scrolling || toolbarState == (show ? 2 : 1)) {
            return;
        }
        final int height = meetTop.getHeight();
        ValueAnimator va = ValueAnimator.ofFloat(0, 100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator evaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                float percent = (float) va.getAnimatedValue() / 100;
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(MyUtils.getScreenWidth(), MyUtils.getScreenHeight());
                l.topMargin = show ? evaluator.evaluate(percent, 0, height) : evaluator.evaluate(percent, height, 0);
                viewPager.setLayoutParams(l);
            }
        });
        va.setDuration(200);
        ObjectAnimator animator = ObjectAnimator.ofFloat(meetTop, "translationY", show ? -height : 0f, show ? 0f : -height);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                showing = show;
                hiding = !show;
                toolbarState = show ? 2 : 1;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showing = hiding = false;
                    }
                }, 200);
            }
        });
        va.start();
        animator.start();
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_date_layout;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_date);
    }
}
