/*
 * Shows the status of a submitted ID verification and its two stored photos, and offers the next
 * step for that status. onCreate reads the status and both photo keys from intent extras, loads
 * the photos by URL and sets the text and button labels. Any status other than "0", "1" or "-1", a
 * missing extra included, closes the screen. onViewClicked branches on the same proveStatus: "0"
 * and "1" ask for confirmation and then call cancelAuth, while "-1" opens IDAuActivity.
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

public class IDAuIngActivity extends BaseActivity {
    @InjectView(R.id.tvType)
    TextView tvType;
    @InjectView(R.id.btn_release)
    Button btn_release;
    @InjectView(R.id.btn_release)
    Button btnRelease;
    /**
     * Raw status string from the idProve extra. It is never updated after onCreate, so the button
     * always acts on the status the screen was opened with.
     */
    String proveStatus;
    String frontPicKey;
    String backPicKey;
    @InjectView(R.id.imgidPicFront)
    ImageView imgidPicFront;
    @InjectView(R.id.idPicBack)
    ImageView imgidPicBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proveStatus = getIntent().getStringExtra("idProve");
        frontPicKey = getIntent().getStringExtra("idPicFront");
        backPicKey = getIntent().getStringExtra("idPicBack");
        // Each photo URL is a fixed prefix plus the key from the extras. A null key is appended as
        // the text "null", so Glide is still given a URL.
        Glide.with(BaseApplication.getAppContext())
                .load("http://resource.example/" + frontPicKey)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgidPicFront);
        Glide.with(BaseApplication.getAppContext())
                .load("http://resource.example/" + backPicKey)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgidPicBack);
        // Statuses "0" and "1" get different labels, but onViewClicked sends both to cancelAuth;
        // "-1" leads to a new submission.
        if ("0".equals(proveStatus)) {
            tvType.setText("审核中，请等待");
            btn_release.setText("取消认证");
        } else if ("1".equals(proveStatus)) {
            tvType.setText("已认证");
            btn_release.setText("重新认证");
        } else if ("-1".equals(proveStatus)) {
            tvType.setText("认证失败");
            btn_release.setText("重新认证");
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_idau_ing;
    }

    @Override
    public String getTitleText() {
        return "身份认证";
    }

    @OnClick(R.id.btn_release)
    public void onViewClicked() {
        // Statuses "0" and "1" build the same CommonDialog with different wording. Only the
        // confirm button gets a listener here, and it dismisses the dialog before calling
        // cancelAuth.
        if ("0".equals(proveStatus)) {
            final CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.getTitleView().setVisibility(View.GONE);
            commonDialog.getContentView().setText("确认取消本次认证么？");
            commonDialog.getCancelButton().setText("取消");
            commonDialog.getConfirmButton().setText("确定");
            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    cancelAuth();
                }
            });
            commonDialog.show();
        } else if ("1".equals(proveStatus)) {
            final CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.getTitleView().setVisibility(View.GONE);
            commonDialog.getContentView().setText("确认删除本次认证么？");
            commonDialog.getCancelButton().setText("取消");
            commonDialog.getConfirmButton().setText("确定");
            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    cancelAuth();
                }
            });
            commonDialog.show();
        } else if ("-1".equals(proveStatus)) {
            // A failed verification goes straight to IDAuActivity with no dialog, and this screen
            // is finished.
            goToWithNoData(IDAuActivity.class);
            finish();
        }
    }

    void cancelAuth() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().
                deleteProve(mPrefManager.getUserId(), null, true, null)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            // On code 200 the toast, the UserCenterEven post and finish() all run.
                            // A non-2xx response or onFailure only hides the loading view and
                            // shows no message.
                            if (response.body().getCode() == 200) {
                                ToastUtil.show(IDAuIngActivity.this, "成功");
                                EventBus.getDefault().post(new UserCenterEven(""));
                                finish();
                            } else {
                                ToastUtil.show(IDAuIngActivity.this, response.body().getMsg());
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
