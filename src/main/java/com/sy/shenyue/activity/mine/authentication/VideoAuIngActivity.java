/*
 * Shows the status of a submitted video verification with its cover image, plays the video when
 * the cover is tapped, and sends the button to a new submission in VideoAuActivity. onCreate reads
 * the status, cover key and video URL from intent extras and sets the labels for each status. Any
 * other value closes the screen. For statuses "0" and "1" the button asks for confirmation first;
 * for "-1" it moves on at once. cancelAuth builds a delete request for the video verification with
 * the same handling as IDAuIngActivity.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.eventbus.UserCenterEven;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.widget.SquareImageView;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoAuIngActivity extends BaseActivity {
    @InjectView(R.id.imgAdd)
    SquareImageView imgAdd;
    @InjectView(R.id.tvType)
    TextView tvType;
    @InjectView(R.id.btn_release)
    Button btnRelease;
    /**
     * These are set once from the videoProve, videoPic and videoUrl extras. videoPicKey serves as
     * the key in the cover URL and also as the cover argument passed to PlayVideoActivity.
     */
    String proveStatus;
    String videoPicKey;
    String videoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_au_ing;
    }

    @Override
    public String getTitleText() {
        return "视频认证";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proveStatus = getIntent().getStringExtra("videoProve");
        videoPicKey = getIntent().getStringExtra("videoPic");
        videoUrl = getIntent().getStringExtra("videoUrl");
        // The cover is loaded before the status check, so it is requested even when an unknown
        // status then closes the screen.
        ImageLoaderUtils.loadImage(this, imgAdd, "http://resource.example/" + videoPicKey);
        // All three known statuses give the button the same label; only the status text differs.
        if ("0".equals(proveStatus)) {
            tvType.setText("审核中，请等待");
            btnRelease.setText("重新认证");
        } else if ("1".equals(proveStatus)) {
            tvType.setText("已认证");
            btnRelease.setText("重新认证");
        } else if ("-1".equals(proveStatus)) {
            tvType.setText("认证失败");
            btnRelease.setText("重新认证");
        } else {
            finish();
        }
    }

    @OnClick(R.id.btn_release)
    public void onViewClicked() {
        // Statuses "0" and "1" show the same confirmation. Its confirm listener starts
        // VideoAuActivity, dismisses the dialog and closes this screen, in that order. Unlike in
        // IDAuIngActivity, nothing is deleted on the server here.
        if ("0".equals(proveStatus)) {
            final CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.getTitleView().setVisibility(View.GONE);
            commonDialog.getContentView().setText("确认重新认证么？");
            commonDialog.getCancelButton().setText("取消");
            commonDialog.getConfirmButton().setText("确定");
            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToWithNoData(VideoAuActivity.class);
                    commonDialog.dismiss();
                    finish();
                }
            });
            commonDialog.show();
        } else if ("1".equals(proveStatus)) {
            final CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.getTitleView().setVisibility(View.GONE);
            commonDialog.getContentView().setText("确认重新认证么？");
            commonDialog.getCancelButton().setText("取消");
            commonDialog.getConfirmButton().setText("确定");
            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToWithNoData(VideoAuActivity.class);
                    commonDialog.dismiss();
                    finish();
                }
            });
            commonDialog.show();
        } else if ("-1".equals(proveStatus)) {
            // "-1" skips the dialog. A null or unknown status does nothing here, and onCreate has
            // already closed the screen in that case.
            goToWithNoData(VideoAuActivity.class);
            finish();
        }
    }

    @OnClick(R.id.imgAdd)
    public void imgAdd() {
        // Passes the raw videoPicKey, not the prefixed URL that onCreate used for the cover.
        PlayVideoActivity.startPlay(this, videoUrl, videoPicKey);
    }

    /**
     * Same request and handling as IDAuIngActivity.cancelAuth, except that true goes in the fourth
     * deleteProve slot instead of the third.
     */
    void cancelAuth() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().
                deleteProve(mPrefManager.getUserId(), null, null, true)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                ToastUtil.show(VideoAuIngActivity.this, "成功");
                                EventBus.getDefault().post(new UserCenterEven(""));
                                finish();
                            } else {
                                ToastUtil.show(VideoAuIngActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                    }
                });
    }
}
