/*
 * Shows a paged, three-column staggered grid of users from the index user list API, filtered by
 * sex, area and age, with pull-to-refresh and load-more. Both paths call loadMeetList and share
 * pageIndex and lastLoginTime with it. A refresh resets them to 1 and null, a load-more advances
 * the page and uses the last loaded user's login time as its cursor, and a failed load-more rolls
 * the page back. EventBus filter messages and the floating button's pin-to-top action both restart
 * the list at page one. Scrolling hides or shows the parent's top bar and the bottom tab, gated by
 * the parent's showing, hiding and scrollLocked flags.
 */
package com.sy.shenyue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.adapter.MultipleItemQuickAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.MeetScreenMsg;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.HomeMeetListResponse;
import com.sy.shenyue.vo.RefreshLoginStatusResponse;
import com.sy.shenyue.vo.UserInfo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetFragment extends BaseFragment {
    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.float_button)
    FloatingActionButton floatButton;

    /**
     * Filled lazily from HomeActivity.communityFragment on the first scroll or button click, and
     * only when the host activity is a HomeActivity.
     */
    MeetAndCommunityFragment parentFragment;

    private MultipleItemQuickAdapter adapter;

    /**
     * One-based page number, sent to the API as a string. It goes back to 1 on every refresh.
     */
    int pageIndex = 1;
    /**
     * Sort and sex filter value. setTopUser restores it to "0" and passes it to
     * adapter.setSortType.
     */
    public String sexFilter = "0";
    public String areaFilter = null;
    public String ageFilter;
    public String heightFilter;
    /**
     * Load-more cursor: null for page one, otherwise the login time of the last user in the
     * adapter.
     */
    public String lastLoginTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so onScreenMsg can fire whenever the
        // fragment object exists, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindListeners();
        mRecyclerView.setHasFixedSize(true);
        // Three vertical columns, with item prefetch turned off on the next line.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        manager.setItemPrefetchEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        // Must come after the layout manager is set, because setupAdapter attaches the adapter to
        // this RecyclerView and starts the first refresh.
        setupAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onScreenMsg(MeetScreenMsg msg) {
        sexFilter = msg.getSex();
        areaFilter = msg.getArea();
        ageFilter = msg.getAge();
        heightFilter = msg.getHeight();
        adapter.setSortType(sexFilter);
        pageIndex = 1;
        lastLoginTime = null;
        loadMeetList(pageIndex, lastLoginTime, true, null);
    }

    private void bindListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (getActivity() instanceof HomeActivity) {
                    // Uses the magnitude of the step, so scrolls in either direction are measured
                    // against the same touch slop.
                    int scrollY = Math.abs(dy);
                    // only react to scrolls larger than the touch slop
                    boolean topBarVisible = scrollY > ViewConfiguration.getTouchSlop();
                    if (parentFragment == null)
                        parentFragment = (MeetAndCommunityFragment) ((HomeActivity) getActivity()).communityFragment;
                    if (topBarVisible) {
                        // Positive dy moves further down the list and collapses both bars;
                        // negative dy brings them back. The button hides in both directions and
                        // reappears only when scrolling goes idle.
                        if (dy > 0) {
                            floatButton.hide();
                            // Skips the toggle while the parent is already animating a bar or a
                            // fling has set scrollLocked.
                            if (!parentFragment.showing && !parentFragment.hiding && !parentFragment.scrollLocked) {
                                hideBottomTab();
                                parentFragment.hideTopBar();
                            }

                        } else {
                            floatButton.hide();
                            if (!parentFragment.showing && !parentFragment.hiding && !parentFragment.scrollLocked) {
                                showBottomTab();
                                parentFragment.showTopBar();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivity() instanceof HomeActivity) {
                    if (parentFragment == null)
                        parentFragment = (MeetAndCommunityFragment) ((HomeActivity) getActivity()).communityFragment;
                    // RecyclerView's scroll states are 0 idle, 1 dragging and 2 settling. A fling
                    // locks the parent so the many onScrolled calls it produces do not toggle the
                    // bars; dragging or idle unlocks it.
                    switch (newState) {
                        case 0:
                            floatButton.show();
                            parentFragment.scrollLocked = false;
                            break;
                        case 1:
                            parentFragment.scrollLocked = false;
                            break;
                        case 2:
                            parentFragment.scrollLocked = true;
                            break;
                    }
                }
            }

        });

        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users pin themselves to the top; anyone else is sent to phone login
                // instead.
                if (mPrefManager.isLoggedIn()) {
                    setTopUser();
                    if (getActivity() instanceof HomeActivity) {
                        if (parentFragment == null)
                            parentFragment = (MeetAndCommunityFragment) ((HomeActivity) getActivity()).communityFragment;
                        if (!parentFragment.showing && !parentFragment.hiding && !parentFragment.scrollLocked) {
                            ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) parentFragment.viewPager.getLayoutParams());
                            // Shows the bars only when the parent's viewPager top margin is zero
                            // or negative and the parent is neither animating nor locked.
                            if (layoutParams.topMargin <= 0) {
                                showBottomTab();
                                parentFragment.showTopBar();
                            }
                        }
                    }
                } else {
                    startActivityWithAnimation_FromBottomEnter(new Intent(getContext(), PhoneLoginActivity.class));
                }
            }
        });
    }

    private void setupAdapter() {
        // Starts with no data; the first refresh fills it.
        adapter = new MultipleItemQuickAdapter(getContext(), null);
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        //item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent1 = new Intent(getContext(), UserCenterActivity.class);
                // position indexes adapter.getData() directly, and the clicked user's id goes to
                // the user center as "toUid".
                intent1.putExtra("toUid", ((UserInfo) MeetFragment.this.adapter.getData().get(position)).getId());
                startActivityWithAnimation_FromRightEnter(intent1);
            }
        });
        //视频点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on ivVideo are handled, opening the player with that user's video URL
                // and cover image; other child clicks do nothing.
                switch (view.getId()) {
                    case R.id.ivVideo:
                        PlayVideoActivity.startPlay(getActivity(), ((UserInfo) MeetFragment.this.adapter.getData().get(position)).getVideoUrl(),
                                ((UserInfo) MeetFragment.this.adapter.getData().get(position)).getVideoPic());
                        break;
                }

            }

        });

        // Starts the refresh UI; the listener registered next does the actual page-one request.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                lastLoginTime = null;
                loadMeetList(pageIndex, lastLoginTime, true, null);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and onFailure decrements it again.
                pageIndex += 1;
                if (MeetFragment.this.adapter.getData() != null && MeetFragment.this.adapter.getData().size() > 0) {
                    // With 30 users loaded, index 29's login time becomes the cursor for page 2.
                    // With no data, the previous cursor is kept.
                    lastLoginTime = ((UserInfo) MeetFragment.this.adapter.getData().get(MeetFragment.this.adapter.getData().size() - 1)).getLoginTime();
                }
                loadMeetList(pageIndex, lastLoginTime, false, null);
            }
        }, mRecyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meet_layout;
    }

    @Override
    public String getTitleText() {
        return "遇见";
    }

    @Override
    public boolean isActionBarVisible() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    void loadMeetList(int pageIndex, String cursor, boolean refresh, String top) {
        // The user id comes from the PrefManager singleton and the token from mPrefManager. Page 3
        // is sent as "3". top is "1" only when setTopUser calls; the other callers pass null.
        RetrofitHelper.getInstance().getApi().getIndexUserList(PrefManager.getInstance().getUserId(), sexFilter, areaFilter, mPrefManager.getToken(),
                pageIndex + "", ageFilter, cursor, top).enqueue(new Callback<HomeMeetListResponse>() {

            @Override
            public void onResponse(Call<HomeMeetListResponse> call, Response<HomeMeetListResponse> response) {
                // Runs for any HTTP reply, successful or not; the network-failure path does not
                // call it.
                hideLoading();
                // Success needs both an HTTP success and a body code of 200.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    List<UserInfo> userInfos = response.body().getDatas().getUserInfoList();
                    if (refresh) {
                        adapter.removeAllHeaderView();
                        // A refresh with more than two users gives items 0 and 2 item type 2; for
                        // 5 users, the first and third are marked. Two or fewer keep the types
                        // they arrived with.
                        if (userInfos != null && userInfos.size() > 2) {
                            userInfos.get(0).setItemType(2);
                            userInfos.get(2).setItemType(2);
                        }
                        // Ends the refresh animation after a 100 ms delay.
                        refreshLayout.finishRefresh(100);
                        adapter.setNewData(userInfos);
                        // The empty view, inherited as layoutEmptyView, is set only when a refresh
                        // returns a null or empty list.
                        if (userInfos == null || userInfos.size() == 0)
                            adapter.setEmptyView(layoutEmptyView);
                    } else {
                        if (userInfos != null) {
                            for (int i = 0; i < userInfos.size(); i++) {
                                // Every appended user is forced to type 1, so only refreshed pages
                                // can contain type 2 items.
                                userInfos.get(i).setItemType(1);
                            }
                            adapter.addData(userInfos);
                        }
                        // A null or empty page ends load-more so no further pages are requested;
                        // otherwise the adapter waits for the next scroll to the end.
                        if (userInfos == null || userInfos.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // Either a non-200 code or an HTTP error stops the active spinner. For
                    // load-more it also stops further paging.
                    if (refresh)
                        refreshLayout.finishRefresh(100);
                    else
                        adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(Call<HomeMeetListResponse> call, Throwable t) {
                if (refresh)
                    refreshLayout.finishRefresh(100);
                else {
                    // Rolls back the earlier increment so the next retry asks for the same page
                    // again.
                    MeetFragment.this.pageIndex -= 1;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    // pins the current user to the top and reloads the list with default filters
    void setTopUser() {
        if (mPrefManager.isLoggedIn()) {
            // Sends the user id, token and device id together with a literal "1".
            RetrofitHelper.getInstance().getApi().refreshLoginStatus(mPrefManager.getUserId(),
                    "1", mPrefManager.getToken(), mPrefManager.getDeviceId()).enqueue(new Callback<RefreshLoginStatusResponse>() {
                @Override
                public void onResponse(Call<RefreshLoginStatusResponse> call, Response<RefreshLoginStatusResponse> response) {
                    // A reply that arrives after the fragment was detached is ignored.
                    if (getActivity() == null)
                        return;
                    if (response.isSuccessful()) {
                        if (response.body().getCode() == 200) {
                            // On code 200, page, cursor, sex, age and height filters are reset,
                            // while areaFilter is left as it was. The list then reloads with top
                            // set to "1".
                            pageIndex = 1;
                            lastLoginTime = null;
                            sexFilter = "0";
                            adapter.setSortType(sexFilter);
                            ageFilter = null;
                            heightFilter = null;
                            loadMeetList(pageIndex, lastLoginTime, true, "1");
                            // The toast appends the remaining pin count from the reply.
                            ToastUtil.show(getContext(), "已置顶，剩余" + response.body().getDatas().getRestTopCount() + "次");
                            ((StaggeredGridLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                            if (getActivity() instanceof HomeActivity)
                                ((HomeActivity) getActivity()).refreshUserState();
                        } else {
                            // A non-200 code shows the server's message, while an HTTP error shows
                            // nothing.
                            ToastUtil.show(getContext(), response.body().getMsg());
                        }
                    }
                }

                // A network failure is silent, and the list and filters stay unchanged.
                @Override
                public void onFailure(Call<RefreshLoginStatusResponse> call, Throwable t) {

                }
            });

        }
    }
}
