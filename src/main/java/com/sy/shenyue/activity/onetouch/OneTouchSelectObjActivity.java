/*
 * Fetches the candidate list for a task, lets the user tick candidates up to the number still
 * needed while keeping a running price total, then opens OneTouchPayOrderActivity with the picks.
 * onCreate prepares the list and starts the asynchronous fetch. Its response fills the adapter and
 * sets needPeopleNum. The radio-button handler edits selectedObjs and totalMoney and refreshes the
 * labels. onSurePayClick joins the chosen order ids and forwards everything. selectedObjs,
 * totalMoney and needPeopleNum are shared between the list handler, the network callback and the
 * pay click.
 */
package com.sy.shenyue.activity.onetouch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.adapter.SelectObjRVAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.SelectObjListResponse;
import com.sy.shenyue.vo.SelectObjVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneTouchSelectObjActivity extends BaseActivity {
    @InjectView(R.id.tvNeedPeople)
    TextView tvNeedPeople;
    @InjectView(R.id.tvPeoples)
    TextView tvPeoples;
    @InjectView(R.id.btnSurePay)
    Button btnSurePay;
    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private SelectObjRVAdapter adapter;

    private String taskId;
    /**
     * Holds the last successful server payload, which is forwarded whole to the payment screen. It
     * stays null until a fetch succeeds.
     */
    SelectObjListResponse listResponse;
    /**
     * Computed in loadSelectObjs as peopleNum minus confirmNum. For example, 5 wanted and 2
     * confirmed gives 3, so at most three rows can be ticked.
     */
    int needPeopleNum;

    /**
     * Selected rows in tick order. They are the adapter's own objects, and remove(item) drops the
     * first element equal to the row being unticked.
     */
    ArrayList<SelectObjVo> selectedObjs = new ArrayList<>();
    /**
     * Each add or subtract goes through BigDecimal.valueOf to avoid binary drift. For example, 0.1
     * plus 0.2 gives 0.3 instead of 0.30000000000000004.
     */
    double totalMoney = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getIntent().getStringExtra("taskId");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before the fetch starts because the response handler writes into
        // it.
        setupAdapter();

        loadSelectObjs();
    }

    private void setupAdapter() {
        adapter = new SelectObjRVAdapter();
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        // Tapping a row itself does nothing; only child views inside a row react.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // Opens the row user's profile, passing that user's id as "toUid".
                    case R.id.userIcon:
                        Intent intent = new Intent(OneTouchSelectObjActivity.this, UserCenterActivity.class);
                        intent.putExtra("toUid", OneTouchSelectObjActivity.this.adapter.getData().get(position).getUserInfo().getId());
                        startActivityWithAnimation_FromRightEnter(intent);
                        break;
                    case R.id.radioButton:
                        final SelectObjVo item = OneTouchSelectObjActivity.this.adapter.getData().get(position);
                        // There are three outcomes. A ticked row is unticked and its price
                        // subtracted. An unticked row is refused with a toast once the limit is
                        // reached. Otherwise the row is ticked and its price added.
                        if (item.isCheck()) {
                            item.setCheck(false);
                            selectedObjs.remove(item);
                            totalMoney = BigDecimal.valueOf(totalMoney).subtract(BigDecimal.valueOf(Double.valueOf(item.getPrice()))).doubleValue();
                        } else if (selectedObjs.size() >= needPeopleNum) {
                            ToastUtil.show(OneTouchSelectObjActivity.this, "已经选中" + needPeopleNum + "人了");
                        } else {
                            item.setCheck(true);
                            selectedObjs.add(item);
                            totalMoney = BigDecimal.valueOf(totalMoney).add(BigDecimal.valueOf(Double.valueOf(item.getPrice()))).doubleValue();
                        }
                        // The labels refresh in all three outcomes, including the refused one.
                        tvPeoples.setText(String.valueOf(selectedObjs.size()));

                        // A full refresh redraws every radio button from its item's isCheck flag.
                        OneTouchSelectObjActivity.this.adapter.notifyDataSetChanged();
                        // The total uses the double's default string form, so 30 shows as "30.0".
                        btnSurePay.setText("共计" + totalMoney + "元,确认支付");
                        break;
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_obj;
    }

    @Override
    public String getTitleText() {
        return "选择对象";
    }

    void loadSelectObjs() {
        showLoadingView();
        // The request is keyed by the current user id and taskId. Both callbacks hide the loading
        // view on every path.
        RetrofitHelper.getInstance().getApi().getContactTaskConfirmList(mPrefManager.getUserId(),taskId).enqueue(new Callback<SelectObjListResponse>() {
            @Override
            public void onResponse(Call<SelectObjListResponse> call, Response<SelectObjListResponse> response) {
                hidnLoadingView();
                // Success requires both an HTTP success and a body code of 200. An HTTP success
                // with another code shows the server's message; anything else shows the generic
                // network toast.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    listResponse = response.body().getDatas();
                    List<SelectObjVo> list = listResponse.getContactTaskConfirmList();
                    // A null or empty list shows the empty view instead of loading new data.
                    if (list == null || list.isEmpty()) {
                        adapter.setEmptyView(layoutEmptyView);
                    } else {
                        adapter.setNewData(list);
                    }

                    // The counts arrive as strings. With "5" and "2", needPeopleNum is 3 and the
                    // label reads "3人，".
                    int peopleNum = Integer.valueOf(listResponse.getPeopleNum());
                    int confirmNum = Integer.valueOf(listResponse.getConfirmNum());
                    needPeopleNum = peopleNum - confirmNum;
                    tvNeedPeople.setText(needPeopleNum + "人，");
                } else if (response.isSuccessful()) {
                    ToastUtil.show(OneTouchSelectObjActivity.this, response.body().getMsg());
                } else {
                    ToastUtil.show(OneTouchSelectObjActivity.this, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<SelectObjListResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(OneTouchSelectObjActivity.this, "网络异常，请稍后重试");
            }
        });
    }


    @OnClick(R.id.btnSurePay)
    void onSurePayClick() {
        // With nothing selected the total is 0, so the click is ignored before any ids are joined.
        if (totalMoney <= 0) {
            return;
        }
        String orderId = "";
        // Joins the order ids with commas and no trailing comma, so ids A, B and C become "A,B,C".
        for (int i = 0; i < selectedObjs.size(); i++) {
            if (i == selectedObjs.size() - 1) {
                orderId += selectedObjs.get(i).getOrderId();
            } else {
                orderId += selectedObjs.get(i).getOrderId() + ",";
            }
        }

        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.show(this, "您还没选择哦~");
            return;
        }
        Intent orderIntent = new Intent(this, OneTouchPayOrderActivity.class);
        // The payment screen receives the whole payload, the selected list, the total as a string,
        // the joined ids, and the count parsed from tvPeoples. The radio-button handler always
        // sets tvPeoples to selectedObjs.size().
        orderIntent.putExtra("SelectObjListResponse", listResponse);
        orderIntent.putExtra("objList", selectedObjs);

        orderIntent.putExtra("totalMoney", String.valueOf(totalMoney));
        orderIntent.putExtra("orderId", orderId);
        orderIntent.putExtra("tvPeoples", Integer.valueOf(tvPeoples.getText().toString()));

        startActivityWithAnimation_FromRightEnter(orderIntent);
    }

}
