/*
 * Shows the details of a one-to-one task and lets the viewer send one of two cancel requests for
 * its order. onCreate reads the task id from the intent and starts an asynchronous fetch. A
 * successful response is stored in the task field and then bound to the injected views. The two
 * buttons send a request built from task's order id, tell other screens through EventBus on
 * success, and close the screen. The buttons do nothing until task has been loaded.
 */
package com.sy.shenyue.activity.alone;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.OrderEven;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.AloneDetails;
import com.sy.shenyue.vo.AloneInfo;
import com.sy.shenyue.vo.BaseResponse;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AloneDetailsActivity extends BaseActivity {

    MediaPlayer mediaPlayer;
    AnimationDrawable animationDrawable;

    /**
     * Taken from the launching intent and sent with the current user's id to fetch the task.
     */
    String taskId;
    String userId;

    @InjectView(R.id.userName)
    TextView userName;
    @InjectView(R.id.ivGender)
    ImageView ivGender;
    @InjectView(R.id.tvAge)
    TextView tvAge;
    @InjectView(R.id.llGender)
    LinearLayout llGender;
    @InjectView(R.id.ivIdentity)
    ImageView ivIdentity;
    @InjectView(R.id.ivVideo)
    ImageView ivVideo;
    @InjectView(R.id.ivCar)
    ImageView ivCar;
    @InjectView(R.id.userIcon)
    ImageView userIcon;
    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.tvDescription)
    TextView tvDescription;
    @InjectView(R.id.imgGift)
    ImageView imgGift;
    @InjectView(R.id.tvGiftNum)
    TextView tvGiftNum;
    @InjectView(R.id.rlGift)
    RelativeLayout rlGift;
    @InjectView(R.id.tvLife)
    TextView tvLife;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    @InjectView(R.id.bb)
    LinearLayout bb;
    @InjectView(R.id.vipIcon)
    ImageView vipIcon;
    @InjectView(R.id.vipCircle)
    ImageView vipCircle;

    /**
     * Null until loadDetails gets a code-200 response. The click handler checks it, and both
     * cancel requests read the order id from it.
     */
    AloneInfo task;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alone_details;
    }

    @Override
    public String getTitleText() {
        return "邀约详情";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getIntent().getStringExtra("taskId");
        userId = getIntent().getStringExtra("userId");
        // The request is enqueued and answered later, so the views start as the layout defines
        // them and fill in only when the response arrives.
        loadDetails();
    }

    void loadDetails() {
        Call<AloneDetails> call = RetrofitHelper.getInstance().getApi().getOneToOneTask(mPrefManager.getUserId(), taskId);
        call.enqueue(new Callback<AloneDetails>() {
            @Override
            public void onResponse(Call<AloneDetails> call, Response<AloneDetails> response) {
                // Only an HTTP success whose body code is 200 is shown. Any other response, and
                // any network failure, leaves the screen unfilled with no message.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    task = response.body().getDatas().getEngagementSincereTask();
                    bindDetails(task);
                }
            }

            @Override
            public void onFailure(Call<AloneDetails> call, Throwable t) {

            }
        });
    }

    void bindDetails(AloneInfo task) {
        // The response can arrive after the user has left, so binding stops if the activity is
        // already finishing.
        if (task == null || isFinishing()) {
            return;
        }

        // The VIP badges are only ever made visible here, so a non-VIP poster keeps whatever
        // visibility the layout gives them.
        if (task.getUserInfo().isVip()) {
            vipIcon.setVisibility(View.VISIBLE);
            vipCircle.setVisibility(View.VISIBLE);
        }
        ImageLoaderUtils.loadAvatar(this, userIcon, "http://resource.example/" + task.getUserInfo().getAvatar());
        // A gender of "1" picks the boy style; any other value, including null, picks the girl
        // style.
        if ("1".equals(task.getUserInfo().getGender())) {
            llGender.setBackgroundResource(R.drawable.gender_boy_bg);
            ivGender.setImageResource(R.drawable.gender_boy);
        } else {
            llGender.setBackgroundResource(R.drawable.gender_girl_bg);
            ivGender.setImageResource(R.drawable.gender_girl);
        }
        userName.setText(task.getUserInfo().getNickname());
        tvAge.setText(task.getUserInfo().getAge());

        // Whole prices drop the decimal part. For example, "50.0" parses to 50.0, which equals
        // intValue 50, so "50" is shown, while "49.5" is shown as "49.5". A price that is not
        // numeric throws NumberFormatException.
        Double price = Double.valueOf(task.getPrice());
        if (price == price.intValue()) {
            tvPrice.setText(price.intValue() + "");
        } else {
            tvPrice.setText(price + "");
        }

        // Each proof flag counts as set only for the exact string "1"; any other value hides its
        // badge.
        if ("1".equals(task.getUserInfo().getIdProve())) {
            ivIdentity.setVisibility(View.VISIBLE);
        } else {
            ivIdentity.setVisibility(View.GONE);
        }

        if ("1".equals(task.getUserInfo().getCarProve())) {
            ivCar.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(ivCar, "http://resource.example/" + task.getUserInfo().getCarLogo());
        } else {
            ivCar.setVisibility(View.GONE);
        }

        if ("1".equals(task.getUserInfo().getVideoProve())) { //1视频认证
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }

        // An empty or null gift count hides the whole gift row. Otherwise the row shows the gift
        // image and the count, so a count of "3" becomes "x3".
        if (TextUtils.isEmpty(task.getGiftNum())) {
            rlGift.setVisibility(View.GONE);
        } else {
            imgGift.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(this, imgGift, "http://resource.example/" + task.getGiftUrl());
            tvGiftNum.setText("x" + task.getGiftNum());
        }

        // The task type name and the place are joined with a comma, as in "type,place".
        String address = task.getTaskTypeName() + ",";
        address += task.getPlace();
        tvAddress.setText(address);

        // The engagement time, a space, the duration, then the hours suffix.
        tvTime.setText(task.getEngagementTime() + " " + task.getDuration() + "小时");

        tvDescription.setText(task.getDescr());

        // The action bar is shown only to a logged-in user who is not the task's poster. If no
        // user id is stored, its visibility is left unchanged.
        if (mPrefManager.getUserId() != null) {
            if (!PrefManager.getInstance().getUserId().equals(task.getUserInfo().getId())) {
                findViewById(R.id.bb).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.bb).setVisibility(View.GONE);
            }
        }

        // This runs after the ownership check and overrides it, so the bar stays hidden for any
        // status other than "1", even for a viewer who is not the poster.
        if (!"1".equals(task.getStatus())) {
            findViewById(R.id.bb).setVisibility(View.GONE);
        }

    }


    /**
     * Both buttons land here. The null check ignores taps made before the details have loaded.
     */
    @OnClick({R.id.tvLife, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLife:
                if (task != null) {
                    cancelOrder();
                }
                break;
            case R.id.tvRight:
                if (task != null) {
                    confirmCancel();
                }
                break;
        }
    }

    /**
     * Shows the loading view and sends cancelApply for the task's order. On code 200 it posts
     * OrderEven "cancel" to subscribers, shows a toast and finishes. Any other code shows the
     * server's message, and a network failure shows a generic message. The loading view is hidden
     * in each of these paths.
     */
    void cancelOrder() {
        showLoadingView();
        Call<BaseResponse> call = RetrofitHelper.getInstance().getApi().cancelApply(mPrefManager.getUserId(), null, task.getOrderId());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    EventBus.getDefault().post(new OrderEven("cancel"));
                    ToastUtil.show(AloneDetailsActivity.this, "请求成功");
                    finish();
                } else if (response.isSuccessful()) {
                    ToastUtil.show(AloneDetailsActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(AloneDetailsActivity.this, "网络异常，请稍后重试");
            }
        });

    }


    /**
     * Works the same way as cancelOrder, but calls cancelOrder on the API with "1" and the order
     * id, and posts OrderEven "cancelConfirm" on success.
     */
    void confirmCancel() {
        showLoadingView();
        Call<BaseResponse> call = RetrofitHelper.getInstance().getApi().cancelOrder(mPrefManager.getUserId(), "1", task.getOrderId(), null);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    EventBus.getDefault().post(new OrderEven("cancelConfirm"));
                    ToastUtil.show(AloneDetailsActivity.this, "请求成功");
                    finish();
                } else if (response.isSuccessful()) {
                    ToastUtil.show(AloneDetailsActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(AloneDetailsActivity.this, "网络异常，请稍后重试");
            }
        });
    }

}
