/*
 * Lists the user's orders that can be revoked, lets the user tick several, then revokes them one
 * request per order. Each loaded page is filtered on the client by canRevoke before it reaches the
 * adapter. Pull-to-refresh restarts at page 1, and scrolling to the end asks for the next page.
 * The static selectedOrderIds set is shared with OrderAdapter in batch mode: it is created in
 * onCreate, toggled by row and checkbox taps, cleared on refresh and nulled in onDestroy. The
 * pending counter makes sure the screen closes only after every revoke request has answered.
 */
package com.sy.shenyue.activity.mine.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.OrderAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.OrderEven;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.OrderInfo;
import com.sy.shenyue.vo.OrderListInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 批量撤回：列出可撤回的订单（待确认且由当前用户发出的应邀），勾选后逐个撤回。
 */
public class OrderBatchRevokeActivity extends BaseActivity {
    /**
     * Ids of the checked orders, read by OrderAdapter in batch mode. Exists only while this screen
     * does.
     */
    public static Set<String> selectedOrderIds;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    OrderAdapter adapter;
    /**
     * Page of the next getOrderList request. It is raised before a load-more and lowered again if
     * that load fails.
     */
    int page = 1;
    /**
     * Number of revoke requests still waiting for an answer. It is above zero only while a batch
     * runs.
     */
    int pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedOrderIds = new HashSet<>();
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(true);
        recyclerView.setAdapter(adapter);
        // One toggle is shared by the row tap and the checkbox tap, so both behave the same. When
        // remove finds no id to drop, the id is added instead.
        final BaseQuickAdapter.OnItemClickListener toggle = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = ((OrderInfo) adapter.getData().get(position)).getId();
                if (!selectedOrderIds.remove(id)) {
                    selectedOrderIds.add(id);
                }
                // Redraws every row so that the checkbox states follow the changed set.
                adapter.notifyDataSetChanged();
            }
        };
        adapter.setOnItemClickListener(toggle);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.imgSelect) {
                    toggle.onItemClick(adapter, view, position);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadOrders(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page += 1;
                loadOrders(false);
            }
        }, recyclerView);
        findViewById(R.id.btnRevoke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revokeSelected();
            }
        });
        // Triggers onRefresh, so the first page loads through the same path as a pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    /**
     * The order details screen offers revoke only at status "1", to the side that sent the
     * invitation: the publisher (uid) of a single invitation (type "3"), the other side otherwise.
     */
    boolean canRevoke(OrderInfo info) {
        // Revocable means status "1", and "type is 3" must equal "user is the publisher". For
        // example, type "3" with a uid equal to the user gives true == true, so revocable. Type
        // "2" with another uid gives false == false, also revocable. Type "3" with another uid
        // gives false == true, so it is not revocable.
        return "1".equals(info.getStatus())
                && "3".equals(info.getType()) == mPrefManager.getUserId().equals(info.getUid());
    }

    void loadOrders(final boolean refresh) {
        // Fetches a page of the user's orders. Picking out the revocable ones happens here, not on
        // the server.
        RetrofitHelper.getInstance().getApi().getOrderList(mPrefManager.getUserId(), null, "1", "" + page, null).enqueue(new Callback<OrderListInfo>() {
            @Override
            public void onResponse(Call<OrderListInfo> call, Response<OrderListInfo> response) {
                // The answer can arrive after the screen has started closing; it is then dropped.
                if (isFinishing()) {
                    return;
                }
                List<OrderInfo> orders = null;
                // A failed HTTP answer, a code other than 200 or missing data all leave orders
                // null. The page then counts as empty.
                if (response.isSuccessful() && response.body().getCode() == 200 && response.body().getDatas() != null) {
                    orders = response.body().getDatas().getEngagementOrder();
                }
                List<OrderInfo> revocable = new ArrayList<>();
                if (orders != null) {
                    for (OrderInfo info : orders) {
                        if (canRevoke(info)) {
                            revocable.add(info);
                        }
                    }
                }
                if (refresh) {
                    refreshLayout.finishRefresh(100);
                    // A refreshed list may no longer hold the ticked orders, so the old selection
                    // is dropped.
                    selectedOrderIds.clear();
                    adapter.setNewData(revocable);
                    if (revocable.isEmpty()) {
                        adapter.setEmptyView(layoutEmptyView);
                    }
                } else if (orders == null || orders.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(revocable);
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(Call<OrderListInfo> call, Throwable t) {
                if (refresh) {
                    refreshLayout.finishRefresh(100);
                } else {
                    // Steps the page back so that the next load-more asks for the same page again.
                    page -= 1;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * One revokeOrder call per checked order; when all have answered, the order lists reload
     * (OrderEven) and this screen closes.
     */
    void revokeSelected() {
        if (selectedOrderIds.isEmpty()) {
            ToastUtil.show(this, "请选择要撤回的订单");
            return;
        }
        // A batch is already in flight; a second tap would count its answers into the same pending
        // total.
        if (pending > 0) {
            return;
        }
        showSubmittingDialog("正在撤回");
        // Set to the full count before any request is queued, so an early answer cannot bring it
        // to zero too soon.
        pending = selectedOrderIds.size();
        for (String orderId : selectedOrderIds) {
            RetrofitHelper.getInstance().getApi().revokeOrder(mPrefManager.getUserId(), orderId).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (!response.isSuccessful() || response.body().getCode() != 200) {
                        ToastUtil.show(OrderBatchRevokeActivity.this, response.isSuccessful() ? response.body().getMsg() : "撤回失败");
                    }
                    onRevokeDone();
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    ToastUtil.show(OrderBatchRevokeActivity.this, "撤回失败");
                    onRevokeDone();
                }
            });
        }
    }

    /**
     * Counts down one answered request, success or failure. At zero it closes the dialog, tells
     * the order lists to reload and closes the screen, even if some revokes failed.
     */
    void onRevokeDone() {
        pending--;
        if (pending == 0) {
            closeSubmittingDialog();
            EventBus.getDefault().post(new OrderEven("revoke"));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the shared set, in keeping with its rule of living only as long as this screen.
        selectedOrderIds = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_batch_revoke;
    }

    @Override
    public String getTitleText() {
        return "批量撤回";
    }
}
