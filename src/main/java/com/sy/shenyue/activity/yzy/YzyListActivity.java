/*
 * Shows a paged, pull-to-refresh list of artists loaded from the star-list API, and opens a detail
 * screen with the tapped item's id. onCreate sets up the recycler view and adapter and registers
 * the refresh and load-more listeners. It then calls autoRefresh, which makes the refresh listener
 * run the first load. Both listeners check the network, update the shared page field and call
 * loadPage. The loadPage callback either replaces or appends the adapter data, then closes the
 * matching indicator.
 */
package com.sy.shenyue.activity.yzy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.YzyRVAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.vo.ArtistImteVo;
import com.sy.shenyue.vo.YzyArtistListResponse;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 名人馆
 */
public class YzyListActivity extends BaseActivity {


    /**
     * Holds every loaded item; item clicks index its data by position.
     */
    private YzyRVAdapter adapter;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;


    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_recycle_layout;
    }

    @Override
    public String getTitleText() {
        return "名人馆";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new YzyRVAdapter();
        adapter.openLoadAnimation();
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(YzyListActivity.this, YzyDetailsActivity.class);
                // The callback's adapter parameter shadows this field, so the field is reached
                // through the outer instance.
                intent.putExtra("id", YzyListActivity.this.adapter.getData().get(position).getId());
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With no network the spinner closes after 100 ms and page keeps its value.
                if (!NetworkUtil.isNetworkAvailable(YzyListActivity.this)) {
                    refreshLayout.finishRefresh(100);
                    return;
                }
                page = 1;
                loadPage(page, true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Without network the load is marked failed before page is incremented, so a retry
                // asks for the same page.
                if (!NetworkUtil.isNetworkAvailable(YzyListActivity.this)) {
                    YzyListActivity.this.adapter.loadMoreFail();
                    return;
                }
                // page is advanced before the request: after page 3 has loaded, this asks for page
                // 4.
                page++;
                loadPage(page, false);
            }
        }, mRecyclerView);
        // autoRefresh fires the refresh listener, which performs the first load with page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Last requested page, shared by the refresh and load-more paths.
     */
    int page = 1;

    /**
     * Loads one page of ten artists; a refresh replaces the list, otherwise the page is appended.
     */
    void loadPage(int page, final Boolean refresh) {
        // The page parameter shadows the field, which lets onFailure compare the page this call
        // asked for with the current one; each request asks for 10 items.
        RetrofitHelper.getInstance().getApi().getStarList(mPrefManager.getUserId(), String.valueOf(page), "10").enqueue(new Callback<YzyArtistListResponse>() {
            @Override
            public void onResponse(final Call<YzyArtistListResponse> call, Response<YzyArtistListResponse> response) {
                // Success needs both an HTTP success and a body code of 200; anything else falls
                // to the else branch.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    List<ArtistImteVo> list = response.body().getDatas().getStarList();
                    if (refresh) {
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        adapter.setNewData(list);
                        // An empty or null first page shows the empty view.
                        if (list == null || list.size() == 0) {
                            adapter.setEmptyView(layoutEmptyView);
                        }
                    } else {
                        // A null page adds nothing and, like an empty page, ends load-more through
                        // loadMoreEnd, so no further page is requested; a non-empty page allows
                        // the next load.
                        if (list != null)
                            adapter.addData((Collection) list);
                        if (list == null || list.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // On an error code a refresh keeps the old data, while a load-more calls
                    // loadMoreEnd and leaves page at the value it was advanced to.
                    if (refresh) {
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(final Call<YzyArtistListResponse> call, Throwable throwable) {
                if (refresh) {
                    refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                } else {
                    // A refresh sent meanwhile has already reset page, so only this load's
                    // page is taken back.
                    if (YzyListActivity.this.page == page) {
                        YzyListActivity.this.page--;
                    }
                    // Failure is reported after page is adjusted, so a retry that increments it
                    // asks for the same page number.
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
