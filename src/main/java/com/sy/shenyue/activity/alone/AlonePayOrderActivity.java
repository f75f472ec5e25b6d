/*
 * Shows a one-to-one order's price, place and time, lets the user pick a payment method and a
 * coupon, then creates the order on the server and completes payment by balance, Alipay or WeChat.
 * Order details arrive as intent extras in onCreate, which also starts a ten-minute countdown that
 * closes the screen and fixes a trade number. The confirm click validates the choice and sends
 * every extra plus payWay, tradeNo and discountId to addOneToOneTask, and the response decides the
 * payment path. Alipay results come back through payHandler and WeChat results through an EventBus
 * message, and both end in onPaySuccess, which returns RESULT_OK to the caller.
 */
package com.sy.shenyue.activity.alone;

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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单付款页面、支付页面
 */
public class AlonePayOrderActivity extends BaseActivity {

    /**
     * Message codes for payHandler; payByAlipay posts its result with what = 1, which matches
     * MSG_ALI_PAY_RESULT.
     */
    private static final int MSG_ALI_PAY_RESULT = 1;
    private static final int MSG_AUTH_RESULT = 2;

    @InjectView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @InjectView(R.id.tvOrderPayNum)
    TextView tvOrderPayNum;
    @InjectView(R.id.tvNeedPayNum)
    TextView tvNeedPayNum;
    @InjectView(R.id.cbBalance)
    CheckBox cbBalance;
    @InjectView(R.id.cbAli)
    CheckBox cbAli;
    @InjectView(R.id.cbWX)
    CheckBox cbWX;
    @InjectView(R.id.tvAdress)
    TextView tvAdress;
    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvRegion)
    TextView tvRegion;

    /**
     * Order time limit: 10*60 = 600 seconds, turned into 600000 ms for TimeCount in onCreate.
     */
    private int countdownSeconds = 10*60;
    /**
     * Order id taken from a successful create-order response.
     */
    private String orderId;
    /**
     * Built once per screen as the user id followed by the current millisecond count, e.g. id 42
     * gives "42" plus that count, and sent unchanged with the order.
     */
    private String tradeNo;
    private TimeCount timeCount;

    /**
     * Raw string extras read by loadIntentExtras and passed straight to addOneToOneTask; any
     * missing extra stays null, and orderPrice must also parse as a number for the price check and
     * coupon math.
     */
    private String orderPrice;
    private String toUid;
    private String taskTypeId;
    private String engagementTime;
    private String place;
    private String address;
    private String etTheme;
    private String etExplain;
    private String voiceUrl;
    private String voiceDuration;
    private String giftId;
    private String giftNum;
    private String etPrice;
    private String photos;
    private String ruleIds;
    private String duration;

    /**
     * Selected method as one of the three codes below, or empty when no box is checked; btnSure
     * stops while it is empty, and createOrder sends it and then branches on it.
     */
    String payWay = "";
    String PAY_WAY_BALANCE = "0";
    String PAY_WAY_ALI = "1";
    String PAY_WAY_WX = "2";

    /**
     * Created on the main thread with the default constructor, so messages posted from the Alipay
     * worker thread are handled on the UI thread, where toasts and finish can run.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The code treats status "9000" as a completed payment; any other status only
                // shows a failure toast and leaves the screen open.
                case MSG_ALI_PAY_RESULT:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.debug("mine", "resultInfo===" + resultInfo);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPaySuccess();
                    } else {
                        Toast.makeText(AlonePayOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MSG_AUTH_RESULT:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus2 = authResult.getResultStatus();
                    // resultStatus 为“9000”且 resultCode 为“200”表示授权成功
                    if (TextUtils.equals(resultStatus2, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(AlonePayOrderActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AlonePayOrderActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be loaded before the views are filled below; both amounts start at the full
        // price until a coupon lowers the payable one.
        loadIntentExtras();

        tvAdress.setText(place);
        tvOrderPayNum.setText(orderPrice + "元");
        tvNeedPayNum.setText(orderPrice + "元");
        tvTime.setText(engagementTime);

        // 600 seconds * 1000 = 600000 ms in total, ticking every 1000 ms.
        timeCount = new TimeCount(countdownSeconds * 1000, 1000);
        timeCount.start();

        tradeNo = mPrefManager.getUserId() + System.currentTimeMillis();

        // Registered so a WeChat payment result can reach onWxPaySuccess; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    private void loadIntentExtras() {
        orderPrice = getIntent().getStringExtra("orderPrice");
        toUid = getIntent().getStringExtra("toUid");
        engagementTime = getIntent().getStringExtra("engagementTime");
        place = getIntent().getStringExtra("place");
        address = getIntent().getStringExtra("address");
        etTheme = getIntent().getStringExtra("etTheme");
        etExplain = getIntent().getStringExtra("etExplain");
        voiceUrl = getIntent().getStringExtra("voiceUrl");
        voiceDuration =  getIntent().getStringExtra("voiceDuration");
        giftId = getIntent().getStringExtra("giftId");
        giftNum = getIntent().getStringExtra("giftNum");
        etPrice = getIntent().getStringExtra("etPrice");
        photos = getIntent().getStringExtra("photos");
        ruleIds = getIntent().getStringExtra("ruleIds");
        duration = getIntent().getStringExtra("duration");
        taskTypeId = getIntent().getStringExtra("taskTypeId");
    }

    /**
     * The three checkboxes act like a radio group. A checkbox has already toggled when its click
     * handler runs, so isChecked is the new state: checking one clears the other two and sets its
     * code, while unchecking it leaves nothing checked and empties payWay.
     */
    @OnClick({R.id.cbBalance, R.id.cbAli, R.id.cbWX})
    public void onFfClicked(View view) {
        switch (view.getId()) {
            case R.id.cbBalance:
                if (cbBalance.isChecked()) {
                    cbAli.setChecked(false);
                    cbWX.setChecked(false);
                    payWay = PAY_WAY_BALANCE;
                } else {
                    payWay = "";
                }
                break;
            case R.id.cbAli:
                if (cbAli.isChecked()) {
                    cbBalance.setChecked(false);
                    cbWX.setChecked(false);
                    payWay = PAY_WAY_ALI;
                } else {
                    payWay = "";
                }
                break;
            case R.id.cbWX:
                if (cbWX.isChecked()) {
                    cbBalance.setChecked(false);
                    cbAli.setChecked(false);
                    payWay = PAY_WAY_WX;
                } else {
                    payWay = "";
                }
                break;
        }
    }

    /**
     * Checks run in order: a method must be chosen, WeChat must be installed when it is the
     * method, and the full orderPrice must be above zero, so "0" or "-5" stops here; the coupon is
     * not subtracted for this check.
     */
    @OnClick(R.id.btnSure)
    void btnSure() {
        if (TextUtils.isEmpty(payWay)) {
            ToastUtil.show(this, "请选择支付方式");
        } else if (payWay == PAY_WAY_WX
                && !UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(this, getString(R.string.no_weixin));
       } else if (Double.valueOf(orderPrice) <= 0) {
            ToastUtil.show(this, "金额错误");
        } else {
            createOrder();
        }
    }

    /**
     * Sends all order fields, the current location as "longitude,latitude", the pay method,
     * tradeNo and discountId, which is null when no coupon was loaded or chosen. On a body code of
     * 200 orderId is stored and payWay picks the path: Alipay and WeChat start their SDKs with the
     * returned data, and balance counts as paid at once. Any other code shows the server message,
     * and a failed call only hides the loading view.
     */
    void createOrder() {
        Call<OrderVo> orderVoCall = RetrofitHelper.getInstance().getApi().addOneToOneTask(mPrefManager.getUserId(), toUid,
                taskTypeId, engagementTime, place, address,
                 PrefManager.getInstance().getLongitude()+","+PrefManager.getInstance().getLatitude(), etTheme, etExplain, voiceUrl, voiceDuration,
                giftId, giftNum, etPrice, photos, ruleIds, payWay, tradeNo,discountId,duration);
        orderVoCall.enqueue(new Callback<OrderVo>() {
            @Override
            public void onResponse(final Call<OrderVo> call, Response<OrderVo> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    orderId = response.body().getDatas().getOrderId();
                    if (PAY_WAY_ALI.equals(payWay)) {
                        String data = response.body().getDatas().getAlipayInfo();
                        payByAlipay(data);
                    } else if (PAY_WAY_WX.equals(payWay)) {
                        payByWeChat(response.body().getDatas().getWxMap());
                    } else {
                        onPaySuccess();
                    }


                } else if (response.isSuccessful()) {
                    ToastUtil.show(AlonePayOrderActivity.this, response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<OrderVo> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its
     * result map to payHandler instead of touching the UI.
     */
    protected void payByAlipay(final String alipayInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AlonePayOrderActivity.this);
                Map<String, String> result = alipay.payV2(alipayInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Fills a WeChat pay request from the server's prepay data with the fixed "Sign=WXPay" package
     * value, registers the app id and sends it; success is then handled by onWxPaySuccess when a
     * WxPaySuccessMsg is posted.
     */
    private void payByWeChat(WXNeetVo data) {
        PayReq request = new PayReq();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(request);
    }

    /**
     * Asks the server for coupons that fit orderPrice and applies the first one. The isFinishing
     * check skips UI updates once the screen is closing. A null or empty list clears the coupon;
     * otherwise its amount must be a whole number, and the payable amount is price minus coupon,
     * e.g. "100" and 20 give "80.0元".
     */
    void loadCoupon() {
        showLoadingView();
        Call<MyCouponListResponse> call = RetrofitHelper.getInstance().getApi().getCouponByPrice(mPrefManager.getUserId(),orderPrice);
        call.enqueue(new Callback<MyCouponListResponse>() {
            @Override
            public void onResponse(Call<MyCouponListResponse> call, Response<MyCouponListResponse> response) {
                if(isFinishing()) return;
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    MyCouponListResponse data = response.body().getDatas();
                    if(data.getCouponList()==null||data.getCouponList().isEmpty()){
                        tvRegion.setText("无可用");
                        couponAmount = 0;
                        discountId = "";
                    }else {
                        tvRegion.setText(((CouponVo) data.getCouponList().get(0)).getAmount() + "元"); //设置红包一个
                        couponAmount = Integer.valueOf(((CouponVo) data.getCouponList().get(0)).getAmount());
                        discountId = ((CouponVo) data.getCouponList().get(0)).getId();
                        payAmount = String.valueOf(Double.valueOf(orderPrice)- couponAmount);
                        tvNeedPayNum.setText(payAmount + "元");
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
     * Coupon state shared by loadCoupon, onActivityResult and createOrder: discountId is sent with
     * the order, couponAmount is the whole-number discount, and payAmount only feeds the displayed
     * total.
     */
    private String discountId;
    private int couponAmount;
     private String payAmount;

    /**
     * Request code that ties the coupon picker's result to onActivityResult.
     */
    public static final int REQUEST_COUPON = 101;
    @OnClick(R.id.rlRegion)
    void openCouponList(){
        Intent intent = new Intent(this, MyCouponActivity.class);
        intent.putExtra("couponType", 1);
        intent.putExtra("payPrice", orderPrice);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_COUPON);
    }
    /**
     * Only RESULT_OK results are applied, so backing out of the picker keeps any earlier coupon. A
     * returned intent applies its amount and discountId, e.g. price "100" with amount "15" shows
     * "85.0元"; an OK result without an intent clears the coupon and restores the full price.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COUPON:
                    if (intent != null) {
                        String amount = intent.getStringExtra("amount");
                        discountId = intent.getStringExtra("discountId");
                        tvRegion.setText(amount + "元");
                         couponAmount =Integer.valueOf(amount);
                         payAmount = String.valueOf(Double.valueOf(orderPrice)- couponAmount);
                         tvNeedPayNum.setText(payAmount + "元");
                    }else {
                        tvRegion.setText("");
                        couponAmount = 0;
                        discountId = "";
                        tvNeedPayNum.setText(orderPrice + "元");
                    }
                    break;
            }
        }
    }

    /**
     * Common end of all three payment paths: reports RESULT_OK to the opening screen and closes
     * this one.
     */
    void onPaySuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Runs on the main thread because it finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxPaySuccess(WxPaySuccessMsg msg) {
        onPaySuccess();
    }

    /**
     * Cancelling the timer stops ticks and onFinish from running against a destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Drives the visible countdown and closes the screen when time runs out.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);/*
													 * 参数依次为总时长,和计时的时间间隔
													 */
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tvCountDownTime.setText("时间到！");
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Whole remaining seconds go to formatDuration, e.g. 599500 ms becomes 599.
            String dateFormat = MyUtils.formatDuration(millisUntilFinished / 1000);
            tvCountDownTime.setText("请在" + dateFormat + "内完成订单，否则订单将会自动取消");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alone_pay_order;
    }

    @Override
    public String getTitleText() {
        return "支付订单";
    }
}
