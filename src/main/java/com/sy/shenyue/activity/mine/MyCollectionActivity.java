/*
 * Shows the user's collections as two swipeable tabs. initViewPager builds a fragment adapter from
 * the titles array, attaches it to the pager and links the tab strip to that pager.
 */
package com.sy.shenyue.activity.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.MyCollectionChildFragmentAdapter;

public class MyCollectionActivity extends BaseActivity {

    @InjectView(R.id.tl_2)
    SlidingTabLayout slidingTabLayout;
    @InjectView(R.id.myViewpager)
    ViewPager viewPager;

    /**
     * Supplies both the tab labels and the page count, which the adapter receives in the same
     * order.
     */
    String[] titles = {"友趣", "淘达人"};
    private MyCollectionChildFragmentAdapter childAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewPager();
    }

    private void initViewPager() {
        childAdapter = new MyCollectionChildFragmentAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(childAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        // Called after setAdapter, because the tab strip builds its tabs from the pager's adapter.
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public String getTitleText() {
        return "我的收藏";
    }

}
