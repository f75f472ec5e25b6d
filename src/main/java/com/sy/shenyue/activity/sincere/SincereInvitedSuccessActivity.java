/*
 * Confirmation screen shown after an invitation is accepted. onCreate stores the orderId extra.
 * One button returns to HomeActivity, and the other opens OrderDetailsActivity with that orderId
 * and an isFromSuccess flag of "1".
 */
package com.sy.shenyue.activity.sincere;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.mine.order.OrderDetailsActivity;

public class SincereInvitedSuccessActivity extends BaseActivity {
    private String orderId =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // orderId stays null if the extra is absent, and is then passed on as null to the details
        // screen.
        orderId =getIntent().getStringExtra("orderId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sincere_invited_success;
    }

    @OnClick(R.id.btnToBack)
    void btnToBack(){
        goToWithNoData(HomeActivity.class);
    }
    @OnClick(R.id.btnToDetail)
    void btnToDetail(){
        Intent intent=new Intent(this, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isFromSuccess","1");
        startActivityWithAnimation_FromRightEnter(intent);
    }

    @Override
    public String getTitleText() {
        return "应邀成功";
    }
}
