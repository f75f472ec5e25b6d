/*
 * Lets the user pick one of three payment methods for a gold purchase whose count, id and price
 * arrive as intent extras, then places the order. The check boxes act as a single choice held in
 * payType, and the confirm button checks that choice before requestOrder sends it to the server.
 * On a created order, the balance method completes at once. Alipay runs on a worker thread and
 * reports back through payHandler on the main thread, and WeChat hands a signed request to the
 * WeChat app, with its result arriving later as a WxPaySuccessMsg event. Every success path ends
 * in onPaySuccess.
 */
package com.sy.shenyue.activity.mine;

import android.os.Bundle;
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
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.PaySuccessMsgForGold;
import com.sy.shenyue.eventbus.WxPaySuccessMsg;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.AuthResult;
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

public class BuyGoldMethodActivity extends BaseActivity {


    @InjectView(R.id.cbBalance)
    CheckBox cbBalance;

    @InjectView(R.id.cbAli)
    CheckBox cbAli;

    @InjectView(R.id.cbWX)
    CheckBox cbWX;

    @InjectView(R.id.tvGoldNum)
    TextView tvGoldNum;

    @InjectView(R.id.tvMoneyNum)
    TextView tvMoneyNum;

    /**
     * goldId and price are sent with the order request, while goldNum is only shown in the label.
     */
    private String goldNum;
    private String goldId;
    private String price;
    /**
     * Code of the checked method. It is null before any click and empty after the checked box is
     * unchecked, and both cases make confirm refuse.
     */
    private String payType;

    // Pay type codes sent to the server
    private String payTypeBalance = "0";
    private String payTypeAlipay = "1";
    private String payTypeWeixin = "2";

    /**
     * Tell payHandler how to read msg.obj: as a payment result or as an authorization result.
     */
    private static final int PAY_RESULT_WHAT = 1;
    private static final int AUTH_RESULT_WHAT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields null, which string concatenation then shows as "null" in the
        // labels.
        goldNum = getIntent().getStringExtra("goldNum");
        goldId = getIntent().getStringExtra("goldId");
        price = getIntent().getStringExtra("price");

        tvGoldNum.setText(goldNum + "金币");
        tvMoneyNum.setText(price + "元");

        // Registered so WeChat payment results reach onWxPayEvent; onDestroy undoes this.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_gold_method;
    }

    @Override
    public String getTitleText() {
        return "支付方式";
    }

    @OnClick({R.id.cbBalance, R.id.cbAli, R.id.cbWX})
    public void onFfClicked(View view) {
        switch (view.getId()) {
            case R.id.cbBalance:
                if (cbBalance.isChecked()) {
                    cbAli.setChecked(false);
                    cbWX.setChecked(false);
                    payType = payTypeBalance;
                } else {
                    payType = "";
                }
                break;
            case R.id.cbAli:
                if (cbAli.isChecked()) {
                    cbBalance.setChecked(false);
                    cbWX.setChecked(false);
                    payType = payTypeAlipay;
                } else {
                    payType = "";
                }
                break;
            case R.id.cbWX:
                if (cbWX.isChecked()) {
                    cbBalance.setChecked(false);
                    cbAli.setChecked(false);
                    payType = payTypeWeixin;
                } else {
                    payType = "";
                }
                break;

        }
    }

    @OnClick(R.id.btnSure)
    void onSureClicked() {
        if (TextUtils.isEmpty(payType)) {
            ToastUtil.show(this, "请选择支付方式");
        } else if (payType == payTypeWeixin && !UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(this, getString(R.string.no_weixin));
        } else {
            requestOrder();
        }

    }

    void requestOrder() {
        showLoadingView();
        // Sends the method code, the stored user id, the gold id and the price; the reply's datas
        // carry the payment info for the chosen method.
        RetrofitHelper.getInstance().getApi().buyGold(payType, PrefManager.getInstance().getUserId(), goldId, price)
                .enqueue(new Callback<OrderVo>() {
                    @Override
                    public void onResponse(Call<OrderVo> call, Response<OrderVo> response) {
                        // Skips all UI work if the screen is already closing when the reply lands.
                        if (!isFinishing()) {
                            hidnLoadingView();
                            // Body code 200 means the order was created, and payType then picks
                            // the next step. Balance needs no further payment step, so it goes
                            // straight to onPaySuccess.
                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                OrderVo orderVo = response.body().getDatas();
                                if (payTypeAlipay.equals(payType)) {
                                    String result = orderVo.getAlipayInfo();
                                    startAlipay(result);
                                } else if (payTypeWeixin.equals(payType)) {
                                    startWxPay(orderVo.getWxMap());
                                } else {
                                    onPaySuccess();
                                }
                            } else if (response.isSuccessful()) {
                                ToastUtil.show(BuyGoldMethodActivity.this, response.body().getMsg());
                            } else {
                                ToastUtil.show(BuyGoldMethodActivity.this, "网络异常，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderVo> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(BuyGoldMethodActivity.this, "网络异常，请稍后重试");
                    }
                });
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. It hands its result map
     * to payHandler, which can then touch the UI on the main thread.
     */
    protected void startAlipay(final String info) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyGoldMethodActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there; msg.obj holds the
     * SDK's result map.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT: {
                    // Any status other than success shows a failure toast and leaves the screen
                    // open, so the user can pick a method and confirm again.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.debug("mine", "resultInfo===" + resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPaySuccess();
                    } else {
                        Toast.makeText(BuyGoldMethodActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Reads the map as an authorization result and only shows a toast with its auth
                // code; no state changes.
                case AUTH_RESULT_WHAT: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(BuyGoldMethodActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(BuyGoldMethodActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
            }
        }

        ;
    };

    /**
     * Fills the request from the server's order fields plus a fixed app id and package value,
     * registers that app id, and hands the request to the WeChat app. This screen learns of
     * success only through WxPaySuccessMsg.
     */
    private void startWxPay(WXNeetVo wxNeedVo) {
        PayReq request = new PayReq();
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wxNeedVo.getPartnerid();
        request.prepayId = wxNeedVo.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxNeedVo.getNoncestr();
        request.timeStamp = wxNeedVo.getTimestamp();
        request.sign = wxNeedVo.getSign();
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(request);
    }

    /**
     * Shared end of every payment path: it posts PaySuccessMsgForGold so other subscribers can
     * react, then closes this screen.
     */
    void onPaySuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new PaySuccessMsgForGold(""));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxPayEvent(WxPaySuccessMsg msg) {
        onPaySuccess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
