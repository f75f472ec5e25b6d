/*
 * Shows the current user's collected sincere tasks in a single-column list with pull-to-refresh
 * and paging. setupAdapter wires the adapter, item taps and two listeners, and both listeners feed
 * loadPage. On refresh, loadPage replaces the list with page 1; on load more, it appends the next
 * page. The shared pageIndex field holds the last requested page: refresh resets it, load more
 * raises it, and a failed load more lowers it.
 */
package com.sy.shenyue.fragment.mycollectionchildfragment;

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
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.sincere.SincereDetailsActivity;
import com.sy.shenyue.adapter.SincereRVAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.fragment.BaseFragment;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.vo.SincereInfo;
import com.sy.shenyue.vo.SincereListInfo;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionSincereFragment extends BaseFragment {

    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SincereRVAdapter adapter;

    /**
     * Example: after pages 1 and 2 load, scrolling raises this to 3. If that request fails, it
     * drops back to 2, so the retry asks for page 3 again.
     */
    int pageIndex = 1;

    @Override public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the rv_list and refreshLayout ids required by the injector.
        return R.layout.pull_to_refresh_recycle_layout;
    }

    @Override public String getTitleText() {
        return null;
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void initView(Bundle savedInstanceState) {
        mRecyclerView.setHasFixedSize(true);
        // A vertical single-column list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new SincereRVAdapter();
        adapter.openLoadAnimation();

        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the task id and its owner's user id. The row is looked up by position in
                // the adapter's current data.
                Intent intent = new Intent(getContext(), SincereDetailsActivity.class);
                intent.putExtra("taskId",((SincereInfo) CollectionSincereFragment.this.adapter.getData().get(position)).getId());
                intent.putExtra("userId",((SincereInfo) CollectionSincereFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
        // Starts the refresh; page 1 is fetched only through the refresh listener attached next.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadPage(pageIndex, true);
            }
        });

        // The adapter watches mRecyclerView to request the next page when the end is reached.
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
        RetrofitHelper.getInstance().getApi()
                .getCollectionSincereTaskList(PrefManager.getInstance().getUserId(), "" + pageIndex, String.valueOf(pageSize))
                .enqueue(new Callback<SincereListInfo>() {
                    @Override
                    public void onResponse(Call<SincereListInfo> call, Response<SincereListInfo> response) {
                        // A page is used only when both the HTTP status and the body's own code
                        // pass.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            List<SincereInfo> events = response.body().getDatas().getEngagementSincereTaskVOList();

                            if (isRefresh) {
                                refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                                // Replacing the data discards any pages appended earlier.
                                adapter.setNewData(events);
                                if(events == null || events.size() == 0)
                                {
                                    adapter.setEmptyView( layoutEmptyView);
                                }
                            } else {
                                // Rows are added only when the page has some, and an empty or
                                // missing page ends paging for good.
                                if(events == null || events.size() == 0) {
                                    adapter.loadMoreEnd();
                                }else
                                {
                                    // append the next page
                                    adapter.addData((Collection) events);
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // On a rejected response, refresh keeps the old rows, and load more
                            // ends paging without lowering pageIndex.
                            if (isRefresh) {
                                refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SincereListInfo> call, Throwable t) {
                        if (isRefresh) {
                            refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        } else {
                            // The next load-more request raises the page number again, so it asks
                            // for the same page that just failed.
                            CollectionSincereFragment.this.pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
}
