/*
 * Pager adapter for the community tabs. The page count follows the titles array, and positions 0
 * to 2 map to the video list, the community feed and the followed feed. Both feeds are created
 * with the current user id from PrefManager. currentFragment tracks the page currently shown.
 */
package com.sy.shenyue.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sy.shenyue.PrefManager;
import com.sy.shenyue.fragment.LazyFragment;
import com.sy.shenyue.fragment.communitychildfragment.DynamicFragment;
import com.sy.shenyue.fragment.communitychildfragment.DynamicVideoListFragment;

public class MeetAndCommunityFadapter extends FragmentPagerAdapter {

    private String titles[];
    public Fragment currentFragment;

    public MeetAndCommunityFadapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles=titles;

    }

    @Override
    public Fragment getItem(int position) {
        LazyFragment fragment = null;

        // Only positions 0 to 2 create a fragment, so titles should hold at most three entries.
        if(position==0){
            fragment =new DynamicVideoListFragment();
        }else if(position==1) {
            // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for
            // that position yet. The user id is therefore captured when the page is first created.
            fragment= DynamicFragment.newInstance("getCommunityList", PrefManager.getInstance().getUserId());
        }
        else if(position==2) {
            fragment= DynamicFragment.newInstance("getFollowCommunityList", PrefManager.getInstance().getUserId());
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside titles. Since getCount equals titles.length, positions
        // from the pager are already in range.
        return titles[position % titles.length];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Updated on every setPrimaryItem call, so currentFragment follows the visible page. It
        // stays null until the first call.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
