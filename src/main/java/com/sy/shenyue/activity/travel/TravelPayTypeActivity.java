/*
 * Lets the user pick one of three options in each of three rows and returns the picks to the
 * caller. Each row keeps its choice in a string field, payType1 to payType3, holding "1", "2" or
 * "3". A click on an option recolours that row and updates its field. The title-bar confirm action
 * puts the three strings into a result Intent with RESULT_OK and closes the screen, so no choices
 * are returned unless confirm is pressed.
 */
package com.sy.shenyue.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.widget.TitleActionBar;

/**
 * Describe: 费用支付方式选择
 */
public class TravelPayTypeActivity extends BaseActivity {

    @InjectView(R.id.tvMePay1)
    TextView tvMePay1;
    @InjectView(R.id.tvAaPay1)
    TextView tvAaPay1;
    @InjectView(R.id.tvYouPay1)
    TextView tvYouPay1;
    @InjectView(R.id.tvMePay2)
    TextView tvMePay2;
    @InjectView(R.id.tvAaPay2)
    TextView tvAaPay2;
    @InjectView(R.id.tvYouPay2)
    TextView tvYouPay2;
    @InjectView(R.id.tvMePay3)
    TextView tvMePay3;
    @InjectView(R.id.tvAaPay3)
    TextView tvAaPay3;
    @InjectView(R.id.tvYouPay3)
    TextView tvYouPay3;

    /**
     * Every row starts at "1", so confirming without any click returns "1" for all three. These
     * defaults do not set any text colour; the starting colours come from the layout.
     */
    String payType1 = "1";
    String payType2 = "1";
    String payType3 = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initConfirmAction();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_pay_type;
    }

    @Override
    public String getTitleText() {
        return "相关费用";
    }

    private void initConfirmAction(){
        // The result carries the three choices under keys that match the field names, so whatever
        // reads this result must use exactly these keys.
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                Intent intent = new Intent();
                intent.putExtra("payType1", payType1);
                intent.putExtra("payType2", payType2);
                intent.putExtra("payType3", payType3);
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
    }

    @OnClick({R.id.tvMePay1, R.id.tvAaPay1, R.id.tvYouPay1})
    public void tvMePay1(View view) {
        // Clearing the whole row first leaves exactly one option in c1. For example, pressing
        // tvAaPay1 after tvMePay1 sets all three to c10, then sets payType1 to "2" and colours
        // only tvAaPay1 with c1.
        resetPay1Colors();
        switch (view.getId()) {
            case R.id.tvMePay1:
                payType1 = "1";
                tvMePay1.setTextColor(ContextCompat.getColor(this, R.color.c1));
                break;
            case R.id.tvAaPay1:
                payType1 = "2";
                tvAaPay1.setTextColor(ContextCompat.getColor(this, R.color.c1));
                break;
            case R.id.tvYouPay1:
                payType1 = "3";
                tvYouPay1.setTextColor(ContextCompat.getColor(this, R.color.c1));
                break;
        }
    }

    @OnClick({R.id.tvMePay2, R.id.tvAaPay2, R.id.tvYouPay2})
    public void tvMePay2(View view) {
        // Row 2 uses the same mapping: Me gives "1", Aa gives "2" and You gives "3".
        resetPay2Colors();
        switch (view.getId()) {
            case R.id.tvMePay2:
                payType2 = "1";
                tvMePay2.setTextColor(ContextCompat.getColor(this, R.color.c1));
                break;
            case R.id.tvAaPay2:
                payType2 = "2";
                tvAaPay2.setTextColor(ContextCompat.getColor(this, R.color.c1));
                break;
            case R.id.tvYouPay2:
                payType2 = "3";
                tvYouPay2.setTextColor(ContextCompat.getColor(this, R.color.c1));
                break;
        }
    }

    @OnClick({R.id.tvMePay3, R.id.tvAaPay3, R.id.tvYouPay3})
    public void tvMePay3(View view) {
        // Row 3 uses the same mapping and touches only payType3 and its own three views.
        resetPay3Colors();
        switch (view.getId()) {
            case R.id.tvMePay3:
                payType3 = "1";
                tvMePay3.setTextColor(ContextCompat.getColor(this, R.color.c1));
                break;
            case R.id.tvAaPay3:
                payType3 = "2";
                tvAaPay3.setTextColor(ContextCompat.getColor(this, R.color.c1));
                break;
            case R.id.tvYouPay3:
                payType3 = "3";
                tvYouPay3.setTextColor(ContextCompat.getColor(this, R.color.c1));
                break;
        }
    }

    /**
     * Sets every option of row 1 to c10 so the click handler can then mark only the chosen one.
     * Each row has its own reset, so a click never changes the colours of the other rows.
     */
    void resetPay1Colors() {
        tvMePay1.setTextColor(ContextCompat.getColor(this, R.color.c10));
        tvAaPay1.setTextColor(ContextCompat.getColor(this, R.color.c10));
        tvYouPay1.setTextColor(ContextCompat.getColor(this, R.color.c10));
    }

    void resetPay2Colors() {
        tvMePay2.setTextColor(ContextCompat.getColor(this, R.color.c10));
        tvAaPay2.setTextColor(ContextCompat.getColor(this, R.color.c10));
        tvYouPay2.setTextColor(ContextCompat.getColor(this, R.color.c10));
    }

    void resetPay3Colors(){
        tvMePay3.setTextColor(ContextCompat.getColor(this, R.color.c10));
        tvAaPay3.setTextColor(ContextCompat.getColor(this, R.color.c10));
        tvYouPay3.setTextColor(ContextCompat.getColor(this, R.color.c10));
    }
}
