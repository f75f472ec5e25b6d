/*
 * Shows a list of image URLs full screen in a swipeable pager, with one ImageShowNoFrament per
 * URL, starting at a given index. The URL list, the start index and whether to show the page
 * counter come from the intent extras "imgdatas", "position" and "isShowNum". A page-change
 * listener keeps the "current/total" counter in step with the pager, and the back key finishes
 * with a slide-out-to-right transition.
 */
package com.sy.shenyue.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sy.shenyue.R;
import com.sy.shenyue.fragment.communitychildfragment.ImageShowNoFrament;
import com.sy.shenyue.widget.ShowImagesViewPager;

import java.util.List;

public class BigPhotoActivity extends AppCompatActivity {

    ShowImagesViewPager viewPager;
    ImagePagerAdapter pagerAdapter;
    private List<String> imageUrls;
    private int position;
    TextView pageIndicator;
    boolean showNumber = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigphoto);

        // setStatusBarColor and setNavigationBarColor exist only from API 21, so older devices
        // keep their default bars and layout.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); // 内容延伸到状态栏和导航栏下方
            getWindow().setNavigationBarColor(Color.TRANSPARENT); // 设置导航栏背景色
            getWindow().setStatusBarColor(Color.TRANSPARENT); // 设置状态栏颜色色
        }

        pageIndicator = (TextView) findViewById(R.id.tvNum);

        // The list must be non-null here because size() is called on it right below; only getCount
        // guards against null.
        imageUrls = getIntent().getStringArrayListExtra("imgdatas");
        position = getIntent().getIntExtra("position", 0);
        showNumber = getIntent().getBooleanExtra("isShowNum", true);
        if (!showNumber) {
            pageIndicator.setVisibility(View.GONE);
        }
        // The counter is 1-based: opening at position 2 of 5 URLs shows "3/5". It is set even when
        // the view is hidden.
        pageIndicator.setText(position + 1 + "/" + imageUrls.size());
        viewPager = (ShowImagesViewPager) findViewById(R.id.viewPager_showPhoto);
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setCurrentItem runs before the listener is added, so the first counter text comes from
        // the setText above, not from onPageSelected.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndicator.setText(position + 1 + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
            // POSITION_NONE makes the pager drop and rebuild every page fragment whenever the
            // adapter reports a data change.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return ImageShowNoFrament.newInstance(imageUrls.get(position));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_close_in_to_right, R.anim.activity_close_out_to_right);
        }
        // Returns false for every key, back included, and never calls super.onKeyDown.
        return false;
    }
}
