/*
 * Shows the signed-in user's verification state for identity, vehicle, video and business, and
 * sends row taps to the matching verification screens. loadUserCenter fetches the user center on
 * create and again on every restart, so coming back to this screen refreshes the rows.
 * updateAuState keeps the returned UserInfo in userInfo, sets each row's text and icon from its
 * status, and saves the profile to preferences. Each tap handler reads that shared userInfo and
 * does nothing until a successful load has set it. Statuses are compared as "1", "0" and "-1"; any
 * other value, null included, counts as unverified.
 */
package com.sy.shenyue.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.mine.authentication.BusinessAuActivity;
import com.sy.shenyue.activity.mine.authentication.CarBrandListActivity;
import com.sy.shenyue.activity.mine.authentication.CarIngActivity;
import com.sy.shenyue.activity.mine.authentication.IDAuActivity;
import com.sy.shenyue.activity.mine.authentication.IDAuIngActivity;
import com.sy.shenyue.activity.mine.authentication.VideoAuActivity;
import com.sy.shenyue.activity.mine.authentication.VideoAuIngActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.UserCenterResponse;
import com.sy.shenyue.vo.UserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 认证中心
 */

public class AuCenterActivity extends BaseActivity {

    @InjectView(R.id.tvIDAuType)
    TextView tvIDAuType;
    @InjectView(R.id.tvCarAuType)
    TextView tvCarAuType;
    @InjectView(R.id.tvVideoAuType)
    TextView tvVideoAuType;

    @InjectView(R.id.tvIDAuTime)
    TextView tvIDAuTime;
    @InjectView(R.id.tvCarAuTime)
    TextView tvCarAuTime;
    @InjectView(R.id.tvVideoAuTime)
    TextView tvVideoAuTime;

    @InjectView(R.id.imgId)
    ImageView imgId;
    @InjectView(R.id.imgCar)
    ImageView imgCar;
    @InjectView(R.id.imgVideo)
    ImageView imgVideo;
    @InjectView(R.id.imgBusiness)
    ImageView imgBusiness;

    @InjectView(R.id.tvBusinessType)
    TextView tvBusinessType;

    /**
     * This stays null until the first load with code 200, so taps before then are ignored; each
     * later load replaces it.
     */
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUserCenter();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the stopped activity comes back to the front, for example after a
        // verification screen closes, so the rows show any status change made there.
        loadUserCenter();
    }


    //身份认证
    @OnClick(R.id.llIDAu)
    void llIDAu() {
        if (userInfo != null) {
            String idProve = userInfo.getIdProve();
            Intent intent = new Intent(this, IDAuIngActivity.class);
            intent.putExtra("idProve", idProve);
            intent.putExtra("idPicFront", userInfo.getIdPicFront());
            intent.putExtra("idPicBack", userInfo.getIdPicBack());
            // For identity, "1" (verified) and "0" (pending) open nothing, while "-1" and any
            // other value open IDAuActivity with no extras.
            if ("1".equals(idProve)) {
                //已认证：不跳转
            } else if ("0".equals(idProve)) {
                //认证中：不跳转
            } else if ("-1".equals(idProve)) {
                goToWithNoData(IDAuActivity.class);
            } else {
                goToWithNoData(IDAuActivity.class);
            }
        }
    }

    //企业认证
    @OnClick(R.id.llBusinessAu)
    void llBusinessAu() {
        if (userInfo != null) {
            String companyProve = userInfo.getCompanyProve();
            // For business, "1" and "0" do nothing; for "-1" or any other value the user must
            // first have identity status "1". For example, companyProve null with idProve "0"
            // shows the toast instead of opening BusinessAuActivity.
            if ("1".equals(companyProve)) {  //已认证
            } else if ("0".equals(companyProve)) {//认证中
            } else if ("-1".equals(companyProve)) { //失败了
                if (!"1".equals(userInfo.getIdProve())) {
                    ToastUtil.show(this, "需先进行身份认证后，才能进行企业认证");
                } else {
                    goToWithNoData(BusinessAuActivity.class);
                }
            } else { //未认证
                if (!"1".equals(userInfo.getIdProve())) {
                    ToastUtil.show(this, "需先进行身份认证后，才能进行企业认证");
                } else {
                    goToWithNoData(BusinessAuActivity.class);
                }
            }
        }
    }

    //车辆认证
    @OnClick(R.id.llCarAu)
    void onCarAuClick() {
        if (userInfo != null) {
            String carProve = userInfo.getCarProve();
            Intent intent = new Intent(this, CarIngActivity.class);
            intent.putExtra("carProve", carProve);
            intent.putExtra("carPic", userInfo.getCarPic());
            intent.putExtra("carLogo", userInfo.getCarLogo());
            // For vehicle, "0", "1" and "-1" all open CarIngActivity carrying the status, car
            // picture and logo; any other value, such as null, starts over at
            // CarBrandListActivity.
            if ("0".equals(carProve)) {
                startActivityWithAnimation_FromRightEnter(intent);
            } else if ("1".equals(carProve)) {
                startActivityWithAnimation_FromRightEnter(intent);
            } else if ("-1".equals(carProve)) {
                startActivityWithAnimation_FromRightEnter(intent);
            } else { //无认证信息的直接去认证
                goToWithNoData(CarBrandListActivity.class);
            }
        }
    }

    //视频认证
    @OnClick(R.id.llVideoAu)
    void onVideoAuClick() {
        if (userInfo != null) {
            String videoProve = userInfo.getVideoProve();
            Intent intent = new Intent(this, VideoAuIngActivity.class);
            intent.putExtra("videoProve", videoProve);
            intent.putExtra("videoPic", userInfo.getVideoPic());
            intent.putExtra("videoUrl", userInfo.getVideoUrl());
            // Video works the same way: the three known statuses open VideoAuIngActivity with the
            // status, picture and video URL, and anything else opens VideoAuActivity.
            if ("0".equals(videoProve)) {
                startActivityWithAnimation_FromRightEnter(intent);
            } else if ("1".equals(videoProve)) {
                startActivityWithAnimation_FromRightEnter(intent);
            } else if ("-1".equals(videoProve)) {
                startActivityWithAnimation_FromRightEnter(intent);
            } else {
                goToWithNoData(VideoAuActivity.class);
            }

        }
    }


    void loadUserCenter() {
        // The loading view is hidden in both callbacks, so a request that fails at the network
        // level still clears it.
        showLoadingView();

        // The same user id is passed as both arguments.
        RetrofitHelper.getInstance().getApi().getUserCenter(mPrefManager.getUserId(), mPrefManager.getUserId()).enqueue(new Callback<UserCenterResponse>() {
            @Override
            public void onResponse(Call<UserCenterResponse> call, Response<UserCenterResponse> response) {
                hidnLoadingView();
                // Only an HTTP success with body code 200 updates the rows; any other reply leaves
                // them as they were.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    UserCenterResponse userCenterResponse = response.body().getDatas();
                    updateAuState(userCenterResponse);

                }

            }

            @Override
            public void onFailure(Call<UserCenterResponse> call, Throwable t) {
                hidnLoadingView();

            }
        });
    }


    private void updateAuState(UserCenterResponse response) {

        // A null payload or a closing activity returns early, so the views of a screen that is
        // finishing are not touched.
        if (response == null || isFinishing()) return;
        // Each icon is first reset to its unverified image, so a row that moved from "1" to
        // another status loses its verified icon on reload; only status "1" swaps in the verified
        // icon below.
        userInfo = response.getUserInfo();

        //默认未认证的图片
        imgId.setImageResource(R.drawable.user_center_id);
        imgCar.setImageResource(R.drawable.user_center_car);
        imgVideo.setImageResource(R.drawable.user_center_audio);
        imgBusiness.setImageResource(R.drawable.user_center_business);

        //车辆认证状态
        if ("0".equals(userInfo.getCarProve())) {
            tvCarAuType.setText("认证中");
        } else if ("1".equals(userInfo.getCarProve())) {//已认证
            tvCarAuType.setText("已认证");
            imgCar.setImageResource(R.drawable.user_center_car_au);
        } else if ("-1".equals(userInfo.getCarProve())) {//认证失败
            tvCarAuType.setText("认证失败");
        } else {
            // Any value other than "0", "1" or "-1" shows 未认证. For example, a null carProve gives
            // that text with the default car icon.
            tvCarAuType.setText("未认证");
        }
        //身份认证状态
        if ("0".equals(userInfo.getIdProve())) {
            tvIDAuType.setText("认证中");
        } else if ("1".equals(userInfo.getIdProve())) {//已认证
            tvIDAuType.setText("已认证");
            imgId.setImageResource(R.drawable.user_center_id_au);
        } else if ("-1".equals(userInfo.getIdProve())) {//认证失败
            tvIDAuType.setText("认证失败");
        } else {
            tvIDAuType.setText("未认证");
        }
        //视频认证状态
        if ("0".equals(userInfo.getVideoProve())) {
            tvVideoAuType.setText("认证中");
        } else if ("1".equals(userInfo.getVideoProve())) {//已认证
            tvVideoAuType.setText("已认证");
            imgVideo.setImageResource(R.drawable.user_center_audio_au);
        } else if ("-1".equals(userInfo.getVideoProve())) {//认证失败
            tvVideoAuType.setText("认证失败");
        } else {
            tvVideoAuType.setText("未认证");
        }

        //企业认证状态
        if ("0".equals(userInfo.getCompanyProve())) {
            tvBusinessType.setText("认证中");
        } else if ("1".equals(userInfo.getCompanyProve())) {//已认证
            tvBusinessType.setText("已认证");
            imgBusiness.setImageResource(R.drawable.user_center_business_au);
        } else if ("-1".equals(userInfo.getCompanyProve())) {//认证失败
            tvBusinessType.setText("认证失败");
        } else {
            tvBusinessType.setText("未认证");
        }


        // The three times are set as they come; there is no time view for the business row.
        tvIDAuTime.setText(userInfo.getIdProveTime());
        tvCarAuTime.setText(userInfo.getCarProveTime());
        tvVideoAuTime.setText(userInfo.getVideoProveTime());

        // The loaded profile, including all four status strings and three times, is written to
        // mPrefManager so the stored copy matches what this screen shows.
        UserInfo info = response.getUserInfo();
        mPrefManager.saveUserInfo(info.getId(), info.getSyid(), info.getAvatar(), info.getNickname(), info.getGender(), info.getMobile(), info.getAge(), info.getSignature(),
                info.isVip(),
                info.getAvatarProve(), info.getIdProve(), info.getVideoProve(), info.getCarProve(), info.getIdProveTime(), info.getCarProveTime(), info.getVideoProveTime(), info.getVipValidPeriod(), info.getBackImageUrl(),
                info.getMobileBind(), info.getCarLogo(),info.getVerifiedReason(),info.getCompanyProve());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_au_center;
    }

    @Override
    public String getTitleText() {
        return "认证中心";
    }

}
