/*
 * Shows the signed-in user's account screen: profile details from local preferences fill the
 * header once in onCreate, while the cash balance and gold count are fetched from the server in
 * loadAccount on every onResume. The fetched UserAccount is kept in a field, and
 * selectBottomClicked opens the withdrawal screen only once that fetch has produced a non-null
 * account, handing it the displayed balance and the stored Alipay account.
 */
package com.sy.shenyue.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.WebViewActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.UserAccount;
import com.sy.shenyue.vo.UserAccountResponse;
import com.taobao.accs.ACCSManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity {

    //V章
    @InjectView(R.id.vipIcon)
    ImageView vipIcon;
    /**
     * Shown and hidden together with vipIcon by refreshUserInfo.
     */
    @InjectView(R.id.vipCircle)
    ImageView vipCircle;
    //用户名
    @InjectView(R.id.tvUserName)
    TextView tvUserName;
    //用户头像
    @InjectView(R.id.userIcon)
    ImageView userIcon;
    //余额账户
    @InjectView(R.id.tvBalanceAccount)
    TextView tvBalanceAccount;
    //金币账户
    @InjectView(R.id.tvGlodAccount)
    TextView tvGlodAccount;

    /**
     * Replaced on every response with code 200, including with null when the response carries no
     * account, which blocks withdrawal until a later fetch returns one.
     */
    UserAccount userAccount;
    /**
     * Stays null until a fetch returns an account, then keeps the last value read.
     */
    private String alipayAccount;

    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }

    //账户说明
    @OnClick(R.id.tvAccountInfo)
    void tvAccountInfo() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webUrl", "http://resource.app.example/html/Account-desc/index.html");
        startActivityWithAnimation_FromRightEnter(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per creation, so nickname, avatar or VIP changes made elsewhere appear only
        // after the screen is recreated.
        refreshUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that returning from buying gold or applying for withdrawal shows
        // fresh amounts.
        loadAccount();
    }

    //刷新用户资料
    private void refreshUserInfo() {
        //判断是否是VIP用户
        if (mPrefManager.isVip()) {
            vipIcon.setVisibility(View.VISIBLE);
            vipCircle.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
            vipCircle.setVisibility(View.GONE);
        }
        tvUserName.setText(mPrefManager.getNickname());
        //设置用户头像
        ImageLoaderUtils.loadAvatar(ACCSManager.mContext, userIcon,
                "http://resource.app.example/" + mPrefManager.getHeadIcon());
    }

    /**
     * 底部功能项点击
     */
    @OnClick({R.id.llBuyGold, R.id.llCoupon, R.id.llMyBill, R.id.llWithdraw})
    public void selectBottomClicked(View view) {
        switch (view.getId()) {
            case R.id.llBuyGold:  //我的金币
                goToWithNoData(BuyGoldActivity.class);
                break;
            case R.id.llMyBill:  //我的账单
                goToWithNoData(MyBillActivity.class);
                break;
            case R.id.llWithdraw:  //申请提现
                if (userAccount != null) {
                    Intent intent = new Intent(MyAccountActivity.this, ApplyCashActivity.class);
                    // The balance is sent as the text currently on screen, trimmed, rather than
                    // read from userAccount.
                    intent.putExtra("balanceAccount", tvBalanceAccount.getText().toString().trim());
                    intent.putExtra("alipayAcc", alipayAccount);
                    startActivityWithAnimation_FromRightEnter(intent);
                }
                break;
        }
    }

    /**
     * 加载用户余额
     */
    void loadAccount() {
        RetrofitHelper.getInstance().getApi().getUserAccount(mPrefManager.getUserId())
                .enqueue(new Callback<UserAccountResponse>() {
                    @Override
                    public void onResponse(Call<UserAccountResponse> call, Response<UserAccountResponse> response) {
                        if (response.isSuccessful()) {
                            // A code of 200 in the body marks success; any other code shows the
                            // server's message as a toast and leaves the displayed amounts
                            // unchanged.
                            if (response.body().getCode() == 200) {
                                userAccount = response.body().getDatas().getUserAccount();
                                // With a null account the previous balance and gold texts stay on
                                // screen even though userAccount is now null.
                                if (userAccount != null){
                                    //余额
                                    tvBalanceAccount.setText(userAccount.getMoney());
                                    //金币
                                    tvGlodAccount.setText(userAccount.getGold());
                                    //支付宝账户
                                    alipayAccount = userAccount.getAlipayAcc();
                                }
                            } else {
                                ToastUtil.show(MyAccountActivity.this,response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserAccountResponse> call, Throwable t) {
                    }
                });
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public String getTitleText() {
        return "我的账户";
    }


}
