/*
 * Shows the current user's collected precious tasks in a two-column grid with pull-to-refresh and
 * paging. setupAdapter wires the adapter, item taps, a refresh listener and a load-more listener,
 * and both listeners call loadPage. loadPage asks the API for one page of 20 items, then either
 * replaces the list on refresh or appends to it on load more. The shared pageIndex field holds the
 * last requested page, and each of these paths resets, raises or lowers it. initView uses the
 * injected views, so they must be bound before it runs.
 */
package com.sy.shenyue.fragment.mycollectionchildfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.adapter.PreciousRVAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.fragment.BaseFragment;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.vo.PreciousListInfo;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionPreciousFragment extends BaseFragment {

    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PreciousRVAdapter adapter;

    /**
     * Set to 1 on refresh and raised before each load-more request. It is lowered again only when
     * that request fails, so after pages 1 and 2 a failed fetch of 3 leaves 2, and the retry asks
     * for 3 again.
     */
    int pageIndex = 1;

    @Override public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // This layout has to hold the rv_list and refreshLayout ids that the injector requires.
        return R.layout.pull_to_refresh_recycle_layout;
    }

    @Override public String getTitleText() {
        return null;
    }

    @Override public void initView(Bundle savedInstanceState) {
        mRecyclerView.setHasFixedSize(true);
        // Two columns stacked vertically, with each column laid out independently so item heights
        // can differ.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        setupAdapter();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onDestroyView() {

        super.onDestroyView();
    }

    private void setupAdapter() {
        adapter = new PreciousRVAdapter();
        adapter.openLoadAnimation();

        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the task id, its owner's user id and the whole item. The Serializable
                // cast throws ClassCastException unless PreciousInfo implements it.
                Intent intent = new Intent(getContext(), PreciousDetailsActivity.class);
                intent.putExtra("taskId",((PreciousInfo) CollectionPreciousFragment.this.adapter.getData().get(position)).getId());
                intent.putExtra("userId",((PreciousInfo) CollectionPreciousFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                intent.putExtra("data", (Serializable) CollectionPreciousFragment.this.adapter.getData().get(position));
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });

        // Starts the refresh; the first page is fetched only through the refresh listener attached
        // next, not by a direct loadPage call.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadPage(pageIndex, true);
            }
        });

        // Passing mRecyclerView lets the adapter notice scrolling to the end and request the next
        // page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex ++;
                loadPage(pageIndex, false);
            }
        },mRecyclerView);
    }

    /**
     * The parameter shadows the field; only a failed load-more steps the stored page number back.
     * isRefresh is boxed and captured by the callback, and a null would throw on unboxing.
     */
    void loadPage(int pageIndex, final Boolean isRefresh) {
        // The page number and the fixed size of 20 are sent as strings, and the user id comes from
        // the inherited mPrefManager.
        RetrofitHelper.getInstance().getApi()
                .getCollectionValuableTaskList(mPrefManager.getUserId(), "" + pageIndex, String.valueOf(20))
                .enqueue(new Callback<PreciousListInfo>() {
                    @Override
                    public void onResponse(Call<PreciousListInfo> call, Response<PreciousListInfo> response) {
                        // Both the HTTP status and the body's own code must pass; any other
                        // response goes to the else branch below.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            List<PreciousInfo> events = response.body().getDatas().getEngagementValuableTaskVOList();

                            if (isRefresh) {
                                refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                                // Refresh replaces the whole list, so loading page 1 drops any
                                // later pages shown before.
                                adapter.setNewData(events);
                                if(events == null || events.size() == 0)
                                {
                                    adapter.setEmptyView( layoutEmptyView);
                                }
                            } else {
                                // append the next page
                                if (events != null) {
                                    adapter.addData((Collection) events);
                                }
                                // An empty or missing page means there is no more data, and
                                // loadMoreEnd stops further requests. A non-empty page re-arms
                                // paging through loadMoreComplete.
                                if(events == null || events.size() == 0) {
                                    adapter.loadMoreEnd();
                                }else
                                {
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A rejected response only stops the spinner on refresh and keeps the
                            // old rows. On load more it ends paging without stepping pageIndex
                            // back, unlike onFailure.
                            if (isRefresh) {
                                refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PreciousListInfo> call, Throwable t) {
                        if (isRefresh) {
                            refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        } else {
                            // The next load-more request raises the page number again, so it asks
                            // for the same page that just failed.
                            CollectionPreciousFragment.this.pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
}
