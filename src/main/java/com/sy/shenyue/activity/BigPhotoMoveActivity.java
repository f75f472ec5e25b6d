/*
 * Opens a pager of images with a zoom from the tapped grid cell to full screen, and on exit
 * shrinks back toward the cell of whichever image is then shown. The intent gives the tapped
 * cell's screen position and size, plus the grid's column count and gaps. getStartLocation turns
 * these into the position of cell 0, and getEndLocation maps any index back to its own cell.
 * onCreate posts the enter animation, and the adapter hands each ImageShowFrament its own end
 * point. currentFragment, nextFragment and previousFragment track the pages around the shown one.
 * Back calls currentFragment.onPhotoTap(), and animateExit shrinks the container to a given point
 * and then finishes.
 */
package com.sy.shenyue.activity;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sy.shenyue.R;
import com.sy.shenyue.fragment.communitychildfragment.ImageShowFrament;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.widget.ShowImagesViewPager;

import java.util.List;

public class BigPhotoMoveActivity extends AppCompatActivity {

    private static final String TAG = "ShowActivity";

    /**
     * Size in pixels of one grid cell; the container starts from this size and animateExit shrinks
     * back to it.
     */
    int itemWidth;
    int itemHeight;
    /**
     * These begin as the tapped cell's screen position and are then rewritten in onCreate to the
     * position of cell 0 in the same grid, which getEndLocation builds on.
     */
    int originX;
    int originY;

    /**
     * Grid shape from the intent: the gaps between cells and the cells per row, used to step from
     * one index to another cell.
     */
    public int verticalSpace;
    public int horizontalSpace;
    public int columnNum;

    public LinearLayout containerLayout;

    ShowImagesViewPager viewPager;
    ImagePagerAdapter pagerAdapter;
    private List<String> imageUrls;
    private int position;

    private AlphaAnimation fadeAnimation;
    private ValueAnimator animator;

    /**
     * References to the shown page and its neighbours. As getItem and onPageSelected assign them,
     * nextFragment is the page at index current-1 and previousFragment is the page at current+1.
     */
    private ImageShowFrament currentFragment;

    private ImageShowFrament nextFragment;
    private ImageShowFrament previousFragment;
    /**
     * Milliseconds shared by the enter and exit resize animations, the background fade and the
     * fallback close delay.
     */
    private final int animDuration = 300;
    /**
     * Index last seen by onPageSelected, used to tell a step back from a step forward.
     */
    private int lastPosition = -1;

    /**
     * Set on the first back press so that repeated presses do not start a second exit.
     */
    private boolean exiting = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigphoto_move);

        // Zero animation resources drop the system transition, so only the zoom is seen.
        overridePendingTransition(0, 0);

        columnNum = getIntent().getIntExtra("column_num", 1);
        horizontalSpace = getIntent().getIntExtra("horizontal_space", 1);
        verticalSpace = getIntent().getIntExtra("vertical_space", 1);

        // When the extras are missing, the tapped point defaults to the screen centre.
        originX = getIntent().getIntExtra("x", MyUtils.getScreenWidth() / 2);
        originY = getIntent().getIntExtra("y", MyUtils.getScreenHeight() / 2);

        containerLayout = (LinearLayout) findViewById(R.id.ll);
        // Both cell sides default to two fifths of the screen width, for example 432 px on a 1080
        // px wide screen.
        itemWidth = getIntent().getIntExtra("width", MyUtils.getScreenWidth() * 2 / 5);
        itemHeight = getIntent().getIntExtra("hight", MyUtils.getScreenWidth() * 2 / 5);

        position = getIntent().getIntExtra("position", 0);
        // lastPosition must start at the opening index so that the first onPageSelected has
        // something to compare against.
        lastPosition = position;

        //设置起始位置
        originX = getStartLocation(position)[0];
        // Each call recomputes both coordinates. This second call runs after originX has already
        // moved, but it reads only originY for y, so the result is unaffected. Example: with 3
        // columns, position 4, 200 px cells and 10 px gaps, the index is column 1, row 1, so the
        // origin moves 210 px left and 210 px up.
        originY = getStartLocation(position)[1];

        // getCount treats a missing list as zero pages, but getItem calls get() on it.
        imageUrls = getIntent().getStringArrayListExtra("imgdatas");
        viewPager = (ShowImagesViewPager) findViewById(R.id.viewPager_showPhoto);
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A one-step move left makes the old current page previousFragment and promotes
                // nextFragment; a one-step move right does the mirror. Jumps of more than one page
                // only update lastPosition, so the references keep their old pages.
                if (position + 1 == lastPosition) {
                    previousFragment = currentFragment;
                    currentFragment = nextFragment;
                } else if (position - 1 == lastPosition) {
                    nextFragment = currentFragment;
                    currentFragment = previousFragment;
                }
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs 10 ms after onCreate posts it. It clears the background, then resizes the container
        // from the tapped cell to full screen while fading it in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                containerLayout.setBackgroundColor(Color.TRANSPARENT);
                // Animates from 0 to 100 and divides by 100 to get a fraction from 0 to 1 for
                // IntEvaluator, which returns start + fraction * (end - start). At 0.5, a 432 px
                // cell on a 1920 px tall screen gives a height of 1176.
                animator = ValueAnimator.ofFloat(0, 100);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    private IntEvaluator evaluator = new IntEvaluator();

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        float value = (float) animator.getAnimatedValue();
                        value = value / 100;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
                        params.height = evaluator.evaluate(value, itemHeight, MyUtils.getScreenHeight());
                        params.width = evaluator.evaluate(value, itemWidth, MyUtils.getScreenWidth());
                        // The margins start at the raw intent x and y, the tapped cell itself
                        // rather than the shifted origin, and move to 0.
                        params.topMargin = evaluator.evaluate(value, getIntent().getIntExtra("y", MyUtils.getScreenHeight() / 2), 0);
                        params.leftMargin = evaluator.evaluate(value, getIntent().getIntExtra("x", MyUtils.getScreenWidth() / 2), 0);
                        containerLayout.setLayoutParams(params);
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator.setDuration(animDuration);
                animator.start();

                // Started right after the resize so that both run over the same 300 ms.
                fadeInBackground();
            }
        }, 10);

    }

    /**
     * Subtracts the column and row offsets of position from originX and originY, so passing the
     * tapped cell's index yields the screen position of index 0. It divides and takes the
     * remainder by columnNum, so columnNum must not be 0.
     */
    public int[] getStartLocation(int position) {
        int[] location = new int[2];
        int x;
        int y;
        x = originX - position % columnNum * (itemWidth + horizontalSpace);
        y = originY - position / columnNum * (itemHeight + verticalSpace);
        location[0] = x;
        location[1] = y;
        return location;
    }

    /**
     * Inverse of getStartLocation: adds the offsets of position to the cell-0 origin. With 3
     * columns, 200 px cells and 10 px gaps, index 5 lands at column 2, row 1, which is 420 px
     * right of and 210 px below cell 0.
     */
    public int[] getEndLocation(int position) {
        int[] location = new int[2];
        int x;
        int y;
        x = originX + position % columnNum * (itemWidth + horizontalSpace);
        y = originY + position / columnNum * (itemHeight + verticalSpace);
        location[0] = x;
        location[1] = y;
        return location;
    }

    /**
     * Sets an opaque black background, then fades the whole container, images included, from alpha
     * 0 to 1. fillAfter keeps the container opaque after the fade ends.
     */
    public void fadeInBackground() {
        containerLayout.setBackgroundColor(Color.BLACK);
        fadeAnimation = new AlphaAnimation(0f, 1);
        fadeAnimation.setDuration(animDuration);
        fadeAnimation.setFillAfter(true);
        containerLayout.startAnimation(fadeAnimation);
    }

    /**
     * Mirror of the enter zoom: shrinks the container from full screen to one cell whose top-left
     * moves from 0,0 to endX,endY.
     */
    public void animateExit(final int endX, final int endY) {

        animator = ValueAnimator.ofFloat(0, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            private IntEvaluator evaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (float) animator.getAnimatedValue();
                value = value / 100;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
                params.height = evaluator.evaluate(value, MyUtils.getScreenHeight(), itemHeight);
                params.width = evaluator.evaluate(value, MyUtils.getScreenWidth(), itemWidth);
                params.topMargin = evaluator.evaluate(value, 0, endY);
                params.leftMargin = evaluator.evaluate(value, 0, endX);
                containerLayout.setLayoutParams(params);
            }
        });
        animator.setDuration(animDuration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // closeActivity runs from onAnimationEnd, so the activity stays open until the
                // shrink has finished.
                closeActivity();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * Finishes with no exit transition, so the shrink is the last thing seen.
     */
    public void closeActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page fragment whenever the adapter
            // reports a data change.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its URL, the cell size, its index and the screen point of its own
            // grid cell, so an exit from any page shrinks toward that image's cell. The new
            // fragment is also stored in a reference field when its index equals or neighbours the
            // current item; pages further away are not tracked.
            ImageShowFrament fragment = ImageShowFrament.newInstance(imageUrls.get(position), itemWidth, itemHeight, position, getEndLocation(position)[0], getEndLocation(position)[1]);
            if (position == viewPager.getCurrentItem()) {
                currentFragment = fragment;
            } else if (position + 1 == viewPager.getCurrentItem()) {
                nextFragment = fragment;
            } else if (position - 1 == viewPager.getCurrentItem()) {
                previousFragment = fragment;
            }
            return fragment;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first back press acts; later ones return true and are consumed.
            if (!exiting) {
                exiting = true;
                if (currentFragment != null) {
                    // When a current page is known, the exit is left to its onPhotoTap().
                    // Otherwise the activity closes without a zoom after 225 ms (300 - 300/4).
                    currentFragment.onPhotoTap();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeActivity();
                        }
                    }, animDuration - (animDuration / 4));
                }
            }
        } else {
            // Other keys keep their default handling.
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
