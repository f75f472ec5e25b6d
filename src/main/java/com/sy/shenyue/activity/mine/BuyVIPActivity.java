/*
 * Lists the VIP price plans fetched from the server and opens BuyVipMethodActivity with the tapped
 * plan's name, id and price. onCreate builds the list before starting the request, so the reply
 * always has an adapter to fill. The screen stays on the event bus and closes itself when a
 * PaySuccessMsgForVip arrives, which BuyVipMethodActivity posts after a purchase.
 */
package com.sy.shenyue.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.BuyVipListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.PaySuccessMsgForVip;
import com.sy.shenyue.vo.VipListResponse;
import com.sy.shenyue.vo.VipVo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyVIPActivity extends BaseActivity {


    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the plan rows; its data stays empty until loadVipList receives a non-empty list.
     */
    BuyVipListAdapter vipAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initRecyclerView();
        loadVipList();

        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    public String getTitleText() {
        return "购买vip";
    }

    private void initRecyclerView() {


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        vipAdapter = new BuyVipListAdapter();
        // Turns on the adapter's row entry animation.
        vipAdapter.openLoadAnimation();
        recyclerView.setAdapter(vipAdapter);

        vipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BuyVIPActivity.this, BuyVipMethodActivity.class);
                intent.putExtra("name",vipAdapter.getData().get(position).getName());
                intent.putExtra("id",vipAdapter.getData().get(position).getId());
                intent.putExtra("price",vipAdapter.getData().get(position).getPrice());
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
    }

    /**
     * Replaces the rows only when the HTTP call succeeds, the body code is 200, datas is present
     * and the plan list is non-empty. Any other reply or a failure leaves the list as it was and
     * shows no message.
     */
    void loadVipList() {
        RetrofitHelper.getInstance().getApi().getVipPriceList()
                .enqueue(new Callback<VipListResponse>() {
                    @Override
                    public void onResponse(Call<VipListResponse> call, Response<VipListResponse> response) {
                        if (response.isSuccessful() && response.body().getCode() == 200 && response.body().getDatas() != null) {
                            List<VipVo> vipVoList = response.body().getDatas().getResourceVipPriceList();
                                if (vipVoList != null && !vipVoList.isEmpty()) {
                                    vipAdapter.setNewData(vipVoList);
                                }
                        }
                    }

                    @Override
                    public void onFailure(Call<VipListResponse> call, Throwable t) {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onVipPaySuccess(PaySuccessMsgForVip msg) {
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }


}
