/*
 * Shows a confirmation screen with a fixed layout and title. Its one action, the btnToHome click,
 * opens HomeActivity through the base class's goToWithNoData, passing no data.
 */
package com.sy.shenyue.activity.onetouch;

import android.os.Bundle;

import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.HomeActivity;

public class QiangSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_qiang_success;
    }

    @Override
    public String getTitleText() {
        return "抢单成功";
    }

    @OnClick(R.id.btnToHome)
    void btnToHome() {
        goToWithNoData(HomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
