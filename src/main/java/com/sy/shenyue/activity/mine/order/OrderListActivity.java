/*
 * Shows the user's orders in a paged, pull-to-refresh list filtered by one of five status tabs,
 * with a count badge for each tab. A refresh, a tab tap or an OrderEven event resets page to 1 and
 * calls loadOrders with refresh true, while load-more raises page and appends the results.
 * loadOrders keeps the latest Retrofit call in call so that the next refresh or onDestroy can
 * cancel it. Its callback updates the badges, the list contents and the refresh or load-more
 * state. onCreate registers with EventBus and onDestroy unregisters.
 */
package com.sy.shenyue.activity.mine.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.OrderAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.OrderEven;
import com.sy.shenyue.vo.OrderInfo;
import com.sy.shenyue.vo.OrderListInfo;
import com.sy.shenyue.widget.TitleActionBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe：我的额订单列表
 */
public class OrderListActivity extends BaseActivity {
    @InjectView(R.id.tvConfirm)
    TextView tvConfirm;
    @InjectView(R.id.tvWaitStart)
    TextView tvWaitStart;
    @InjectView(R.id.tvSlreadyStart)
    TextView tvSlreadyStart;
    @InjectView(R.id.tv_noPay)
    TextView tvNoPay;
    @InjectView(R.id.tvWaiteValuate)
    TextView tvWaiteValuate;
    @InjectView(R.id.rv_list)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.vwConfirm)
    View vwConfirm;
    @InjectView(R.id.vwWaitStart)
    View vwWaitStart;
    @InjectView(R.id.vwSlreadyStart)
    View vwSlreadyStart;
    @InjectView(R.id.vwnoPay)
    View vwnoPay;
    @InjectView(R.id.vwWaiteValuate)
    View vwWaiteValuate;
    @InjectView(R.id.tvStatus1Count)
    TextView tvStatus1Count;//待确认订单
    @InjectView(R.id.tvStatus2Count)
    TextView tvStatus2Count;//待开始
    @InjectView(R.id.tvStatus3Count)
    TextView tvStatus3Count;//已进行
    @InjectView(R.id.tvStatus4Count)
    TextView tvStatus4Count;//待付款
    @InjectView(R.id.tvStatus5Count)
    TextView tvStatus5Count;//待评价

    /**
     * Status code of the selected tab, sent to the server. onViewClicked sets "1" to "5" for the
     * five tabs, and the default "1" is the same value the tvConfirm tab sets.
     */
    String status = "1";
    /**
     * Number of the last requested page, starting at 1. Load-more raises it before requesting and
     * onFailure lowers it again, so after a failed load of page 3 it is back at 2.
     */
    int page = 1;
    OrderAdapter adapter;
    String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initRecyclerView ends with autoRefresh, which reads the injected views and status, so
        // the views must already be bound once super.onCreate returns.
        super.onCreate(savedInstanceState);
        initRecyclerView();
        setupTitleActions();
        EventBus.getDefault().register(this);
    }

    /**
     * Wires item clicks, pull-to-refresh and load-more, then calls autoRefresh so the first page
     * of the current status loads through the same onRefresh path as a manual pull.
     */
    void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The item is read from the activity's adapter field rather than the callback
                // parameter; both are the same OrderAdapter here, and each item is cast to
                // OrderInfo.
                bundle.putString("orderId",((OrderInfo)OrderListActivity.this.adapter.getData().get(position)).getId());
                goToWithData(OrderDetailsActivity.class,bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1 of the current tab and replaces the
                // whole list.
                page = 1;
                loadOrders(status, page, true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request; onFailure undoes this unless the call was
                // cancelled.
                page += 1;
                loadOrders(status, page, false);
            }
        }, recyclerView);
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public String getTitleText() {
        return "订单中心";
    }

    List<OrderInfo> createDummyOrders() {
        List<OrderInfo> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new OrderInfo());
        }
        return list;
    }

    /**
     * Adds two title-bar actions that open OrderBatchRevokeActivity and OrderSelectActivity
     * without extras.
     */
    private void setupTitleActions() {
        getTitleActionBar().addAction(new TitleActionBar. ActionItem("选择",  new TitleActionBar.Action() {

            @Override
            public void action(View v) {
                goToWithNoData(OrderBatchRevokeActivity.class);
            }
        }));

        getTitleActionBar().addAction(new TitleActionBar.ActionItem("更多", new TitleActionBar.Action() {

            @Override
            public void action(View v) {
                goToWithNoData(OrderSelectActivity.class);
            }
        }));
    }

    /**
     * Each case highlights its tab with color c1, shows its indicator view, sets status "1" to
     * "5", restarts at page 1 and reloads with the loading view shown. For example, tapping
     * tvSlreadyStart sets status "3" and requests page 1 of that status.
     */
    @OnClick({R.id.tvConfirm, R.id.tvWaitStart, R.id.tvSlreadyStart, R.id.tv_noPay, R.id.tvWaiteValuate})
    public void onViewClicked(View view) {
        // A blank empty view goes in first so that the empty layout left from the previous tab is
        // not shown while the new tab loads.
        adapter.setEmptyView(new View(this));
        switch (view.getId()) {
            case R.id.tvConfirm:
                resetTabs();
                tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.c1));
                vwConfirm.setVisibility(View.VISIBLE);
                status = "1";
                page = 1;
                showLoadingView();
                loadOrders(status, page, true);
                break;
            case R.id.tvWaitStart:
                resetTabs();
                tvWaitStart.setTextColor(ContextCompat.getColor(this, R.color.c1));
                vwWaitStart.setVisibility(View.VISIBLE);
                status = "2";
                page = 1;
                showLoadingView();
                loadOrders(status, page, true);
                break;
            case R.id.tvSlreadyStart:
                resetTabs();
                tvSlreadyStart.setTextColor(ContextCompat.getColor(this, R.color.c1));
                vwSlreadyStart.setVisibility(View.VISIBLE);
                status = "3";
                page = 1;
                showLoadingView();
                loadOrders(status, page, true);
                break;
            case R.id.tv_noPay:
                resetTabs();
                tvNoPay.setTextColor(ContextCompat.getColor(this, R.color.c1));
                vwnoPay.setVisibility(View.VISIBLE);
                status = "4";
                page = 1;
                showLoadingView();
                loadOrders(status, page, true);
                break;
            case R.id.tvWaiteValuate:
                resetTabs();
                tvWaiteValuate.setTextColor(ContextCompat.getColor(this, R.color.c1));
                vwWaiteValuate.setVisibility(View.VISIBLE);
                status = "5";
                page = 1;
                showLoadingView();
                loadOrders(status, page, true);
                break;
        }
    }

    /**
     * Returns all five tabs to the unselected state, with text color c9 and the indicator hidden,
     * so each caller only has to mark the chosen tab.
     */
    void  resetTabs(){
        tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.c9));
        tvWaitStart.setTextColor(ContextCompat.getColor(this, R.color.c9));
        tvSlreadyStart.setTextColor(ContextCompat.getColor(this, R.color.c9));
        tvNoPay.setTextColor(ContextCompat.getColor(this, R.color.c9));
        tvWaiteValuate.setTextColor(ContextCompat.getColor(this, R.color.c9));
        vwConfirm.setVisibility(View.GONE);
        vwWaitStart.setVisibility(View.GONE);
        vwSlreadyStart.setVisibility(View.GONE);
        vwnoPay.setVisibility(View.GONE);
        vwWaiteValuate.setVisibility(View.GONE);
        }

        /**
         * Handle of the latest list request, kept so a new refresh or onDestroy can cancel it.
         * Load-more requests replace it without cancelling the one before.
         */
        Call call;
    /**
     * Requests page pageNum of orders with the given status; refresh true replaces the list, and
     * false appends to it. On refresh, the previous call of either kind is cancelled and the list
     * is cleared first, so that call's reply goes to onFailure rather than into the new tab. The
     * first call, from autoRefresh, finds call null and clears nothing.
     */
    void loadOrders(String status, int pageNum,final  boolean refresh){
        if (call!=null &&refresh){
            call.cancel();
            adapter.setNewData((List)null);
        }

        // pageNum is sent as a decimal string, so page 2 becomes "2".
        call = RetrofitHelper.getInstance().getApi().getOrderList(mPrefManager.getToken(),userId,status,pageNum+"",null);
        call.enqueue(new Callback<OrderListInfo>() {
            @Override
            public void onResponse(Call<OrderListInfo> call, Response<OrderListInfo> response) {
                 // The loading view is hidden for every reply, whether it succeeded or not.
                 hidnLoadingView();
                 // Only an HTTP success whose body code is 200 updates the screen. The && keeps
                 // body() from being read on an unsuccessful response, where Retrofit returns a
                 // null body.
                 if (response.isSuccessful()&&response.body().getCode()==200){
                     // 更新各状态订单数量
                     if (!TextUtils.isEmpty(response.body().getDatas().getStatus1Count())){
                         // This branch runs only for a non-empty count, and all five badges follow
                         // the same rule. A count above 0 shows the badge, 0 or less hides it, and
                         // above 99 the text is replaced by "...". For example, "5" shows 5, "0"
                         // hides the badge and "150" shows "...". Counts are parsed with
                         // Integer.valueOf, so each must be a decimal integer string.
                         tvStatus1Count.setText(response.body().getDatas().getStatus1Count());
                         if (Integer.valueOf(response.body().getDatas().getStatus1Count())>0){
                             tvStatus1Count.setVisibility(View.VISIBLE);
                         }else {
                             tvStatus1Count.setVisibility(View.GONE);
                         }
                          if (Integer.valueOf(response.body().getDatas().getStatus1Count())>99){
                              tvStatus1Count.setText("...");
                          }
                     }else {
                         tvStatus1Count.setVisibility(View.GONE);
                     }

                     if (!TextUtils.isEmpty(response.body().getDatas().getStatus2Count())){
                         tvStatus2Count.setText(response.body().getDatas().getStatus2Count());
                         if (Integer.valueOf(response.body().getDatas().getStatus2Count())>0){
                             tvStatus2Count.setVisibility(View.VISIBLE);
                         }else {
                             tvStatus2Count.setVisibility(View.GONE);
                         }
                         if (Integer.valueOf(response.body().getDatas().getStatus2Count())>99){
                             tvStatus2Count.setText("...");
                         }
                     }else {
                         tvStatus2Count.setVisibility(View.GONE);
                     }

                     if (!TextUtils.isEmpty(response.body().getDatas().getStatus3Count())){
                         tvStatus3Count.setText(response.body().getDatas().getStatus3Count());
                         if (Integer.valueOf(response.body().getDatas().getStatus3Count())>0){
                             tvStatus3Count.setVisibility(View.VISIBLE);
                         }else {
                             tvStatus3Count.setVisibility(View.GONE);
                         }
                         if (Integer.valueOf(response.body().getDatas().getStatus3Count())>99){
                             tvStatus3Count.setText("...");
                         }
                     }else {
                         tvStatus3Count.setVisibility(View.GONE);
                     }

                     if (!TextUtils.isEmpty(response.body().getDatas().getStatus4Count())){
                         tvStatus4Count.setText(response.body().getDatas().getStatus4Count());
                         if (Integer.valueOf(response.body().getDatas().getStatus4Count())>0){
                             tvStatus4Count.setVisibility(View.VISIBLE);
                         }else {
                             tvStatus4Count.setVisibility(View.GONE);
                         }
                         if (Integer.valueOf(response.body().getDatas().getStatus4Count())>99){
                             tvStatus4Count.setText("...");
                         }
                     }else {
                         tvStatus4Count.setVisibility(View.GONE);
                     }

                     if (!TextUtils.isEmpty(response.body().getDatas().getStatus5Count())){
                         tvStatus5Count.setText(response.body().getDatas().getStatus5Count());
                         if (Integer.valueOf(response.body().getDatas().getStatus5Count())>0){
                             tvStatus5Count.setVisibility(View.VISIBLE);
                         }else {
                             tvStatus5Count.setVisibility(View.GONE);
                         }
                         if (Integer.valueOf(response.body().getDatas().getStatus5Count())>99){
                             tvStatus5Count.setText("...");
                         }
                     }else {
                         tvStatus5Count.setVisibility(View.GONE);
                     }

                     // This page's orders; below, null and an empty list are handled the same way.
                     List<OrderInfo> orders  = response.body().getDatas().getEngagementOrder();
                     if (refresh) {
                         refreshLayout.finishRefresh(100);//延迟100毫秒之后再停止更新
                         // setNewData replaces every row, including rows from earlier pages.
                         adapter.setNewData(orders);
                         if (orders==null||orders.size()==0){
                             // Only an empty first page shows layoutEmptyView; an empty later page
                             // just ends load-more.
                             adapter.setEmptyView(layoutEmptyView);
                         }


                     }else {
                         if (orders == null || orders.size() == 0) {
                             // An empty later page ends load-more so no further pages are
                             // requested; page keeps the number of that empty page.
                             adapter.loadMoreEnd();
                         } else {
                             adapter.addData((Collection) orders);
                             adapter.loadMoreComplete();
                         }
                     }
                }else {
                     // On an unsuccessful or non-200 reply, a refresh just stops its animation,
                     // and a load-more is ended; page is not lowered on this path.
                     if (refresh){
                         refreshLayout.finishRefresh(100);
                     }else {
                         adapter.loadMoreEnd();
                     }
                }

            }

            @Override
            public void onFailure(Call<OrderListInfo> call, Throwable t) {
                  hidnLoadingView();
                if (refresh){
                    refreshLayout.finishRefresh(100);//延迟100毫秒之后再停止更新
                }else {
                    // A load-more is cancelled when a refresh replaces it, and that refresh has
                    // already set page to 1, so lowering page there would leave it at 0. Otherwise
                    // the increment is undone so that a retry after loadMoreFail requests the same
                    // page again.
                    if (!call.isCanceled()) {
                        page -= 1;
                    }
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOrderEvent(OrderEven event) {
         page = 1;
         showLoadingView();
         loadOrders(status, page, true);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first routes the pending reply to onFailure instead of onResponse. The
        // activity stays registered with EventBus until after super.onDestroy.
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
