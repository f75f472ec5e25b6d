/*
 * Shows the state of a car authentication passed in through intent extras. onCreate loads the
 * vehicle-document image and the car logo, then sets a status label from the status code, or
 * closes the screen for an unknown code. The button is handled by onViewClicked, which branches on
 * the same stored status. For pending and approved it asks for confirmation first; for failed it
 * goes straight to the brand list to start again, then closes. resetCarAuth sends a delete request
 * for the user's authentication and closes on success.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.eventbus.UserCenterEven;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 车辆认证 && 0 审核中 1 审核成功 -1 审核失败
 */
public class CarIngActivity extends BaseActivity {


    @InjectView(R.id.tvAuType)
    TextView tvAuType;
    @InjectView(R.id.ivCarIcon)
    ImageView ivCarIcon;
    @InjectView(R.id.ivCarBook)
    ImageView ivCarBook;
    @InjectView(R.id.btnCancle)
    Button btnCancle;


    /**
     * Image paths are relative; they are appended to a fixed resource base URL before loading.
     */
    String carPicPath;
    String carLogoPath;
    /**
     * Holds the status code "0" (pending), "1" (approved) or "-1" (failed). Any other value,
     * including a missing extra, makes onCreate finish the screen.
     */
    String authStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three values come from the launching intent. They must be set here, before any
        // click, because onViewClicked reads authStatus.
        authStatus = getIntent().getStringExtra("carProve");
        carPicPath = getIntent().getStringExtra("carPic");
        carLogoPath = getIntent().getStringExtra("carLogo");

        // Both images are cached on disk with every strategy, so reopening the screen can reuse
        // the downloaded files.
        Glide.with(BaseApplication.getAppContext())
                .load("http://resource.example/" + carPicPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCarBook);
        Glide.with(BaseApplication.getAppContext())
                .load("http://resource.example/" + carLogoPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCarIcon);

        // Each known status sets the same re-authenticate label on the button; only the status
        // text differs, e.g. "-1" shows the failed text.
        if ("0".equals(authStatus)) {
            tvAuType.setText("审核中，请等待");
            btnCancle.setText("重新认证");
        }else if("1".equals(authStatus)){
            tvAuType.setText("已认证");
            btnCancle.setText("重新认证");

        }else if("-1".equals(authStatus)){
            tvAuType.setText("认证失败");
            btnCancle.setText("重新认证");
        }else{
            // finish() does not stop the rest of onCreate, but nothing follows, so the screen just
            // closes without further setup.
            finish();
        }




    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_ing;
    }

    @Override
    public String getTitleText() {
        return "车辆认证";
    }

    /**
     * Called through the click listener that CarIngActivity$$ViewInjector attaches to btnCancle.
     */
    @OnClick(R.id.btnCancle)
    public void onViewClicked() {
        // Pending and approved states need confirmation because restarting replaces an existing
        // submission. Failed restarts directly. Any other status does nothing here.
        if ("0".equals(authStatus)) {
            // Only the confirm button gets a listener; the cancel button's behaviour comes from
            // CommonDialog itself.
            final CommonDialog mCommonDialog= new CommonDialog(this);
            mCommonDialog.getTitleView().setVisibility(View.GONE);
            mCommonDialog.getContentView().setText("确认重新认证么？");
            mCommonDialog.getCancelButton().setText("取消");
            mCommonDialog.getConfirmButton().setText("确定");
            mCommonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCommonDialog.dismiss();
                    // The brand list opens first, then this screen finishes, so going back does
                    // not return to the outdated status page.
                    goToWithNoData(CarBrandListActivity.class);
                    finish();
                }
            });
            mCommonDialog.show();

        }else if("1".equals(authStatus)){
            final CommonDialog mCommonDialog= new CommonDialog(this);
            mCommonDialog.getTitleView().setVisibility(View.GONE);
            mCommonDialog.getContentView().setText("确认重新认证么？");
            mCommonDialog.getCancelButton().setText("取消");
            mCommonDialog.getConfirmButton().setText("确定");
            mCommonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCommonDialog.dismiss();
                    goToWithNoData(CarBrandListActivity.class);
                    finish();
                }
            });
            mCommonDialog.show();

        }else if("-1".equals(authStatus)){
           goToWithNoData(CarBrandListActivity.class);
            finish();
        }

    }


    /**
     * Calls deleteProve with the stored user id, true and two nulls, showing a loading view while
     * the request runs.
     */
    void resetCarAuth() {

        showLoadingView();
       RetrofitHelper.getInstance()
                .getApi()
                .deleteProve(mPrefManager.getUserId(), true,null,null)
               .enqueue(new Callback<BaseResponse>() {
                   @Override
                   public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                       // The loading view is hidden before any check, so it clears on every
                       // response, including HTTP errors.
                       hidnLoadingView();
                       if (response.isSuccessful()){
                           if (response.body().getCode() == 200){
                               ToastUtil.show(CarIngActivity.this,"成功");
                               // Posts a UserCenterEven with an empty string on the default
                               // EventBus for any subscriber, then closes the screen.
                               EventBus.getDefault().post(new UserCenterEven(""));
                               finish();
                           }else {

                               // A server code other than 200 shows the server's own message and
                               // keeps the screen open.
                               ToastUtil.show(CarIngActivity.this,response.body().getMsg());
                           }
                       }
                   }

                   @Override
                   public void onFailure(Call<BaseResponse> call, Throwable t) {
                       // A network failure only hides the loading view; no message is shown.
                       hidnLoadingView();
                   }
               });



    }

}
