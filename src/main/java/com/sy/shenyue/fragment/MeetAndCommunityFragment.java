/*
 * Hosts three tabbed child pages under a sliding tab strip and a top bar that can slide away,
 * shifting the pager's top margin in step with the bar. initView places the pager below the status
 * bar and the 48dp bar. setupViewPager then wires the adapter, the tabs and a page listener that
 * keeps the third tab behind login. hideTopBar and showTopBar each run a 200 ms margin animation
 * together with a matching translation of the bar. The shared showing, hiding, scrollLocked and
 * toolbarState fields stop them from overlapping or repeating the current state.
 */
package com.sy.shenyue.fragment;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.adapter.MeetAndCommunityFadapter;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;

public class MeetAndCommunityFragment extends BaseFragment {


    @InjectView(R.id.tl_2)
    SlidingTabLayout slidingTabLayout;
    @InjectView(R.id.myViewpager)
    public ViewPager viewPager;

    @InjectView(R.id.ivScreen)
    ImageView ivScreen;
    @InjectView(R.id.status_bar)
    View status_bar;
    private MeetAndCommunityFadapter pagerAdapter;
    /**
     * Index 2 of these titles is the tab the page listener keeps behind login.
     */
    String[] titles = {"视界", "动态", "关注"};
    /**
     * Set before the login check, so a blocked selection of 2 is recorded first; the move back to
     * 1 fires the listener again and records 1.
     */
    private int currentPage = 0;

    /**
     * While true, both bar animations and the delayed re-show on page change do nothing; this
     * class never assigns it.
     */
    public boolean scrollLocked;
    @InjectView(R.id.lyTop)
    public LinearLayout meetTop;


    @Override
    public void initView(Bundle savedInstanceState) {

        // On API 23 and up the placeholder takes the status bar's height, and the pager's margin
        // adds it to the 48dp bar. Below that, the margin is 48dp only. Example: a 24px status bar
        // plus 48dp at 3x density gives 24 + 144 = 168px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //把状态栏的高度填充到占位View中
            status_bar.getLayoutParams().height = PxToDp.getStatusBarHeight(getActivity());

            // The pager is given the full screen width and height in fixed pixels, and topMargin
            // pushes it below the bar.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MyUtils.getScreenWidth(), MyUtils.getScreenHeight());
            layoutParams.topMargin = PxToDp.getStatusBarHeight(getActivity()) + PxToDp.dpToPx(getActivity(), 48);
            viewPager.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MyUtils.getScreenWidth(), MyUtils.getScreenHeight());
            layoutParams.topMargin = PxToDp.dpToPx(getActivity(), 48);
            viewPager.setLayoutParams(layoutParams);
        }




        setupViewPager();
    }


    /**
     * Fires onPageSelected only if the pager is not already on page 0.
     */
    public void selectFirstPage() {
        viewPager.setCurrentItem(0);
    }


    private void setupViewPager() {
        pagerAdapter = new MeetAndCommunityFadapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps pages up to two positions away alive, which covers all three titles
        // from any tab.
        viewPager.setOffscreenPageLimit(2);
        // The pager gets its adapter before the tab strip is attached, because the strip builds
        // its tabs from that adapter.
        slidingTabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                // Choosing the third tab while logged out sends the pager back to the second tab,
                // opens login and skips the re-show below.
                if (i == 2 && !mPrefManager.isLoggedIn()) {
                    viewPager.setCurrentItem(1);
                    startActivityWithAnimation_FromBottomEnter(new Intent(getContext(), PhoneLoginActivity.class));
                    return;
                }

                // The margin is checked 500 ms later, not now. The bottom tabs and top bar come
                // back only if the bar was fully hidden (margin 0 or less) at that moment.
                if (!showing && !hiding && !scrollLocked) {
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
                            if (params.topMargin <= 0) {
                                showBottomTab();
                                showTopBar();
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Each flag is true from an animation's start until 200 ms after its end; while either is set,
     * both bar methods and the page re-show do nothing.
     */
    public boolean showing;
    public boolean hiding;

    // 1：顶部栏已隐藏，2：顶部栏已显示
    public int toolbarState;

    public void hideTopBar() {
        // Runs only when no animation is active, scrolling is not locked and the bar is not
        // already hidden (state 1).
        if (!showing && !hiding && !scrollLocked && toolbarState != 1) {
            // Progress 0..100 becomes a fraction, which IntEvaluator maps from the bar's height
            // down to 0. Halfway through, a 144px bar gives a 72px margin.
            ValueAnimator va = ValueAnimator.ofFloat(0, 100);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                private IntEvaluator evaluator = new IntEvaluator();

                @Override
                public void onAnimationUpdate(ValueAnimator va) {
                    float percent = (float) va.getAnimatedValue() / 100;
                    // A new LayoutParams is built on each frame, so the pager's params are reset
                    // to full-screen size plus this margin.
                    RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(MyUtils.getScreenWidth(), MyUtils.getScreenHeight());
                    l.topMargin = evaluator.evaluate(percent, meetTop.getHeight(), 0);
                    viewPager.setLayoutParams(l);
                }
            });
            va.setDuration(200);

            // The bar slides up by its own height over the same 200 ms, so its bottom edge follows
            // the pager's top margin.
            ObjectAnimator animator = ObjectAnimator.ofFloat(meetTop, "translationY", new float[]{0f, 0 - meetTop.getHeight()});
            animator.setDuration(200);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // State changes at animation start, so a second call made during the animation
                    // is rejected by the guard.
                    hiding = true;
                    toolbarState = 1;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // hiding stays true for 200 ms after the end, blocking both directions for
                    // that extra time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiding = false;
                        }
                    }, 200);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            va.start();
            animator.start();
        }
    }


    public void showTopBar() {
        // Mirrors hideTopBar: the margin grows from 0 to the bar's height while the bar slides
        // from above back to 0. It is guarded by showing and state 2 in the same way.
        if (!showing && !hiding && !scrollLocked && toolbarState != 2) {
            ValueAnimator va = ValueAnimator.ofFloat(0, 100);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                private IntEvaluator evaluator = new IntEvaluator();

                @Override
                public void onAnimationUpdate(ValueAnimator va) {
                    float percent = (float) va.getAnimatedValue() / 100;
                    RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(MyUtils.getScreenWidth(), MyUtils.getScreenHeight());
                    l.topMargin = evaluator.evaluate(percent, 0, meetTop.getHeight());
                    viewPager.setLayoutParams(l);
                }
            });
            va.setDuration(200);
            ObjectAnimator animator = ObjectAnimator.ofFloat(meetTop, "translationY", new float[]{0 - meetTop.getHeight(), 0f});
            animator.setDuration(200);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    showing = true;
                    toolbarState = 2;
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    // showing is held for 200 ms after the end, matching the hold in hideTopBar.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showing = false;
                        }
                    }, 200);

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            va.start();
            animator.start();
        }
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meet_and_community_layout;
    }

    @Override
    public String getTitleText() {
        // Unlike the two list fragments, this returns a title from a string resource instead of
        // null.
        return getString(R.string.title_date);
    }
}
