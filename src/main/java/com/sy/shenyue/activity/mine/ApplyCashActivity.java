/*
 * A withdrawal-request screen: it shows the balance passed in the Intent, the Alipay account state
 * and a list of recent withdrawal records. Submitting checks, in order, that an account is set,
 * that an amount was typed, that the amount does not exceed the displayed balance and that it is
 * at least 30; only then does it send the request. On success the input is cleared and both the
 * records and the balance are reloaded from the server. The account comes back from
 * ApplyCashWithAliActivity through onActivityResult, and a TextWatcher keeps the amount to at most
 * two decimal places.
 */
package com.sy.shenyue.activity.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.AliRecordListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.PayApplyWithdrawals;
import com.sy.shenyue.vo.PayApplyWithdrawalsListResponse;
import com.sy.shenyue.vo.UserAccount;
import com.sy.shenyue.vo.UserAccountResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyCashActivity extends BaseActivity {

    @InjectView(R.id.tvApplyMoney)
    TextView tvApplyMoney;
    @InjectView(R.id.etApplyMoney)
    EditText etApplyMoney;

    @InjectView(R.id.tvAliAccountInfo)
    TextView tvAliAccountInfo;
    @InjectView(R.id.tvAliAccount)
    TextView tvAliAccount;
    @InjectView(R.id.tvSetOrChange)
    TextView tvSetOrChange;
    @InjectView(R.id.tvToGetCash)
    TextView tvToGetCash;

    @InjectView(R.id.rvRecordList)
    RecyclerView rvRecordList;
    @InjectView(R.id.llRecordList)
    LinearLayout llRecordList;

    /**
     * Backs rvRecordList; setNewData replaces its rows on each records load.
     */
    private AliRecordListAdapter recordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_cash;
    }

    @Override
    public String getTitleText() {
        return "申请提现";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The balance text is shown as given. onSubmitClick later reads it back from tvApplyMoney,
        // so the displayed text is the value the amount is compared against.
        String balanceAccount = getIntent().getStringExtra("balanceAccount");
        // aliName is set only when the account screen returns a result; until then it stays null.
        alipayAccount = getIntent().getStringExtra("alipayAcc");
        tvApplyMoney.setText(balanceAccount);

        // Underlines the set/change link text.
        tvSetOrChange.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        rvRecordList.setHasFixedSize(true);
        rvRecordList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new AliRecordListAdapter();
        recordAdapter.openLoadAnimation();
        rvRecordList.setNestedScrollingEnabled(false);
        rvRecordList.setAdapter(recordAdapter);

        etApplyMoney.addTextChangedListener(moneyTextWatcher);

        // The records and account views are filled right away; the records load shows no loading
        // view.
        loadWithdrawalRecords();
        updateAliAccountView();
    }

    /**
     * 申请提现
     */
    @OnClick(R.id.tvToGetCash)
    void onSubmitClick() {
        // Both values are re-read from the views on every tap and kept in fields, because
        // applyWithdrawal sends applyMoney.
        balance = tvApplyMoney.getText().toString().trim();
        applyMoney = etApplyMoney.getText().toString().trim();

        // A missing account is reported first, before the amount is looked at.
        if (TextUtils.isEmpty(alipayAccount)) {
            ToastUtil.show(this, "请设置支付宝账号");
        } else {
            if (TextUtils.isEmpty(applyMoney)) {
                ToastUtil.show(this, "请填写提现金额");
            } else {
                // Text that is not a number, such as a lone "." or an empty balance, shows a format
                // message instead.
                try {
                    // The balance check runs before the minimum check. For example, with a balance
                    // of "100.00", "120" is too much, "25" is below the minimum and "30.5" is
                    // sent; with a balance of "10", "25" reports the low balance.
                    if (Double.valueOf(applyMoney) > Double.valueOf(balance)) {
                        ToastUtil.show(this, "您余额不足哦~");
                    } else if (Double.valueOf(applyMoney) < 30) {
                        ToastUtil.show(this, "最低30元才可以提现哦~");
                    } else {
                        applyWithdrawal();
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.show(this, "金额格式不正确");
                }
            }
        }
    }

    /**
     * Filled at each submit from the views.
     */
    String balance;
    String applyMoney;
    /**
     * Starts from the Intent extra and is replaced by the account screen's result.
     */
    String alipayAccount;
    String aliName;

    /**
     * With no account, the hint is shown and the link reads as "set"; otherwise the account is
     * shown and the link reads as "change".
     */
    private void updateAliAccountView() {
        if (TextUtils.isEmpty(alipayAccount)) {
            tvAliAccount.setVisibility(View.GONE);
            tvAliAccountInfo.setVisibility(View.VISIBLE);
            tvSetOrChange.setText("点击设置");
        } else {
            tvAliAccount.setVisibility(View.VISIBLE);
            tvAliAccountInfo.setVisibility(View.GONE);
            tvAliAccount.setText(alipayAccount);
            tvSetOrChange.setText("修改");
        }
    }

    /**
     * Ties the account screen's result back to this screen in onActivityResult.
     */
    private static final int ALI_ACCOUNT_REQUEST_CODE = 1000;

    /**
     * 设置修改支付宝账号信息
     */
    @OnClick(R.id.tvSetOrChange)
    void onAliAccountClick() {
        Intent aliSetIntent = new Intent(this, ApplyCashWithAliActivity.class);
        startActivityForResultWithAnimation_FromRightEnter(aliSetIntent, ALI_ACCOUNT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or a null Intent leaves the current account unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ALI_ACCOUNT_REQUEST_CODE:
                    if (data != null) {
                        alipayAccount = data.getStringExtra("aliAccount");
                        aliName = data.getStringExtra("aliName");
                        updateAliAccountView();
                    }
                    break;
            }
        }
    }

    /**
     * Text from before the latest edit. It is restored when an edit produces more than two decimal
     * places.
     */
    private String lastMoneyText;
    //价格 限制功能
    private TextWatcher moneyTextWatcher = new TextWatcher() {

        // Example: typing "12.345" splits into "12" and "345"; three digits after the point
        // restore lastMoneyText, "12.34". "12." splits to one part and is allowed, and for "1.2.3"
        // only the part after the first point is checked.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //限制金额小数位，不超过两位
            String currentText = s.toString().trim();
            if (!TextUtils.isEmpty(currentText) && currentText.contains(".")) {
                String[] moneyST = currentText.split("\\.");
                if (moneyST.length > 1) {
                    String afterPoint = moneyST[1];
                    if (!TextUtils.isEmpty(afterPoint) && afterPoint.length() > 2) {
                        // setText runs the watcher again with the restored text, so the check
                        // repeats on it.
                        etApplyMoney.setText(lastMoneyText);
                        try {
                            String temp = etApplyMoney.getText().toString().trim();
                            // Puts the cursor at the end so typing continues after the restored
                            // text.
                            etApplyMoney.setSelection(temp.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the text from before every change, including changes made by setText inside
            // onTextChanged.
            lastMoneyText = s.toString();
        }

        // Nothing is needed after the change; all checks happen in onTextChanged.
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 申请提现
     */
    void applyWithdrawal() {
        showLoadingView();
        // Sends the user id, the trimmed amount exactly as typed, a fixed "1", the account and
        // aliName.
        RetrofitHelper.getInstance().getApi().applyWithdrawals(
                mPrefManager.getUserId(),
                applyMoney,
                "1",
                alipayAccount,
                aliName).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(ApplyCashActivity.this, "申请提现成功");
                        // Clearing the field runs the watcher with empty text, which it leaves as
                        // it is.
                        etApplyMoney.setText("");
                        // Both lists reload so the new record appears and the next submit compares
                        // against the updated balance.
                        loadWithdrawalRecords();
                        loadBalance();
                    } else {
                        ToastUtil.show(ApplyCashActivity.this, "" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    /**
     * 获取提现记录列表
     */
    void loadWithdrawalRecords() {
        // Both constant arguments are sent as they are; they are not read from the screen.
        RetrofitHelper.getInstance().getApi().getPayApplyWithdrawalsList(
                mPrefManager.getUserId(),
                "1",
                "3").enqueue(new Callback<PayApplyWithdrawalsListResponse>() {
            @Override
            public void onResponse(Call<PayApplyWithdrawalsListResponse> call, Response<PayApplyWithdrawalsListResponse> response) {
                // A response without a success HTTP status does nothing here. A body code other
                // than 200 shows the server message.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    List<PayApplyWithdrawals> list = response.body().getDatas().getPayApplyWithdrawalsList();
                    if (list != null && !list.isEmpty()) {
                        llRecordList.setVisibility(View.VISIBLE);
                        recordAdapter.setNewData(list);
                    } else {
                        // An empty or null list hides the whole records section.
                        llRecordList.setVisibility(View.GONE);
                    }
                } else {
                    if (response.isSuccessful()) {
                        ToastUtil.show(ApplyCashActivity.this, response.body().getMsg());
                    }
                }
            }

            // A failed request leaves the previous records on screen.
            @Override
            public void onFailure(Call<PayApplyWithdrawalsListResponse> call, Throwable t) {

            }
        });
    }

    /**
     * 获取最新用户余额
     */
    void loadBalance() {
        // The new balance goes into tvApplyMoney, the text onSubmitClick compares against.
        RetrofitHelper.getInstance().getApi().getUserAccount(
                mPrefManager.getUserId()).enqueue(new Callback<UserAccountResponse>() {
            @Override
            public void onResponse(Call<UserAccountResponse> call, Response<UserAccountResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        UserAccount userAccount = response.body().getDatas().getUserAccount();
                        if (userAccount != null) {
                            tvApplyMoney.setText(userAccount.getMoney());
                        }
                    } else {
                        ToastUtil.show(ApplyCashActivity.this, response.body().getMsg());
                    }
                }
            }

            // On failure the old balance text stays, and the next submit checks against it.
            @Override
            public void onFailure(Call<UserAccountResponse> call, Throwable t) {

            }
        });
    }
}
