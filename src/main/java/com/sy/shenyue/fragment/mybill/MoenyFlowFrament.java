/*
 * Lists the current user's money flow records in a pull-to-refresh, paged list. Tapping a row
 * opens its bill details, and its btnLook button opens the order named by the row's relatedId.
 * initView wires the adapter and the entry points that all go through loadFlows. Refresh requests
 * page 1 and replaces the data, while load-more increments pageIndex and appends. In its callback,
 * loadFlows ends either the refresh spinner or the load-more footer, depending on isRefresh, and
 * on a failed load-more it puts pageIndex back so that page can be requested again.
 */
package com.sy.shenyue.fragment.mybill;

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
import com.sy.shenyue.activity.mine.MyBillDetailsActivity;
import com.sy.shenyue.activity.mine.order.OrderDetailsActivity;
import com.sy.shenyue.adapter.AccountMoenyFlowAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.fragment.BaseFragment;
import com.sy.shenyue.vo.MoneyFlowListVO;
import com.sy.shenyue.vo.MoneyFlowVO;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoenyFlowFrament extends BaseFragment {
    @InjectView(R.id.rv_list)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    AccountMoenyFlowAdpter adapter;

    /**
     * Next page to request, counted from 1. Refresh resets it to 1, and load-more advances it
     * before each request.
     */
    int pageIndex = 1;


    @Override
    public boolean isActionBarVisible() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_recycle_no_margin_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AccountMoenyFlowAdpter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btnLook) {
                    // On an order row, relatedId holds the order id (see MyBillDetailsActivity).
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", MoenyFlowFrament.this.adapter.getData().get(position).getRelatedId());
                    goToWithData(OrderDetailsActivity.class, bundle);
                }
            }
        });
        // 初始进入界面时自动刷新
        refreshLayout.autoRefresh();
        // Every refresh starts over from page 1, so a pull after several load-more pages drops
        // them in favour of a fresh first page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadFlows(pageIndex, true);
            }

        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter advances before the request. After pages 1 and 2 are shown, this
                // asks for page 3.
                pageIndex++;
                loadFlows(pageIndex, false);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is passed as Serializable with the "MoneyFlowVO" type tag, so the
                // row class must implement Serializable or the cast throws.
                Bundle bundle = new Bundle();
                bundle.putSerializable("MoneyFlowVO", (Serializable) MoenyFlowFrament.this.adapter.getData().get(position));
                bundle.putString("type", "MoneyFlowVO");
                goToWithData(MyBillDetailsActivity.class, bundle);
            }
        });
    }


    /**
     * The parameter shadows the pageIndex field. The anonymous callback captures the parameter's
     * value, which the failure branch uses to rebuild the field.
     */
    void loadFlows(int pageIndex, boolean isRefresh) {
        // The page number goes to the API as a string. Retrofit delivers the callbacks on the main
        // thread, so they can update the views directly.
        RetrofitHelper.getInstance().getApi().getAccountMoneyFlowList(mPrefManager.getUserId(), "" + pageIndex, null).enqueue(new Callback<MoneyFlowListVO>() {
            @Override
            public void onResponse(Call<MoneyFlowListVO> call, Response<MoneyFlowListVO> response) {
                // A body code other than 200 is handled like an HTTP error, by the else branch
                // below.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    List<MoneyFlowVO> list = response.body().getDatas().getAccountMoneyFlowVOList();
                    // Refresh replaces the list and shows layoutEmptyView when page 1 is empty or null.
                    // Load-more appends and branches on whether the page was empty.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(100);
                        adapter.setNewData(list);
                        if (list == null || list.size() == 0) {
                            adapter.setEmptyView(layoutEmptyView);
                        }
                    } else {
                        if (list == null || list.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.addData((Collection) list);
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // On a rejected response the old list stays in place. Load-more is marked as
                    // ended, and pageIndex is not rolled back.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(100);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(Call<MoneyFlowListVO> call, Throwable t) {
                if (isRefresh) {
                    refreshLayout.finishRefresh(100);
                } else {
                    // Sets the field to one below the page that failed, using the captured
                    // parameter. If page 3 fails, pageIndex becomes 2, so the next load-more asks
                    // for page 3 again.
                    MoenyFlowFrament.this.pageIndex = pageIndex - 1;
                    adapter.loadMoreFail();
                }
            }
        });

    }


    @Override
    public String getTitleText() {
        return "";
    }
}
