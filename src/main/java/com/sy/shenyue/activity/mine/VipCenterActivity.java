/*
 * Shows the signed-in user's VIP status and profile summary, and links to the purchase screen.
 * Each time the screen resumes, loadUserInfo fetches the user's center data, and a 200 response
 * goes to bindUserInfo, which fills the injected views. The buy button opens BuyVIPActivity
 * without extras.
 */
package com.sy.shenyue.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.UserCenterResponse;
import com.sy.shenyue.vo.UserInfo;
import com.taobao.accs.ACCSManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipCenterActivity extends BaseActivity {

    @InjectView(R.id.vipIcon)
    ImageView vipIcon;
    @InjectView(R.id.vipCircle)
    ImageView vipCircle;
    @InjectView(R.id.tvUserName)
    TextView tvUserName;
    @InjectView(R.id.userIcon)
    ImageView userIcon;
    @InjectView(R.id.tvUserID)
    TextView tvUserID;
    @InjectView(R.id.tvTime)
    TextView tvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public String getTitleText() {
        return "VIP中心";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means changes made on other screens show up once the user
        // returns here.
        loadUserInfo();
    }

    private void bindUserInfo(UserCenterResponse response) {
        UserInfo userInfo = response.getUserInfo();

        // The badge and its circle are shown or hidden together, following the VIP flag.
        if (userInfo.isVip()) {
            vipIcon.setVisibility(View.VISIBLE);
            vipCircle.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
            vipCircle.setVisibility(View.GONE);
        }
        tvUserName.setText(userInfo.getNickname());
        // The avatar value from the server is appended to a fixed base URL before it is loaded
        // into the image view.
        ImageLoaderUtils.loadAvatar(ACCSManager.mContext, userIcon, "http://resource.example/" + userInfo.getAvatar()) ;
        tvUserID.setText("ID:" + userInfo.getSyid());

        // A null or empty validity period hides the expiry line; otherwise the period is shown
        // followed by an expiry suffix.
        if (TextUtils.isEmpty(userInfo.getVipValidPeriod())) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(userInfo.getVipValidPeriod() + "到期");

        }


    }

    @OnClick(R.id.btnSure)
    void btnSure() {
        // Opens the purchase screen without passing any data.
        goToWithNoData(BuyVIPActivity.class);
    }


    void loadUserInfo() {
        showLoadingView();
        // The signed-in user's id fills both parameters, asking for the user's own center data; on
        // failure only the loading view is hidden and the previous values stay.
        RetrofitHelper.getInstance().getApi().getUserCenter(mPrefManager.getUserId(), mPrefManager.getUserId()).enqueue(new Callback<UserCenterResponse>() {
            @Override
            public void onResponse(Call<UserCenterResponse> call, Response<UserCenterResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {

                    UserCenterResponse tmp = response.body().getDatas();
                    bindUserInfo(tmp);


                }
            }

            @Override
            public void onFailure(Call<UserCenterResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }
}
