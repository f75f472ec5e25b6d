/*
 * Lists the user's coupons in a RecyclerView, in one of two modes chosen by the "couponType"
 * intent extra. Mode 1 loads only coupons usable for the "payPrice" amount, and tapping one
 * returns its amount and id to the caller. Any other mode loads all coupons, and taps do nothing.
 * A title-bar action opens the usage notes page in a WebView.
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
import com.sy.shenyue.activity.WebViewActivity;
import com.sy.shenyue.adapter.MyCouponListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.CouponVo;
import com.sy.shenyue.vo.MyCouponListResponse;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.sy.shenyue.widget.TitleActionBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCouponActivity extends BaseActivity {

    /**
     * Created in initRecyclerView before either load runs, so the network callbacks always have an
     * adapter to fill.
     */
    MyCouponListAdapter couponAdapter;

    @InjectView(R.id.recyclerView)
    RecyclerView rvList;

    /**
     * Sent unchanged to the server by loadCouponsForPay; the other mode does not use it.
     */
    private String payPrice;
    /**
     * Defaults to 0 when the extra is absent; only 1 switches on pay mode.
     */
    private int couponType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecyclerView();
        couponType = getIntent().getIntExtra("couponType", 0);//1,使用优惠劵支付
        payPrice = getIntent().getStringExtra("payPrice");//价格

        if (couponType == 1) {
            loadCouponsForPay();//1,使用优惠劵支付
        } else {
            loadCoupons();
        }
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("使用说明", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                Intent intent = new Intent(MyCouponActivity.this, WebViewActivity.class);
                intent.putExtra("webUrl", "http://resource.example/html/Coupon/index.html");
                startActivityWithAnimation_FromRightEnter(intent);
            }
        }));

    }

    private void initRecyclerView() {
        couponAdapter = new MyCouponListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(couponAdapter);
        rvList.addItemDecoration(new SpaceItemDecoration(this, R.color.app_background_default, PxToDp.dpToPx(this, 5.0F)));

        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // Returns the chosen coupon only in pay mode. For example, tapping position 2 puts
                // that coupon's amount and id under "amount" and "discountId", sets RESULT_OK and
                // finishes. The caller must have started this screen for a result to receive them.
                if (couponType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("amount", ((CouponVo) couponAdapter.getData().get(i)).getAmount());
                    intent.putExtra("discountId", ((CouponVo) couponAdapter.getData().get(i)).getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Shows the loading view, then fetches every coupon for the current user. On a 200 body code
     * the list replaces the adapter's data, and an empty or null list shows the shared empty view.
     */
    void loadCoupons() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().getCouponList(mPrefManager.getUserId()).enqueue(new Callback<MyCouponListResponse>() {
            @Override
            public void onResponse(Call<MyCouponListResponse> call, Response<MyCouponListResponse> response) {
                // Skips the loading view and the list updates when the activity is already
                // finishing.
                if (!isFinishing()) {
                    hidnLoadingView();
                    if (response.isSuccessful() && response.body().getCode() == 200) {
                        MyCouponListResponse data = response.body().getDatas();
                        couponAdapter.setNewData(data.getCouponList());
                        if (data.getCouponList() == null || data.getCouponList().isEmpty()) {
                            couponAdapter.setEmptyView(layoutEmptyView);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<MyCouponListResponse> call, Throwable t) {
                // Hides the loading view on network failure, without the isFinishing check used on
                // success. No message is shown.
                hidnLoadingView();
            }
        });
    }

    /**
     * Same flow as loadCoupons, but the server filters the coupons by payPrice so only ones usable
     * for this payment are shown.
     */
    void loadCouponsForPay() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().getCouponByPrice(mPrefManager.getUserId(), payPrice).enqueue(new Callback<MyCouponListResponse>() {
            @Override
            public void onResponse(Call<MyCouponListResponse> call, Response<MyCouponListResponse> response) {
                if (!isFinishing()) {
                    hidnLoadingView();
                    if (response.isSuccessful() && response.body().getCode() == 200) {
                        MyCouponListResponse data = response.body().getDatas();
                        couponAdapter.setNewData(data.getCouponList());
                        if (data.getCouponList() == null || data.getCouponList().isEmpty()) {
                            couponAdapter.setEmptyView(layoutEmptyView);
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public String getTitleText() {
        return "优惠劵";
    }

}
