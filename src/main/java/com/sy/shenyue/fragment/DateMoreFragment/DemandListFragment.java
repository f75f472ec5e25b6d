/*
 * Shows a scrolling list of contact tasks, fetched page by page from getContactTaskList, with no
 * pull-to-refresh of its own. initView sets up the RecyclerView and then calls setupAdapter, which
 * wires the item clicks and the load-more listener. After that the fragment stays registered on
 * the default EventBus until onDestroy. pageIndex is the shared page cursor: the load-more
 * listener raises it before each request, onFailure lowers it again, and onHomeRefurbish resets it
 * to 1 when it swaps in the list that the parent HomePageFragment already holds.
 */
package com.sy.shenyue.fragment.DateMoreFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.activity.onetouch.OneTouchDetailsActivity;
import com.sy.shenyue.adapter.OneTouchRVAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.HomeRefurbishEven;
import com.sy.shenyue.fragment.LazyFragment;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.OneTouchListItemVo;
import com.sy.shenyue.vo.OneTouchTaskListResponse;
import com.sy.shenyue.vo.PreciousListInfo;
import com.sy.shenyue.widget.SpaceItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DemandListFragment extends LazyFragment {
    /**
     * Both view fields are assigned by DemandListFragment$$ViewInjector.inject and nulled by its
     * reset.
     */
    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.float_button)
    FloatingActionButton floatButton;

    private OneTouchRVAdapter adapter;
    /**
     * Number of the last page requested; it starts at 1, so the first load-more asks for page 2.
     */
    int pageIndex = 1;
    private String filter;

    @Override
    public void initView(Bundle args) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are stacked vertically and separated by a 10 dp gap in the default background
        // colour; dpToPx turns the 10 dp into pixels for the screen's density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), R.color.app_background_default, PxToDp.dpToPx(getContext(), 10f)));

        setupAdapter();
        // Registration comes after setupAdapter because onHomeRefurbish calls adapter.setNewData;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void setupAdapter() {
        adapter = new OneTouchRVAdapter();
        // Rows animate as they first appear.
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Details open only when the tapped task's status is "1" or the task was posted by
                // the signed-in user; otherwise the tap does nothing. Each lookup reads the item
                // at the clicked position from this fragment's adapter field.
                if ("1".equals(((OneTouchListItemVo) DemandListFragment.this.adapter.getData().get(position)).getStatus()) || mPrefManager.getUserId().equals(((OneTouchListItemVo) DemandListFragment.this.adapter.getData().get(position)).getUserInfo().getId())) {
                    Intent intent = new Intent(getContext(), OneTouchDetailsActivity.class);
                    intent.putExtra("taskId", ((OneTouchListItemVo) DemandListFragment.this.adapter.getData().get(position)).getId());
                    intent.putExtra("toUid", ((OneTouchListItemVo) DemandListFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                    startActivityWithAnimation_FromRightEnter(intent);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // userIcon opens the poster's profile and ivVideo plays the poster's video, and
                // both are skipped when the item's anonymous flag is "1".
                switch (view.getId()) {
                    case R.id.userIcon:
                        if (!"1".equals(((OneTouchListItemVo) DemandListFragment.this.adapter.getData().get(position)).getAnonymous())) {

                            Intent intent = new Intent(getContext(), UserCenterActivity.class);
                            intent.putExtra("toUid", ((OneTouchListItemVo) DemandListFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                            startActivityWithAnimation_FromRightEnter(intent);
                        }
                        break;
                    case R.id.ivVideo:
                        if (!"1".equals(((OneTouchListItemVo) DemandListFragment.this.adapter.getData().get(position)).getAnonymous())) {

                            PlayVideoActivity.startPlay(getActivity(), ((OneTouchListItemVo) DemandListFragment.this.adapter.getData().get(position)).getUserInfo().getVideoUrl(),
                                    ((OneTouchListItemVo) DemandListFragment.this.adapter.getData().get(position)).getUserInfo().getVideoPic());
                        }
                        break;
                }
            }
        });

        // The listener is attached with mRecyclerView so the adapter asks for more when the list
        // reaches its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no network no request is sent and pageIndex stays put, so a later retry
                // asks for the same page.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    adapter.loadMoreFail();
                } else {
                    // The page is raised before the call, so the request and any rollback agree on
                    // it; for example, pageIndex 1 becomes 2 and page "2" is requested.
                    pageIndex++;
                    loadData(pageIndex, false);
                }
            }
        }, mRecyclerView);
    }

    /**
     * Requests one page for the current user, location and city code, sending the page number as a
     * string. isRefresh true replaces the adapter's data and false appends to it; in this file
     * only the load-more listener calls it, with false. The Boolean is unboxed in the callbacks,
     * so it must not be null.
     */
    void loadData(final int page, final Boolean isRefresh) {
        RetrofitHelper.getInstance().getApi().getContactTaskList(mPrefManager.getUserId(),
                PrefManager.getInstance().getLocation(), mPrefManager.getCityCode(), filter, "" + page)
                .enqueue(new Callback<OneTouchTaskListResponse>() {
                    @Override
                    public void onResponse(Call<OneTouchTaskListResponse> call,
                                           Response<OneTouchTaskListResponse> response) {
                        // A reply counts only when HTTP succeeds and the body's code is 200, so a
                        // successful HTTP reply is expected to carry a body.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            List<OneTouchListItemVo> data = response.body().getDatas().getEngagementContactTaskList();
                            if (isRefresh) {
                                adapter.setNewData(data);
                                // A null or empty first page shows the shared empty view instead
                                // of a blank list.
                                if (data == null || data.size() == 0) {
                                    adapter.setEmptyView(layoutEmptyView);
                                }
                            } else {
                                // An empty page ends load-more so the footer stops asking; a
                                // non-empty page is appended and the footer is freed for the next
                                // request.
                                if (data == null || data.size() == 0) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.addData(data);
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // Any other reply also ends load-more, and pageIndex keeps its raised
                            // value.
                            if (!isRefresh) {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OneTouchTaskListResponse> call, Throwable t) {

                        // A failed load-more undoes the increment: pageIndex 3 falls back to 2,
                        // and after loadMoreFail a retry asks for page 3 again.
                        if (!isRefresh) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 是否懒加载
     */
    @Override
    public boolean isLazyLoad() {
        return false;
    }

    /**
     * Left empty; in this file the first page reaches the list through onHomeRefurbish, not
     * through this hook.
     */
    @Override
    public void onLazyLoad() {

    }

    @Override
    public int getLayoutId() {
        // This layout supplies rv_list and float_button for the injected fields.
        return R.layout.demand_list_fragment;
    }


    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Reuses the list HomePageFragment already holds instead of requesting page 1 again. This does
     * nothing when the host is not HomeActivity, when the parent fragment is not a HomePageFragment,
     * or when its list is still null.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onHomeRefurbish(HomeRefurbishEven even) {
        HomeActivity homeActivity = null;
        if (getActivity() instanceof HomeActivity) {
            homeActivity = (HomeActivity) getActivity();
            if (getParentFragment() instanceof HomePageFragment) {
                PreciousListInfo preciousListInfo = ((HomePageFragment) getParentFragment()).preciousListInfo;
                if (preciousListInfo != null) {
                    // Reset so that the next load-more asks for page 2, following the page-1 list
                    // copied from the parent.
                    pageIndex = 1;
                    adapter.setNewData(preciousListInfo.getEngagementContactTaskList());
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so the bus stops delivering HomeRefurbishEven
        // once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
