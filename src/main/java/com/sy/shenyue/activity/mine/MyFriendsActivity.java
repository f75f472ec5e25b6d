/*
 * Shows the current user's friends, follows and fans as three swipeable tabs, each backed by a
 * MyFriendsChildFragment given a different list name. onCreate first builds the title action,
 * pager and tab strip. It then calls loadFriendCounts, which fetches the user's centre data and,
 * on success, writes counts into the shared tabTitles array and refreshes the tab strip.
 */
package com.sy.shenyue.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.fragment.MyFriendsChildFragment;
import com.sy.shenyue.vo.UserCenterResponse;
import com.sy.shenyue.widget.TitleActionBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFriendsActivity extends BaseActivity {
	@InjectView(R.id.stab)
	SlidingTabLayout stab;
	@InjectView(R.id.vp)
	ViewPager vp;
	/**
	 * getPageTitle reads this array, and loadFriendCounts overwrites its entries with counts. The
	 * order must match the positions in getItem.
	 */
	String[] tabTitles={"好友","关注","粉丝"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadFriendCounts();
	}

	private void initViews() {
	
		getTitleActionBar().addAction(new TitleActionBar.ActionItem("添加好友", new TitleActionBar.Action() {
			@Override
			public void action(View view) {
				if(mPrefManager.isLoggedIn()){
					goToWithNoData(AddFriendsActivity.class);
				}else{
					startActivityWithAnimation_FromBottomEnter(new Intent(MyFriendsActivity.this, PhoneLoginActivity.class));
				}
			}
		}));
		vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Positions 0, 1 and 2 match tabTitles and getCount; any other position would
				// return null.
				Fragment fragment=null;
				if(position==0){
					fragment=MyFriendsChildFragment.newInstance("getFriendList");
				}else if(position==1){
					fragment=MyFriendsChildFragment.newInstance("getFollowList");
				}else if(position==2){
					fragment=MyFriendsChildFragment.newInstance("getFansList");
				}
				return fragment;
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				super.destroyItem(container, position, object);
			}

			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return tabTitles[position];
			}
		} );
		// This comes after setAdapter because the tab strip builds its tabs from the adapter's
		// pages and titles.
		stab.setViewPager(vp);
		// With three pages, a limit of 2 keeps every page alive whichever tab is showing, so no
		// child fragment is rebuilt while swiping.
		vp.setOffscreenPageLimit(2);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_evaluate;
	}

	@Override
	public String getTitleText() {
		return "好友";
	}
	public void loadFriendCounts() {
		RetrofitHelper.getInstance().getApi().getUserCenter(mPrefManager.getUserId(), mPrefManager.getUserId()).enqueue(new Callback<UserCenterResponse>() {
			@Override
			public void onResponse(Call<UserCenterResponse> call, Response<UserCenterResponse> response) {
				// Only a successful HTTP response with code 200 updates the titles; for example, a
				// friend count of 5 makes the first tab 好友(5). Failures are ignored and the plain
				// titles stay.
				if(response.isSuccessful()&&response.body().getCode()==200){
					UserCenterResponse d=response.body().getDatas();
					tabTitles[0]="好友("+d.getUserInfo().getFriendNum()+")";
					tabTitles[1]="关注("+d.getUserInfo().getFollowNum()+")";
					tabTitles[2]="粉丝("+d.getUserInfo().getFansNum()+")";
					// The tab strip rereads getPageTitle, which now returns the updated array
					// entries.
					stab.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(Call<UserCenterResponse> call, Throwable t) {
			}
		});
	
	}
}
