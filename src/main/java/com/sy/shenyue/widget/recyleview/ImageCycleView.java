/*
 * Draws an auto-advancing banner. setData builds one indicator bar per ad, or an "n/total"
 * counter, installs an ImageCircleAdapter and starts the pager deep inside its endless range. A
 * handler posts one step every 5 seconds. Each step moves one page, and the next step is scheduled
 * only when the pager returns to idle or a finger lifts, so touching pauses the rotation. The
 * number of indicator bars doubles as the item count, both for deciding whether to auto-scroll and
 * for mapping pages back to ads in onPageSelected.
 */
package com.sy.shenyue.widget.recyleview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.PxToDp;

import java.util.List;

public class ImageCycleView extends LinearLayout {
    /**
     * Milliseconds between automatic page steps.
     */
    private static final int AUTO_SCROLL_DELAY = 5000;
    private ViewPager viewPager = null;
    private ViewGroup indicatorContainer;
    /**
     * Bound to the looper of the thread that builds the view; every scheduled step runs there.
     */
    private Handler handler = new Handler();
    private ImageCircleAdapter adapter;
    private TextView numberText;

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_banner_content,this);
        viewPager = (ViewPager) findViewById(R.id.pager_banner);
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any action other than ACTION_UP or ACTION_CANCEL cancels the pending
                // step so the banner does not move under a finger. Returning false leaves the
                // touch to the ViewPager.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // scheduleAutoScroll cancels first, so lifting a finger restarts the full
                        // 5-second delay.
                        scheduleAutoScroll();
                        break;
                    default:
                        cancelAutoScroll();
                        break;
                }
                return false;
            }
        });
        indicatorContainer = (ViewGroup) findViewById(R.id.viewGroup);
        numberText = (TextView) findViewById(R.id.tvNum);
    }

    public void setData(List<ADInfo> data, boolean isNumber, ImageCycleViewListener listener) {
        // Old indicators are cleared first so a second setData call does not add to the previous
        // bars.
        indicatorContainer.removeAllViews();
        if (data != null) {
            final int size = data.size();
            for (int i = 0; i < size; i++) {
                ImageView indicator = new ImageView(getContext());
                indicator.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The first bar starts highlighted to match the starting page, whose index is a
                // multiple of size.
                if (i == 0)
                    indicator.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white_default));
                else {
                    indicator.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.c32));
                }
                indicatorContainer.addView(indicator,new ViewGroup.LayoutParams(PxToDp.dpToPx(getContext(), 20), PxToDp.dpToPx(getContext(), 2)));
                ((MarginLayoutParams) indicator.getLayoutParams()).setMargins(PxToDp.dpToPx(getContext(), 2), 0, PxToDp.dpToPx(getContext(), 2), 0);
            }
            // The counter always starts at the first ad.
            numberText.setText("1/" + size);
            // Only one of counter or bars is shown, and neither is shown for a single ad.
            if (isNumber) {
                numberText.setVisibility(VISIBLE);
                indicatorContainer.setVisibility(GONE);
                if (size <= 1) {
                    numberText.setVisibility(GONE);
                }
            } else {
                numberText.setVisibility(GONE);
                indicatorContainer.setVisibility(VISIBLE);
                if (size <= 1) {
                    indicatorContainer.setVisibility(GONE);
                }
            }

            // One ad or none means nothing to rotate, so any pending step is cancelled.
            if (size < 2) {
                stopAutoScroll();
            } else
                startAutoScroll();
            adapter = new ImageCircleAdapter(getContext(),data,listener);
            viewPager.addOnPageChangeListener(pageChangeListener);
            viewPager.setAdapter(adapter);
            // Starting at size * 10 leaves room to swipe backward and still lands on the first ad:
            // with 3 ads the pager opens at item 30, and 30 % 3 = 0.
            if (data.size() > 0)
                viewPager.setCurrentItem(data.size() * 10);
        }

    }

    public void startAutoScroll() {
         scheduleAutoScroll();
    }

    public void stopAutoScroll() {
         cancelAutoScroll();
    }

    public interface ImageCycleViewListener {

        public void loadImage(String imageUrl, ImageView imageView);

        public void onImageClick(ADInfo info, int position, View imageView);

    }

    /**
     * Advances the pager one page. It does not post itself again; the next step comes from
     * onPageScrollStateChanged reaching idle.
     */
    private Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            if (viewPager.getCurrentItem() > Integer.MAX_VALUE - 1) {
                viewPager.setCurrentItem(0);
            }else {
                // Moving by one item triggers onPageSelected, which updates the indicators and
                // counter.
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            }
        }
    };

    /**
     * Cancelling first keeps at most one step pending, however often this is called.
     */
    private void scheduleAutoScroll() {
        cancelAutoScroll();
        // The bar count equals the ad count from setData, so fewer than two ads never scroll
        // automatically.
        if (indicatorContainer.getChildCount() < 2)
            return;
        handler.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY);
    }

    private void cancelAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            int childCont = indicatorContainer.getChildCount();
            for (int i = 0; i < childCont; i++) {
                ImageView indicator = (ImageView) indicatorContainer.getChildAt(i);
                // Pages map to bars by modulo, so the highlight cycles with the ads.
                indicator.setBackgroundColor(position % childCont == i ? ContextCompat.getColor(getContext(),R.color.white_default) : ContextCompat.getColor(getContext(),R.color.c32));
            }
            // Example: page 31 with 3 bars gives 31 % 3 + 1 = 2, shown as "2/3".
            numberText.setText(position % childCont + 1 + "/" + childCont);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // Idle is reached after both a swipe and an automatic step, which keeps the
                    // rotation going.
                    scheduleAutoScroll(); // 开始下次计时
                    break;
                default:
                    break;
            }
        }
    };


}
