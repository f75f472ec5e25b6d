/*
 * Shows one account-flow entry passed in the launching intent. The "type" extra chooses between a
 * gold flow and a money flow, and the chosen entry fills the amount, trade type, balance and item
 * lines. For money flows linked to an order, it shows the hidden order section and fetches that
 * order asynchronously through Retrofit. bindOrder then fills the order section and wires the look
 * button to the detail screen for the order's activity type. onCreate reads the injected view
 * fields as soon as super.onCreate returns.
 */
package com.sy.shenyue.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.alone.AloneDetailsActivity;
import com.sy.shenyue.activity.onetouch.OneTouchDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.sincere.SincereDetailsActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.GoldFlowVO;
import com.sy.shenyue.vo.MoneyFlowVO;
import com.sy.shenyue.vo.OrderDetailsInfo;
import com.sy.shenyue.vo.OrderInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBillDetailsActivity extends BaseActivity {

    @InjectView(R.id.tvAmountOfMoney)
    TextView tvAmountOfMoney;
    @InjectView(R.id.tvAmountOfType)
    TextView tvAmountOfType;
    @InjectView(R.id.tvAccountBlance)
    TextView tvAccountBlance;
    @InjectView(R.id.tvInventroy)
    TextView tvInventroy;
    @InjectView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @InjectView(R.id.tvInviteType)
    TextView tvInviteType;
    @InjectView(R.id.imgHead)
    ImageView imgHead;
    @InjectView(R.id.imgToHead)
    ImageView imgToHead;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.tvTOName)
    TextView tvTOName;
    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.btnLook)
    Button btnLook;
    @InjectView(R.id.lyOrder)
    LinearLayout lyOrder;
    @InjectView(R.id.rlOrderNum)
    RelativeLayout rlOrderNum;
    @InjectView(R.id.tvStatus)
    TextView tvStatus;
    @InjectView(R.id.imgTOVip)
    ImageView imgTOVip;
    @InjectView(R.id.imgVip)
    ImageView imgVip;

    /**
     * Only the exact value "GoldFlowVO" selects the gold path; any other value, including a
     * missing extra, takes the money-flow path.
     */
    String type;
    /**
     * Set only on the money-flow path; it stays null when a gold flow is shown.
     */
    MoneyFlowVO moneyFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order block and order-number row both start hidden, so only order-linked money flows
        // reveal them.
        lyOrder.setVisibility(View.GONE);

        type = getIntent().getStringExtra("type");
        rlOrderNum.setVisibility(View.GONE);
        // Calling equals on the constant makes a null type fall through to the else branch instead
        // of throwing.
        if ("GoldFlowVO".equals(type)) {
            // Expects the serialized entry under the key "GoldFlowVO"; the caller must put it
            // there together with the matching type.
            GoldFlowVO goldFlowVO = (GoldFlowVO) getIntent().getSerializableExtra("GoldFlowVO");
            tvAmountOfMoney.setText(goldFlowVO.getShowPrice());
            tvAmountOfType.setText(goldFlowVO.getShowTradeType());
            // Gold flows use getGlodBalance, while money flows use getShowBlance for the same
            // balance line.
            tvAccountBlance.setText(goldFlowVO.getGlodBalance());
            tvInventroy.setText(goldFlowVO.getShowName());
        } else {
            moneyFlow = (MoneyFlowVO) getIntent().getSerializableExtra("MoneyFlowVO");

            tvAmountOfMoney.setText(moneyFlow.getShowPrice());
            tvAmountOfType.setText(moneyFlow.getShowTradeType());
            tvAccountBlance.setText(moneyFlow.getShowBlance());
            tvInventroy.setText(moneyFlow.getShowName());

            // Only types "2", "2A" and "2B" are linked to an order. For example, "2B" shows the
            // order views and loads the order, while "3" keeps them hidden. The related id is
            // passed on as the order id.
            if ("2".equals(moneyFlow.getType()) || "2A".equals(moneyFlow.getType()) || "2B".equals(moneyFlow.getType())) {
                lyOrder.setVisibility(View.VISIBLE);
                rlOrderNum.setVisibility(View.VISIBLE);
                loadOrderDetails(moneyFlow.getRelatedId());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bill_details;
    }

    @Override
    public String getTitleText() {
        return "账单详情";
    }

    /**
     * Requests the order for the current user id and oid on a background call; the callback
     * arrives later on the main thread. Only an HTTP success whose body code is 200 reaches
     * bindOrder. Failures and other codes are ignored, so the order section stays visible but is
     * left unfilled.
     */
    void loadOrderDetails(String oid) {
        RetrofitHelper.getInstance().getApi().getOrderDetails(mPrefManager.getUserId(), oid).enqueue(new Callback<OrderDetailsInfo>() {
            @Override
            public void onResponse(Call<OrderDetailsInfo> call, Response<OrderDetailsInfo> response) {
                // isSuccessful is checked first, because the body is read only after it passes;
                // code 200 is the server's own success flag inside the body.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    OrderInfo order = response.body().getDatas().getOrder();
                    bindOrder(order);
                }
            }

            @Override
            public void onFailure(Call<OrderDetailsInfo> call, Throwable t) {

            }
        });
    }

    /**
     * The callback can arrive after the user has left the screen, so the isFinishing check keeps
     * views from being updated on a closing activity. A null order is skipped entirely.
     */
    void bindOrder(final OrderInfo order) {
        if (!isFinishing() && order != null) {
            tvOrderNum.setText(order.getOrderNum());

            // Maps the order's status string to a fixed label. For example, "5" shows 待评价 and "-1"
            // shows 已取消; any unlisted code clears the label.
            if ("0".equals(order.getStatus())) {
                tvStatus.setText("待付款");
            } else if ("1".equals(order.getStatus())) {
                tvStatus.setText("待确认");
            } else if ("2".equals(order.getStatus())) {
                tvStatus.setText("待开始");
            } else if ("3".equals(order.getStatus())) {
                tvStatus.setText("已开始");
            } else if ("4".equals(order.getStatus())) {
                tvStatus.setText("未付款");
            } else if ("5".equals(order.getStatus())) {
                tvStatus.setText("待评价");
            } else if ("6".equals(order.getStatus())) {
                tvStatus.setText("已完成");
            } else if ("-1".equals(order.getStatus())) {
                tvStatus.setText("已取消");
            } else if ("-2".equals(order.getStatus())) {
                tvStatus.setText("已撤消");
            } else if ("-3".equals(order.getStatus())) {
                tvStatus.setText("已拒绝");
            } else if ("-4".equals(order.getStatus())) {
                tvStatus.setText("已过期");
            } else if ("-9".equals(order.getStatus())) {
                tvStatus.setText("异常");
            } else {
                tvStatus.setText("");
            }

            // Avatar values are relative paths joined to the resource host. Each avatar loads
            // independently into its own ImageView.
            ImageLoaderUtils.loadAvatar(this, imgHead, "http://resource.example/" + order.getAvatar());
            ImageLoaderUtils.loadAvatar(this, imgToHead, "http://resource.example/" + order.getToAvatar());

            // Both badges are set to VISIBLE or GONE on every bind, so neither keeps an earlier
            // state.
            if (order.isVip()) {
                imgVip.setVisibility(View.VISIBLE);
            } else {
                imgVip.setVisibility(View.GONE);
            }
            if (order.isToVip()) {
                imgTOVip.setVisibility(View.VISIBLE);
            } else {
                imgTOVip.setVisibility(View.GONE);
            }
            tvName.setText(order.getNickname());
            tvTOName.setText(order.getToNickname());

            // Type codes "0" to "3" choose the activity-type label here and also choose the target
            // screen in the click listener below; any other code shows an empty type.
            if ("0".equals(order.getType())) {
                tvInviteType.setText("活动类型：友趣");
            } else if ("1".equals(order.getType())) {
                tvInviteType.setText("活动类型：淘达人");
            } else if ("2".equals(order.getType())) {
                tvInviteType.setText("活动类型：秒单");
            } else if ("3".equals(order.getType())) {
                tvInviteType.setText("活动类型：单独邀约");
            } else {
                tvInviteType.setText("活动类型：");
            }

            tvTime.setText("活动时间：" + order.getEngagementTime());

            tvAddress.setText("活动地点：" + order.getPlace());

            // TextUtils.isEmpty treats null and "" alike, so a missing price shows as 0元 instead
            // of an empty amount.
            if (TextUtils.isEmpty(order.getPrice())) {
                tvPrice.setText("订单金额：0元");
            } else {
                tvPrice.setText("订单金额：" + order.getPrice() + "元");
            }

            // The listener captures this order, and each bind replaces the previous listener.
            btnLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order != null) {
                        if ("0".equals(order.getType())) {
                            Intent intent = new Intent(MyBillDetailsActivity.this, SincereDetailsActivity.class);
                            intent.putExtra("taskId", order.getTaskId());
                            intent.putExtra("userId", order.getUid());
                            startActivityWithAnimation_FromRightEnter(intent);
                        } else if ("1".equals(order.getType())) {
                            Intent intent = new Intent(MyBillDetailsActivity.this, PreciousDetailsActivity.class);
                            intent.putExtra("taskId", order.getTaskId());
                            intent.putExtra("userId", order.getUid());
                            startActivityWithAnimation_FromRightEnter(intent);
                        } else if ("2".equals(order.getType())) {
                            Intent intent = new Intent(MyBillDetailsActivity.this, OneTouchDetailsActivity.class);
                            intent.putExtra("taskId", order.getTaskId());
                            intent.putExtra("toUid", order.getUid());
                            startActivityWithAnimation_FromRightEnter(intent);
                        } else if ("3".equals(order.getType())) {
                            Intent intent = new Intent(MyBillDetailsActivity.this, AloneDetailsActivity.class);
                            intent.putExtra("taskId", order.getTaskId());
                            startActivityWithAnimation_FromRightEnter(intent);
                        }
                    }
                }
            });
        }
    }

}
