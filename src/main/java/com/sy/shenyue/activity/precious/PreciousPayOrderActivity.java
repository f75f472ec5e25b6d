/*
 * Runs the checkout for an order whose details arrive as intent extras. The user picks one payment
 * method (balance, Alipay or WeChat), can apply a coupon, and must confirm within a ten-minute
 * countdown or the screen closes. Confirming posts the order to the server. The returned data
 * either starts an Alipay payment on a background thread, with the result routed back through a
 * Handler, or starts a WeChat request whose success arrives as an EventBus event. Balance orders,
 * and all confirmed successes, end in paySuccess.
 */
package com.sy.shenyue.activity.precious;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.mine.MyCouponActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.WxPaySuccessMsg;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.AuthResult;
import com.sy.shenyue.vo.CouponVo;
import com.sy.shenyue.vo.MyCouponListResponse;
import com.sy.shenyue.vo.OrderVo;
import com.sy.shenyue.vo.PayResult;
import com.sy.shenyue.vo.WXNeetVo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 支付订单
 */
public class PreciousPayOrderActivity extends BaseActivity {

    /**
     * These ten views are filled by the generated injector and set back to null by its reset.
     */
    @InjectView(R.id.tvAdress)
    TextView tvAdress;
    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @InjectView(R.id.tvOrderPayNum)
    TextView tvOrderPayNum;
    @InjectView(R.id.tvTravelPrice)
    TextView tvTravelPrice;
    @InjectView(R.id.tvNeedPayNum)
    TextView tvNeedPayNum;
    @InjectView(R.id.tvRegion)
    TextView tvRegion;
    @InjectView(R.id.cbBalance)
    CheckBox cbBalance;
    @InjectView(R.id.cbAli)
    CheckBox cbAli;
    @InjectView(R.id.cbWX)
    CheckBox cbWX;

    /**
     * Filled from intent extras in onCreate and sent to addValuableOrder as they are.
     */
    private String taskId;
    private String meetTime;
    private String tagId;
    private String meetPlace;
    private String meetAddress;
    private String duration;
    private String orderPrice;
    private String payPrice;
    private String travelPrice;
    private String giftId;
    private String giftNum;
    /**
     * Null or empty until a checkbox is ticked, then one of the three codes below.
     */
    private String payType;
    /**
     * Starts equal to payPrice and is lowered when a coupon is applied. It is the amount sent to
     * the server.
     */
    private String needPayPrice;
    private int discountAmount;
    /**
     * Stays null until a coupon is chosen or looked up, and is sent that way if none is.
     */
    private String discountId;
    private String orderId;
    public static final int REQUEST_CODE_COUPON = 101;
    private String outTradeNo;
    private TimeCount timeCount;
    //支付类型，余额支付类型为0，支付宝支付类型为1，微信支付类型为2
    private String PAY_TYPE_BALANCE = "0";
    private String PAY_TYPE_ALIPAY = "1";
    private String PAY_TYPE_WECHAT = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = this.getIntent().getStringExtra("taskId");
        meetTime = getIntent().getStringExtra("meetTime");
        tagId = getIntent().getStringExtra("tagId");
        meetPlace = getIntent().getStringExtra("meetPlace");
        meetAddress = getIntent().getStringExtra("meetAdress");
        duration = getIntent().getStringExtra("duration");
        orderPrice = getIntent().getStringExtra("orderPrice");
        payPrice = getIntent().getStringExtra("payPrice");
        travelPrice = getIntent().getStringExtra("travelPrice");
        giftId = getIntent().getStringExtra("giftId");
        giftNum = getIntent().getStringExtra("giftNum");

        // setText still runs when the address is hidden, so the view's text always tracks
        // meetPlace.
        if (TextUtils.isEmpty(meetPlace)) {
            tvAdress.setVisibility(View.GONE);
        } else {
            tvAdress.setVisibility(View.VISIBLE);
        }
        tvAdress.setText(meetPlace);
        tvTime.setText(meetTime);
        tvOrderPayNum.setText(orderPrice + "元");
        tvTravelPrice.setText(travelPrice + "元");
        needPayPrice = payPrice;
        tvNeedPayNum.setText(needPayPrice + "元");


        // 600000 ms is ten minutes, ticking each 1000 ms. When it ends, TimeCount finishes the
        // activity.
        timeCount = new TimeCount(600000, 1000);
        timeCount.start();
        // This is the user id followed by the current millisecond count, built once per screen.
        // For example, user "42" at 1234 ms gives "421234".
        outTradeNo = mPrefManager.getUserId() + System.currentTimeMillis();
        // This registration lets onWxPaySuccess receive events. onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.cbBalance, R.id.cbAli, R.id.cbWX})
    public void onFfClicked(View view) {
        // The checkboxes act like a radio group: ticking one unticks the other two and sets its
        // code. Unticking the current one leaves payType empty, so onSureClicked then asks for a
        // method.
        switch (view.getId()) {
            case R.id.cbBalance:
                if (cbBalance.isChecked()) {
                    cbAli.setChecked(false);
                    cbWX.setChecked(false);
                    payType = PAY_TYPE_BALANCE;
                } else {
                    payType = "";
                }
                break;
            case R.id.cbAli:
                if (cbAli.isChecked()) {
                    cbBalance.setChecked(false);
                    cbWX.setChecked(false);
                    payType = PAY_TYPE_ALIPAY;
                } else {
                    payType = "";
                }
                break;
            case R.id.cbWX:
                if (cbWX.isChecked()) {
                    cbBalance.setChecked(false);
                    cbAli.setChecked(false);
                    payType = PAY_TYPE_WECHAT;
                } else {
                    payType = "";
                }
                break;
        }
    }

    /**
     * 提交订单
     */
    void submitOrder() {
        // The payment method and coupon id travel with the order, so the server's reply depends on
        // the state at the moment of this call.
        RetrofitHelper.getInstance().getApi().addValuableOrder(
                PrefManager.getInstance().getUserId(),
                taskId, meetTime, tagId, meetPlace,
                meetAddress, duration, orderPrice,
                needPayPrice, travelPrice, giftId,
                giftNum, payType, outTradeNo, discountId).enqueue(new retrofit2.Callback<OrderVo>() {
            @Override
            public void onResponse(Call<OrderVo> call, Response<OrderVo> response) {
                if (!isFinishing()) {
                    // A 200 code means the order exists. A successful HTTP response with another
                    // code shows the server's message, and any other response shows nothing.
                    if (response.isSuccessful() && response.body().getCode() == 200) {
                        OrderVo datas = response.body().getDatas();
                        orderId = datas.getOrderId();
                        // The server returns a signed Alipay order string or WeChat parameters to
                        // match the chosen method.
                        if (PAY_TYPE_ALIPAY.equals(payType)) {
                            String alipayInfo = datas.getAlipayInfo();
                            payWithAlipay(alipayInfo);
                        } else if (PAY_TYPE_WECHAT.equals(payType)) {
                            WXNeetVo wxMap = datas.getWxMap();
                            payWithWeixin(wxMap);
                        } else {
                            // The balance was charged by the server itself.
                            paySuccess();
                        }
                    } else if (response.isSuccessful()) {
                        ToastUtil.show(PreciousPayOrderActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderVo> call, Throwable t) {
                if (!isFinishing()) {
                    ToastUtil.show(PreciousPayOrderActivity.this, "网络异常，请稍后重试");
                }
            }
        });
    }

    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_AUTH_RESULT = 2;

    /**
     * payWithAlipay's worker thread sends its result here, so the toasts and paySuccess run on the
     * thread that created this Handler, not on the pay thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // msg.obj holds the map returned by payV2.
                    PayResult result = new PayResult((Map<String, String>) msg.obj);

                    /**
                     * 对于支付结果，<code>9000</code> 代表支付成功
                     */
                    String resultInfo = result.getResult();
                    String resultStatus = result.getResultStatus();
                    LogUtil.debug("mine", "resultInfo===" + resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                    } else {
                        // 其他值就可以判断为支付失败
                        Toast.makeText(PreciousPayOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Both outcomes only show a toast that includes the auth code.
                case MSG_AUTH_RESULT: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PreciousPayOrderActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PreciousPayOrderActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    protected void payWithAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PreciousPayOrderActivity.this);
                // payV2 blocks until the Alipay flow returns, which is why it runs off the main
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Every signed field comes from the server's wxMap. Success is not reported here but later
     * through onWxPaySuccess.
     */
    private void payWithWeixin(WXNeetVo wxNeetVo) {
        PayReq req = new PayReq();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = wxNeetVo.getPartnerid();
        req.prepayId = wxNeetVo.getPrepayid();
        // The WeChat SDK's app-pay request uses the fixed package value "Sign=WXPay".
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxNeetVo.getNoncestr();
        req.timeStamp = wxNeetVo.getTimestamp();
        req.sign = wxNeetVo.getSign();

        msgApi.registerApp("YOUR_WX_APP_ID");
        msgApi.sendReq(req);
    }


    @OnClick(R.id.btnSure)
    void onSureClicked() {
        // Checks run in order: a method is chosen, WeChat is installed if it was picked, then
        // payPrice is above zero. The last check tests payPrice, not the discounted needPayPrice,
        // and Double.valueOf throws if payPrice is null or not numeric.
        if (TextUtils.isEmpty(payType)) {
            ToastUtil.show(this, "请选择支付方式");
        } else if (payType == PAY_TYPE_WECHAT && !UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(this, getString(R.string.no_weixin));
        } else if (Double.valueOf(payPrice) <= 0) {
            ToastUtil.show(this, "金额错误");
        } else {
            submitOrder();
        }
    }

    /**
     * 加载我的优惠券列表，查询符合指定支付金额的优惠券
     */
    void loadCoupons() {
        // The loading view is hidden in both callbacks.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().getCouponByPrice(
                mPrefManager.getUserId(), orderPrice)
                .enqueue(new retrofit2.Callback<MyCouponListResponse>() {
                    @Override
                    public void onResponse(Call<MyCouponListResponse> call, Response<MyCouponListResponse> response) {
                        if (!isFinishing()) {
                            hidnLoadingView();
                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                MyCouponListResponse datas = response.body().getDatas();
                                // Only the first coupon in the list is applied.
                                if (datas.getCouponList() != null && !datas.getCouponList().isEmpty()) {
                                    tvRegion.setText(datas.getCouponList().get(0).getAmount() + "元");
                                    //优惠券金额
                                    discountAmount = Integer.valueOf(datas.getCouponList().get(0).getAmount());
                                    //优惠券id
                                    discountId = datas.getCouponList().get(0).getId();
                                    // For example, payPrice "100" with a coupon of "20" gives
                                    // 100.0 - 20 = "80.0", shown as "80.0元".
                                    needPayPrice = String.valueOf(Double.valueOf(payPrice) - discountAmount);
                                    tvNeedPayNum.setText(needPayPrice + "元");
                                } else {
                                    // Clears the discount state so submitOrder sends an empty
                                    // discountId.
                                    tvRegion.setText("无可用");
                                    discountAmount = 0;
                                    discountId = "";
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyCouponListResponse> call, Throwable t) {
                        hidnLoadingView();
                    }
                });
    }

    /**
     * Being an inner class lets it update tvCountDownTime and finish the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数表示总时间，第二个参数表示间隔时间。
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvCountDownTime.setText("时间到！");
            PreciousPayOrderActivity.this.finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // millisUntilFinished / 1000 turns, for example, 599000 into 599 seconds for
            // formatDuration.
            String s = MyUtils.formatDuration(millisUntilFinished / 1000);
            tvCountDownTime.setText("请在" + s + "内完成订单，否则订单将会自动取消");
        }
    }

    @OnClick(R.id.rlRegion)
    void onRegionClicked() {
        // The coupon list is sent orderPrice under the "payPrice" key. Its pick comes back to
        // onActivityResult under REQUEST_CODE_COUPON.
        Intent intent = new Intent(this, MyCouponActivity.class);
        intent.putExtra("couponType", 1);
        intent.putExtra("payPrice", orderPrice);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_CODE_COUPON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the current coupon as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_COUPON:
                    if (data != null) {
                        //有选择优惠券
                        String amount = data.getStringExtra("amount");
                        discountId = data.getStringExtra("discountId");
                        tvRegion.setText(amount + "元");
                        discountAmount = Integer.valueOf(amount);
                        // The discount is always taken from payPrice, not the previous
                        // needPayPrice, so choosing again replaces it rather than stacking. For
                        // example, with payPrice 100, picking 20 then 30 gives "70.0".
                        needPayPrice = String.valueOf(Double.valueOf(payPrice) - discountAmount);
                        tvNeedPayNum.setText(needPayPrice + "元");
                    } else {
                        //无选择优惠券
                        tvRegion.setText("");
                        discountAmount = 0;
                        discountId = "";
                    }
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_precious_pay_order;
    }

    @Override
    public String getTitleText() {
        return "支付订单";
    }

    /**
     * This is the shared end of the balance, Alipay and WeChat paths: a toast, a jump to
     * HomeActivity, then closing this screen.
     */
    void paySuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        goToWithNoData(HomeActivity.class);
        finish();
    }


    /**
     * MainThread delivery lets paySuccess touch the UI whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxPaySuccess(WxPaySuccessMsg wxPaySuccessMsg) {
        paySuccess();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling setText and finish on an activity that is already
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
