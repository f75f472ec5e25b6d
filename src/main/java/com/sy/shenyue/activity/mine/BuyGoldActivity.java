/*
 * Lists gold packages from the server and shows the user's gold balance; tapping a package opens
 * BuyGoldMethodActivity with that package's gold amount, id and price. The activity registers on
 * the default EventBus in onCreate and unregisters in onDestroy. A PaySuccessMsgForGold event
 * received while registered closes it on the main thread. initRecyclerView creates the adapter
 * that both the price-list callback and the item taps use.
 */
package com.sy.shenyue.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.BuyGlodListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.PaySuccessMsgForGold;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.GoldListResponse;
import com.sy.shenyue.vo.GoldVo;
import com.sy.shenyue.vo.UserAccount;
import com.sy.shenyue.vo.UserAccountResponse;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 购买金币中心
 */

public class BuyGoldActivity extends BaseActivity {
    @InjectView(R.id.tvGlodBlance)
    TextView tvGlodBlance;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This adapter holds GoldVo items; it stays empty until loadGoldPriceList receives a non-empty
     * list.
     */
    BuyGlodListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is paired with the unregister call in onDestroy, which keeps the
        // activity from receiving events after it is destroyed.
        EventBus.getDefault().register(this);
        initRecyclerView();
        // loadGoldPriceList loads the price list and loadGoldBalance loads the gold
        // balance. Both are asynchronous and independent, so their order does not matter.
        loadGoldPriceList();
        loadGoldBalance();
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BuyGlodListAdapter();
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);

        // The tapped item is read from the activity's adapter field by position. For example,
        // tapping the third row sends the goldNum, id and price of the GoldVo at index 2.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BuyGoldActivity.this, BuyGoldMethodActivity.class);
                intent.putExtra("goldNum", ((GoldVo) BuyGoldActivity.this.adapter.getData().get(position)).getGoldNum());
                intent.putExtra("goldId", ((GoldVo) BuyGoldActivity.this.adapter.getData().get(position)).getId());
                intent.putExtra("price", ((GoldVo) BuyGoldActivity.this.adapter.getData().get(position)).getPrice());
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });

    }

    void loadGoldPriceList() {

        // The price list request takes no user id.
        RetrofitHelper.getInstance().getApi().getGoldPriceList().enqueue(new Callback<GoldListResponse>() {
            @Override
            public void onResponse(Call<GoldListResponse> call, Response<GoldListResponse> response) {
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    if (response.body().getDatas() != null) {
                        List<GoldVo> goldList = response.body().getDatas().getResourceGoldPriceList();
                        // A null or empty list keeps whatever the adapter already shows; a
                        // non-empty list replaces the data with setNewData rather than appending
                        // to it.
                        if (goldList != null && !goldList.isEmpty()) {
                            adapter.setNewData(goldList);
                        }
                    }
                }
            }

            // A network failure is silent and leaves the list as it was.
            @Override
            public void onFailure(Call<GoldListResponse> call, Throwable t) {
            }
        });
    }

    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPaySuccess(PaySuccessMsgForGold msg) {
        // Payment success on a later screen closes this one as well.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    void loadGoldBalance() {
        RetrofitHelper.getInstance().getApi().getUserAccount(mPrefManager.getUserId()).enqueue(new Callback<UserAccountResponse>() {
            @Override
            public void onResponse(Call<UserAccountResponse> call, Response<UserAccountResponse> response) {
                // A successful HTTP reply with another code shows the server's message; an HTTP
                // error or a network failure leaves the balance text unchanged.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        UserAccount userAccount = response.body().getDatas().getUserAccount();
                        // A missing account object leaves the balance text as it was.
                        if (userAccount != null) {
                            tvGlodBlance.setText(userAccount.getGold());
                        }
                    } else {
                        ToastUtil.show(BuyGoldActivity.this, response.body().getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<UserAccountResponse> call, Throwable t) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_gold;
    }

    @Override
    public String getTitleText() {
        return "购买金币";
    }

}
