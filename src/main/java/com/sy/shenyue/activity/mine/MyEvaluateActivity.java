/*
 * Shows evaluations in two tabs: ones the user gave and ones the user received. setupPager builds
 * a fixed two-page adapter whose pages are EvaluateFragment instances for direction "0" and "1"
 * and the current user id. It links the tab strip to the pager and opens the second tab when the
 * "meetList" extra is "1".
 */
package com.sy.shenyue.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.fragment.EvaluateFragment;

public class MyEvaluateActivity extends BaseActivity {
    @InjectView(R.id.stab)
    SlidingTabLayout stab;
    @InjectView(R.id.vp)
    ViewPager vp;
    /**
     * The initial "" is replaced in onCreate by the intent extra, which may be null. Only "1"
     * changes the starting tab.
     */
    String meetList="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        meetList=getIntent().getStringExtra("meetList");
        setupPager();
    }

    private void setupPager() {
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            // Builds a new fragment for position 0 or 1; the page count of 2 keeps any other
            // position from being requested.
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;

                if (position == 0) {
                    fragment = EvaluateFragment.newInstance("0", mPrefManager.getUserId());
                } else if (position == 1) {
                    fragment = EvaluateFragment.newInstance("1", mPrefManager.getUserId());
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Indexed by position, so this array must keep as many entries as getCount
                // returns.
                String[] title = {"我评价ta人的", "ta人评价我的"};
                return title[position];
            }

        });
        stab.setViewPager(vp);

        // Runs after setViewPager so the tab indicator follows the pager to the second page.
        if ("1".equals(meetList)) {
            vp.setCurrentItem(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    public String getTitleText() {
        return "评价";
    }

}
