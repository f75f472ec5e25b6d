/*
 * Shows a ten-minute payment screen for an order and carries the payment through the server and
 * then Alipay, WeChat or the balance. onCreate fills the summary from intent extras in one of two
 * shapes, chosen by the "from" extra. The user picks a single pay method with the checkboxes and
 * may pick a coupon; together these set payType and discountId. btnSure validates the choice and
 * calls confirmOrder, whose server reply decides the next step. Alipay runs on a worker thread and
 * reports through handler, WeChat reports through an EventBus WxPaySuccessMsg, and balance
 * completes at once; each success ends in finishPaySuccess.
 */
package com.sy.shenyue.activity.onetouch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.mine.MyCouponActivity;
import com.sy.shenyue.adapter.OneTouchOPIconItemAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.OrderEven;
import com.sy.shenyue.eventbus.WxPaySuccessMsg;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.AuthResult;
import com.sy.shenyue.vo.CouponVo;
import com.sy.shenyue.vo.MyCouponListResponse;
import com.sy.shenyue.vo.OrderInfo;
import com.sy.shenyue.vo.OrderVo;
import com.sy.shenyue.vo.PayResult;
import com.sy.shenyue.vo.SelectObjListResponse;
import com.sy.shenyue.vo.SelectObjVo;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.vo.WXNeetVo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneTouchPayOrderActivity extends BaseActivity {
    /**
     * These are the values callers put in the "from" extra; onCreate compares against them to
     * decide how to read the other extras.
     */
    private static final int FROM_ORDER_CODE = 1;
    private static final int FROM_SELECT_CODE = 2;
    public static int fromOrderPage = FROM_ORDER_CODE;
    public static int fromSelectPage = FROM_SELECT_CODE;

    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvCountDownTime)
    TextView tvCountDownTime;//倒计时
    @InjectView(R.id.tvOrderPayNum) // 订单金额
            TextView tvOrderPayNum;
    @InjectView(R.id.tvNeedPayNum) // 所需支付金额
            TextView tvNeedPayNum;
    @InjectView(R.id.cbBalance)
    CheckBox cbBalance;//余额
    @InjectView(R.id.cbAli)
    CheckBox cbAli;//阿里
    @InjectView(R.id.cbWX)
    CheckBox cbWX;//微信
    @InjectView(R.id.tvRegion)
    TextView tvRegion; // 优惠金额
    @InjectView(R.id.rlRegion)
    RelativeLayout rlRegion;
    public final static int REQUEST_COUPON = 101; // 打开优惠券所传入的值

    @InjectView(R.id.tvAdress)
    TextView tvAdress;
    OneTouchOPIconItemAdapter orderAdapter;
    private String totalPrice;
    private int peopleCount;
    /**
     * These pay method codes are sent to the server as payType. payType stays null until a
     * checkbox is first clicked and becomes "" when one is unchecked; btnSure treats both as no
     * choice.
     */
    private String PAY_BALANCE = "0"; // 余额支付
    private String PAY_ALIPAY = "1"; // 支付宝支付
    private String PAY_WECHAT = "2"; // 微信支付
    private String payType;// 支付方式
    private String orderId;// 订单id

    private String discountId;
    /**
     * Only whole amounts are accepted, since every assignment parses the amount with
     * Integer.valueOf.
     */
    private int couponAmount; // 优惠券金额
    private String needPayAmount; // 实际支付金额
    private OrderInfo orderInfo;
    int fromType; // 从订单页面进来的还是从选人界面进来的
    private TimeCount timeCount;
    SelectObjListResponse selectObjListResponse;
    ArrayList<SelectObjVo> objList = new ArrayList<SelectObjVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views used below must already be bound by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        // A missing "from" extra defaults to the selection flow.
        fromType = getIntent().getIntExtra("from", fromSelectPage);
        // Order flow: address, time and price come from the serialized OrderInfo, and the grid
        // gets one entry holding only the other party's avatar.
        if (fromType == fromOrderPage) {
            orderId = getIntent().getStringExtra("orderId");
            orderInfo= (OrderInfo) getIntent().getSerializableExtra("orderInfo");
            totalPrice = orderInfo.getPrice();
            tvAdress.setText(orderInfo.getPlace());
            tvTime.setText(orderInfo.getEngagementTime());
            tvOrderPayNum.setText(totalPrice + "元");
            tvNeedPayNum.setText(totalPrice + "元");
            setupRecyclerView();
            List<SelectObjVo> objVoList = new ArrayList<>();
            SelectObjVo selectObjVo = new SelectObjVo();
            UserInfo userInfo = new UserInfo();
            userInfo.setAvatar(orderInfo.getToAvatar());
            selectObjVo.setUserInfo(userInfo);
            objVoList.add(selectObjVo);
            orderAdapter.setNewData(objVoList);
        } else {
            // Selection flow: price, place, time and the chosen people list arrive as separate
            // extras, and peopleCount defaults to 1.
            totalPrice = getIntent().getStringExtra("totalMoney");
            selectObjListResponse = (SelectObjListResponse) getIntent().getSerializableExtra("SelectObjListResponse");
            objList = (ArrayList) getIntent().getSerializableExtra("objList");
            orderId = getIntent().getStringExtra("orderId");
            tvAdress.setText(selectObjListResponse.getPlace());
            tvTime.setText(selectObjListResponse.getCreateTime());
            tvOrderPayNum.setText(totalPrice + "元");
            tvNeedPayNum.setText(totalPrice + "元");
            peopleCount = getIntent().getIntExtra("tvPeoples", 1);
            setupRecyclerView();
            orderAdapter.setNewData(objList);
        }

        // 倒计时
        timeCount = new TimeCount(600000, 1000);// 构造CountDownTimer对象
        // Starts the 600000 ms countdown built above, which ticks every 1000 ms, so the ten-minute
        // limit is redrawn each second; when it runs out, TimeCount closes the screen.
        timeCount.start();
        // Registering lets onWxPaySuccess receive the WeChat result; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void setupRecyclerView() {
        orderAdapter = new OneTouchOPIconItemAdapter();
        // The grid shows seven avatars per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_favort);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(PxToDp.dpToPx(this, 2.0F));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(orderAdapter);
    }

    /**
     * Gives every grid cell the same inset on all four sides, so two neighbours end up twice the
     * spacing apart. For example, with 2dp, cells sit 4dp from each other and 2dp from the list
     * edge.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // 每个格子四周都设相同的间距
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }

    /**
     * 用户支付方式  余额;支付宝;微信
     */
    @OnClick({R.id.cbBalance, R.id.cbAli, R.id.cbWX})
    public void onFfClicked(View view) {
        // A CheckBox has already toggled when its click listener runs, so isChecked gives the new
        // state. Checking one box unchecks the other two, which keeps at most one method chosen.
        // Unchecking the current box clears payType.
        switch (view.getId()) {
            case R.id.cbBalance:
                if (cbBalance.isChecked()) {
                    cbAli.setChecked(false);
                    cbWX.setChecked(false);
                    payType = PAY_BALANCE;
                } else {
                    payType = "";
                }
                break;
            case R.id.cbAli:

                if (cbAli.isChecked()) {
                    cbBalance.setChecked(false);
                    cbWX.setChecked(false);
                    payType = PAY_ALIPAY;
                } else {
                    payType = "";
                }
                break;
            case R.id.cbWX:
                if (cbWX.isChecked()) {
                    cbBalance.setChecked(false);
                    cbAli.setChecked(false);
                    payType = PAY_WECHAT;
                } else {
                    payType = "";
                }
                break;
        }
    }

    /**
     * 确认支付事件监听器
     */
    @OnClick(R.id.btnSure)
    void btnSure() {
        // The checks run in order: a method must be chosen, the WeChat app must be installed when
        // paying by WeChat, and the price must be non-empty. Only when all three pass is the order
        // sent to the server.
        if (TextUtils.isEmpty(payType)) {
            ToastUtil.show(this, "请选择支付方式");
        } else if (payType == PAY_WECHAT && !UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(this, getString(R.string.no_weixin));
        } else if (TextUtils.isEmpty(totalPrice)) {
            ToastUtil.show(this, "金额错误");
        } else {
            confirmOrder();
        }
    }

    void confirmOrder() {
        // Sends the order id, the pay method and the chosen coupon id with the user's token; the
        // coupon id is null or "" when none is chosen. The reply's code and payload decide how
        // payment continues.
        RetrofitHelper.getInstance().getApi().contactConfirmOrder(mPrefManager.getToken(), orderId, payType, discountId).enqueue(new Callback<OrderVo>() {
            @Override
            public void onResponse(Call<OrderVo> call, Response<OrderVo> response) {
                // The reply can arrive after the screen has started closing; in that case nothing
                // is shown or launched.
                if (isFinishing()) return;

                // Only an HTTP success with code 200 goes on to payment. A success with any other
                // code shows the server's message, and HTTP errors show nothing.
                if (response.isSuccessful()
                        && response.body().getCode() == 200) {
                    OrderVo orderVo = response.body().getDatas();
                    // For Alipay and WeChat, the server returns what the pay SDK needs, and
                    // completion is reported asynchronously rather than here.
                    if (PAY_ALIPAY.equals(payType)) {
                        String orderInfo = orderVo.getAlipayInfo();
                        payWithAlipay(orderInfo);
                    } else if (PAY_WECHAT.equals(payType)) {
                        payWithWechat(orderVo.getWxMap());
                    } else {
                        // The balance was charged by the server itself.
                        finishPaySuccess();
                    }
                } else if (response.isSuccessful()) {
                    ToastUtil.show(OneTouchPayOrderActivity.this, response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<OrderVo> call, Throwable t) {

            }
        });
    }

    /**
     * 启动支付宝支付业务
     */
    protected void payWithAlipay(final String alipayInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. It hands its
        // result map to handler as message 1 instead of touching views itself.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OneTouchPayOrderActivity.this);
                Map<String, String> result = alipay.payV2(alipayInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void payWithWechat(WXNeetVo wxNeetVo) {
        // 微信支付所需要的信息
        PayReq req = new PayReq();
        // The request fields come from the server's WXNeetVo. The outcome does not come back here;
        // it arrives later as a WxPaySuccessMsg event.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(OneTouchPayOrderActivity.this, null);
        // 你应用的appid
        req.appId = "YOUR_WX_APP_ID";
        // 商户号
        req.partnerId = wxNeetVo.getPartnerid();
        // 预支付订单
        req.prepayId = wxNeetVo.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxNeetVo.getNoncestr();
        req.timeStamp = wxNeetVo.getTimestamp();
        req.sign = wxNeetVo.getSign();// 签名
        msgApi.registerApp("YOUR_WX_APP_ID");
        msgApi.sendReq(req);
    }

    /**
     * The handler is created as a field on the main thread, so handleMessage runs there and may
     * update the UI. Message 1 carries an Alipay pay result and message 2 an Alipay auth result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    LogUtil.debug("mine", "resultInfo===" + resultInfo);
                    // Only status "9000" counts as paid. Any other status shows a failure toast
                    // and leaves the screen open for another attempt.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finishPaySuccess();
                    } else {
                        // resultStatus 不为"9000"时提示支付失败
                        Toast.makeText(OneTouchPayOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 2: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且 resultCode 为“200”时授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(OneTouchPayOrderActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(OneTouchPayOrderActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Drives the on-screen deadline: onTick shows the remaining time and onFinish closes the
     * activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            tvCountDownTime.setText("时间到！");
            // Closing the screen here abandons the payment; onDestroy then cancels the timer.
            OneTouchPayOrderActivity.this.finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Converts to whole seconds before formatting; for example, 599500 ms left gives 599.
            String time = MyUtils.formatDuration(millisUntilFinished / 1000);
            tvCountDownTime.setText("请在" + time + "内完成订单，否则订单将会自动取消");
        }

    }


    /**
     * 打开优惠券列表
     */
    @OnClick(R.id.rlRegion)
    void openCouponList() {
        // Asks MyCouponActivity for coupons of type 1 that apply to totalPrice; the choice comes
        // back through onActivityResult under REQUEST_COUPON.
        Intent data = new Intent(OneTouchPayOrderActivity.this, MyCouponActivity.class);
        data.putExtra("couponType", 1);
        data.putExtra("payPrice", totalPrice);
        startActivityForResultWithAnimation_FromRightEnter(data, REQUEST_COUPON);
    }

    /**
     * 打开优惠券列表返回后刷新重置支付金额和回去使用的优惠券id
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or other result leaves the current coupon untouched.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_COUPON:
                    if (data != null) {
                        String amout = data.getStringExtra("amount");
                        discountId = data.getStringExtra("discountId");

                        tvRegion.setText(amout + "元");
                        // The amount must be a whole number, or Integer.valueOf throws. For
                        // example, totalPrice "100" and amount "20" give needPayAmount "80.0",
                        // because the difference is a double.
                        couponAmount = Integer.valueOf(amout);
                        needPayAmount = String.valueOf(Double.valueOf(totalPrice) - couponAmount);
                        tvNeedPayNum.setText(needPayAmount + "元");
                    } else {
                        // When no data comes back, the coupon label, amount and id are cleared.
                        tvRegion.setText("");
                        couponAmount = 0;
                        discountId = "";
                    }

                    break;

                default:
                    break;
            }

        }
    }


    /**
     * Picks the first coupon the server offers for totalPrice and recomputes the amount to pay the
     * same way onActivityResult does. A null or empty list shows "无可用" and clears the coupon
     * instead.
     */
    void loadCouponList() {
        showLoadingView();// 显示加载框
        RetrofitHelper.getInstance().getApi().getCouponByPrice(mPrefManager.getToken(), totalPrice).enqueue(new Callback<MyCouponListResponse>() {
            @Override
            public void onResponse(Call<MyCouponListResponse> call, Response<MyCouponListResponse> response) {
                // This early return also skips hiding the loading view.
                if (isFinishing()) return;
                hidnLoadingView();
                if (response.isSuccessful()
                        && response.body().getCode() == 200) {
                    MyCouponListResponse myCouponListResponse = response.body().getDatas();
                    if (myCouponListResponse.getCouponList() == null || myCouponListResponse.getCouponList().isEmpty()) {
                        tvRegion.setText("无可用");
                        couponAmount = 0;
                        discountId = "";
                    } else {

                        tvRegion.setText(((CouponVo) myCouponListResponse.getCouponList().get(0)).getAmount() + "元");
                        couponAmount = Integer.valueOf(((CouponVo) myCouponListResponse.getCouponList().get(0)).getAmount());
                        discountId = ((CouponVo) myCouponListResponse.getCouponList().get(0)).getId();
                        needPayAmount = String.valueOf(Double.valueOf(totalPrice) - couponAmount);
                        tvNeedPayNum.setText(needPayAmount + "元");
                    }
                }
            }

            @Override
            public void onFailure(Call<MyCouponListResponse> call, Throwable t) {
                // A failed request hides the loading view and leaves the coupon unchanged.
                hidnLoadingView();
            }
        });
    }

    /**
     * 支付成功
     */
    void finishPaySuccess() {
        // In the order flow, an OrderEven is posted so its subscribers learn of the payment. In
        // the selection flow, a toast confirms it and HomeActivity opens instead. Both then close
        // this screen.
        if (fromType == fromOrderPage) {  //从订单页面进来的把事件发送回订单页面
            EventBus.getDefault().post(new OrderEven("cancelConfirm"));
        } else {
            Toast.makeText(OneTouchPayOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            goToWithNoData(HomeActivity.class);
        }
        finish();
    }

    /**
     * 微信支付成功后的回调
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxPaySuccess(WxPaySuccessMsg wxPaySuccessMsg) {
        // The event is delivered on the main thread, so the activity can be finished directly.
        finishPaySuccess();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from finishing the activity or touching views after
        // destruction. Unregistering stops further EventBus deliveries to this instance.
        timeCount.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_touch_pay_order;
    }

    @Override
    public String getTitleText() {
        return "支付订单";
    }
}
