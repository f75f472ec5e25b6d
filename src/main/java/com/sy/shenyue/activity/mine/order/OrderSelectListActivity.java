/*
 * Shows the orders that match the filters chosen on OrderSelectActivity. It reads the type, status
 * and the two labels from the intent extras, builds a one-line condition text, and fills a
 * RecyclerView through OrderAdapter page by page. A pull-to-refresh reloads page 1 and replaces
 * the list, while load-more asks for the next page and appends it. pageIndex is shared between the
 * two paths, and a failed load-more rolls it back. Tapping a row opens OrderDetailsActivity with
 * that order's id.
 */
package com.sy.shenyue.activity.mine.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.OrderAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.vo.OrderInfo;
import com.sy.shenyue.vo.OrderListInfo;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderSelectListActivity extends BaseActivity {
    String orderType;
    String orderStatus;
    String firstSelection;
    String secondSelection;
    /**
     * Page number starting at 1 and sent as a string. Refresh resets it to 1, load-more raises it
     * before the request, and a failed load-more lowers it again.
     */
    int pageIndex = 1;
    OrderAdapter adapter;
    @InjectView(R.id.rv_list)
    RecyclerView recyclerView;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.text)
    TextView text;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_select_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // text, recyclerView and refreshLayout must already be bound here, because initViews
        // uses them at once.
        initViews();
    }

    void initViews() {
        orderType = getIntent().getStringExtra("type");
        orderStatus = getIntent().getStringExtra("status");
        firstSelection = getIntent().getStringExtra("select1");
        secondSelection = getIntent().getStringExtra("select2");

        String text1;
        // For example, labels "全部…" and "全部…" print the all-orders text, a null second label
        // prints only the first, and anything else joins both with "、".
        if (firstSelection != null && secondSelection != null && firstSelection.contains("全部") && secondSelection.contains("全部")) {
            text1 = "条件：全部订单";
        }else if (secondSelection == null) {
            text1 = "条件：" + firstSelection;
        }else {
            text1 = "条件：" + firstSelection + "、" + secondSelection;
        }


        text.setText(text1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new OrderAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                // Position i indexes the adapter's current data, so it reflects all pages appended
                // so far.
                bundle.putString("orderId", ((OrderInfo) adapter.getData().get(i)).getId());
                goToWithData(OrderDetailsActivity.class, bundle);
            }
        });

        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, so the list is replaced rather than
                // appended.
                pageIndex = 1;
                loadOrders(orderStatus, pageIndex, true);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so loadOrders receives the new page
                // number.
                pageIndex++;
                loadOrders(orderStatus, pageIndex, false);
            }
        }, recyclerView);
    }

    @Override
    public String getTitleText() {
        return "结果";
    }

    /**
     * The orderStatus parameter shadows the field, while orderType comes from the field. pageIndex
     * and isRefresh are final because the callback captures them. The page goes out as text, for
     * example "2".
     */
    void loadOrders(String orderStatus, final int pageIndex, final boolean isRefresh) {

        RetrofitHelper.getInstance().getApi().getOrderList(mPrefManager.getUserId(), orderType, orderStatus, "" + pageIndex, null).enqueue(new Callback<OrderListInfo>() {
            @Override
            public void onResponse(Call<OrderListInfo> call, Response<OrderListInfo> response) {

                // The loading view is hidden on any HTTP response, whether or not it succeeded.
                hidnLoadingView();
                // Both HTTP success and a body code of 200 are needed. Any other outcome takes the
                // else branch below.
                if (response.isSuccessful() && response.body().getCode() == 200) {

                    final List<OrderInfo> data = response.body().getDatas().getEngagementOrder();
                    if (isRefresh) {

                        refreshLayout.finishRefresh(100);
                        // The new page replaces all rows. An empty or null result shows the shared
                        // empty view instead.
                        adapter.setNewData(data);

                        if (data == null || data.size() == 0) {
                            adapter.setEmptyView(layoutEmptyView);
                        }
                    } else {

                        // append to the existing list
                        if (data != null) {
                            adapter.addData((Collection) data);
                        }

                        // An empty page marks the end, so no more pages are requested. A non-empty
                        // page re-arms load-more for the next scroll.
                        if (data == null || data.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // A rejected response closes the spinner, or ends load-more. The page counter
                    // is not rolled back here.
                    if (isRefresh) {
                        //  加载完成
                        refreshLayout.finishRefresh(100);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderListInfo> call, Throwable t) {

                if (isRefresh) {
                    //  加载完成
                    refreshLayout.finishRefresh(100);
                } else {
                    // The outer field is named because the parameter hides it. For example, a
                    // failed page 3 puts the field back to 2, so the next load-more asks for page
                    // 3 again.
                    OrderSelectListActivity.this.pageIndex--;
                    adapter.loadMoreFail();
                }

            }
        });

    }

}
