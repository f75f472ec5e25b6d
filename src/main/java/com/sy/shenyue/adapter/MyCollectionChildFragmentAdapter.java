/*
 * Pager adapter for the collections screen. The page count and titles come from the given titles
 * array, and the fragment at each position is picked by index.
 */
package com.sy.shenyue.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sy.shenyue.fragment.mycollectionchildfragment.CollectionPreciousFragment;
import com.sy.shenyue.fragment.mycollectionchildfragment.CollectionSincereFragment;

/**
 * The two tabs of my collections: collected sincere tasks, then collected skills.
 */
public class MyCollectionChildFragmentAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public MyCollectionChildFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gets the sincere list, and any other position gets the precious list. A fresh
        // fragment is built on each call; FragmentPagerAdapter calls this only for a position it
        // has no fragment for yet.
        return position == 0 ? new CollectionSincereFragment() : new CollectionPreciousFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
