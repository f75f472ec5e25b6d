/*
 * Accepts an invitation. It shows the inviter's profile and meeting terms from a SincereInfo
 * passed in the launching intent, then collects an optional gift and, for some date types, a
 * concrete meeting time from two child screens. It ends by submitting an acceptance order.
 * `onCreate` reads the extra and immediately calls `bindInfo`, which dereferences the injected
 * view fields, so they must be bound when `super.onCreate` returns. `bindInfo` and
 * `onActivityResult` share state: `needTimeSelect` gates the confirm button, and `meetDateTime`,
 * `giftId` and `giftNum` are what `submitOrder` later sends.
 */
package com.sy.shenyue.activity.sincere;

import android.content.Intent;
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
import com.sy.shenyue.activity.GiftShopActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.AddSincereOrderResponse;
import com.sy.shenyue.vo.SincereInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 应邀
 */
public class SincereInvitedActivity extends BaseActivity {

    /**
     * These codes tell `onActivityResult` whether a result came from the gift shop or from the
     * time picker.
     */
    public final static int GIFT_REQUEST_CODE = 101;
    public final static int TIME_REQUEST_CODE = 104;
    @InjectView(R.id.vipCircle)
    ImageView vipCircle;
    @InjectView(R.id.vipIcon)
    ImageView vipIcon;
    @InjectView(R.id.userIcon)
    ImageView userIcon;
    @InjectView(R.id.userName)
    TextView userName;
    @InjectView(R.id.llGender)
    LinearLayout llGender;
    @InjectView(R.id.ivGender)
    ImageView ivGender;
    @InjectView(R.id.tvAge)
    TextView tvAge;
    @InjectView(R.id.ivIdentity)
    ImageView ivIdentity;
    @InjectView(R.id.ivVideo)
    ImageView ivVideo;
    @InjectView(R.id.ivCar)
    ImageView ivCar;
    @InjectView(R.id.tvInfo)
    TextView tvInfo;
    @InjectView(R.id.tvMeetAdress)
    TextView tvMeetAdress;
    @InjectView(R.id.tvMeetTime)
    TextView tvMeetTime;
    @InjectView(R.id.rlMeetTime)
    RelativeLayout rlMeetTime;
    @InjectView(R.id.ivSendGift)
    ImageView ivSendGift;
    @InjectView(R.id.tvGiftNum)
    TextView tvGiftNum;
    @InjectView(R.id.tvGiftHint)
    TextView tvGiftHint;
    @InjectView(R.id.lySendGift)
    LinearLayout lySendGift;
    @InjectView(R.id.tvPayStyle)
    TextView tvPayStyle;
    @InjectView(R.id.tvDateTime)
    TextView tvDateTime;
    @InjectView(R.id.tvDistance)
    TextView tvDistance;

    /**
     * Read from the "sincereInfo" extra. If that extra is missing, `bindInfo` fails with a
     * NullPointerException on its first access.
     */
    SincereInfo sincereInfo;
    private double goldNum;
    private String giftNum;
    private String giftId;
    private String giftIcon;
    /**
     * `specifiedDate`, `beginTime`, `startHour` and `startMinute` stay null until the time picker
     * returns. They are then passed back to the picker on reopen, so it receives the previous
     * choice.
     */
    private String beginTime;
    private String specifiedDate;
    private String startHour;
    private String startMinute;

    /**
     * 1 means confirm is blocked until a time is picked. `bindInfo` sets it for date types "1" to
     * "3", and a time-picker result resets it to 0.
     */
    private int needTimeSelect = 0;
    /**
     * The meeting time sent with the order. Fixed-date invitations use "specifiedDate beginTime"
     * as given; picked times get ":00" appended.
     */
    private String meetDateTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_invited;
    }

    @Override
    public String getTitleText() {
        return "应邀";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sincereInfo = (SincereInfo) getIntent().getSerializableExtra("sincereInfo");
        bindInfo();
    }

    private void bindInfo() {
        ImageLoaderUtils.loadAvatar(this, userIcon, "http://resource.example/" + sincereInfo.getUserInfo().getAvatar());
        // Only gender "1" gets the boy styling; any other value, null included, falls to the girl
        // styling.
        if ("1".equals(sincereInfo.getUserInfo().getGender())) {
            llGender.setBackgroundResource(R.drawable.gender_boy_bg);
            ivGender.setImageResource(R.drawable.gender_boy);
        } else {
            llGender.setBackgroundResource(R.drawable.gender_girl_bg);
            ivGender.setImageResource(R.drawable.gender_girl);
        }
        if (sincereInfo.getUserInfo().isVip()) {
            vipCircle.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipCircle.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
        }
        // A pay type outside "0", "1" and "2" leaves `tvPayStyle` with whatever text it already
        // had.
        if ("0".equals(sincereInfo.getPayType())) {
            tvPayStyle.setText("我买单");
        } else if ("1".equals(sincereInfo.getPayType())) {
            tvPayStyle.setText("你买单");
        } else if ("2".equals(sincereInfo.getPayType())) {
            tvPayStyle.setText("AA制");
        }
        tvDateTime.setText(sincereInfo.getTimeStr());
        // The distance is filled in only when the view has no text yet, so existing text is kept.
        if (TextUtils.isEmpty(tvDistance.getText().toString())) {
            tvDistance.setText(sincereInfo.getDistance() + "km");
        }
        userName.setText(sincereInfo.getUserInfo().getNickname());
        tvAge.setText(sincereInfo.getUserInfo().getAge());
        // 身份证验证
        if ("1".equals(sincereInfo.getUserInfo().getIdProve())) {
            ivIdentity.setVisibility(View.VISIBLE);
        } else {
            ivIdentity.setVisibility(View.GONE);
        }
        // 车辆验证
        if ("1".equals(sincereInfo.getUserInfo().getCarProve())) {
            ivCar.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(ivCar, "http://resource.example/" + sincereInfo.getUserInfo().getCarLogo());
        } else {
            ivCar.setVisibility(View.GONE);
        }
        // 视频验证
        if ("1".equals(sincereInfo.getUserInfo().getVideoProve())) {
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }
        // 需选择具体时间
        if ("1".equals(sincereInfo.getDateType())) {
            rlMeetTime.setClickable(true);
            needTimeSelect = 1;
        } else if ("2".equals(sincereInfo.getDateType())) {
            rlMeetTime.setClickable(true);
            needTimeSelect = 1;
        } else if ("3".equals(sincereInfo.getDateType())) {
            rlMeetTime.setClickable(true);
            needTimeSelect = 1;
        } else {
            tvMeetTime.setText(sincereInfo.getSpecifiedDateFormat() + "  " + sincereInfo.getBeginTime());
            meetDateTime = sincereInfo.getSpecifiedDate() + " " + sincereInfo.getBeginTime();
            rlMeetTime.setClickable(false);
            needTimeSelect = 0;
        }
        tvMeetAdress.setText(sincereInfo.getAddress());
        tvInfo.setText(sincereInfo.getSubject());
    }

    /**
     * Opens the gift shop with fixed extras: 99 under "peopleNumInt", `isPull` false and
     * `isInvited` true. The result comes back under `GIFT_REQUEST_CODE`.
     */
    @OnClick(R.id.llSendGift)
    void openGiftShop() {
        Intent intent = new Intent(this, GiftShopActivity.class);
        intent.putExtra("peopleNumInt", 99);
        intent.putExtra("isPull", false);
        intent.putExtra("isInvited", true);
        startActivityForResultWithAnimation_FromRightEnter(intent, GIFT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null `data` is checked, not `resultCode`. Any child result carrying an intent
        // updates the screen.
        if (requestCode == GIFT_REQUEST_CODE) {
            if (data != null) {
                giftNum = data.getStringExtra("giftNum");
                // The int extra is widened to double. It defaults to 0 when absent.
                goldNum = data.getIntExtra("goldNum", 0);
                giftIcon = data.getStringExtra("giftIcon");
                giftId = data.getStringExtra("giftId");
                // Swaps the empty-gift hint for the chosen gift's icon and a count such as "x 3".
                tvGiftHint.setVisibility(View.GONE);
                lySendGift.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadImage(this, ivSendGift, giftIcon);
                tvGiftNum.setText("x " + giftNum);
            }
        } else if (requestCode == TIME_REQUEST_CODE) {
            if (data != null) {
                specifiedDate = data.getStringExtra("specifiedDate");
                beginTime = data.getStringExtra("beginTime");
                startHour = data.getStringExtra("startHour");
                // The key "startMinte" matches the one `openTimeSelect` sends, so the picker
                // round-trips the minute under the same name.
                startMinute = data.getStringExtra("startMinte");
                meetDateTime = specifiedDate + " " + beginTime + ":00";
                // If `specifiedDate` is in yyyy-MM-dd form, the dashes become dots and
                // `substring(5)` drops the year, leaving MM.dd. A null `specifiedDate`, or one
                // shorter than five characters, throws here.
                tvMeetTime.setText(specifiedDate.replace("-", ".").substring(5) + "  " + beginTime);
                // Clearing the gate lets `onSureClick` proceed to `submitOrder`.
                needTimeSelect = 0;
            }
        }
    }

    @OnClick(R.id.rlMeetTime)
    void openTimeSelect() {
        // On first open all three extras are null. Afterwards they carry the last values the
        // picker returned.
        Intent intent = new Intent(this, SincereInvitedSelectTimeActivity.class);
        intent.putExtra("specifiedDate", specifiedDate);
        intent.putExtra("startHour", startHour);
        intent.putExtra("startMinte", startMinute);
        startActivityForResultWithAnimation_FromRightEnter(intent, TIME_REQUEST_CODE);
    }

    @OnClick(R.id.btnSure)
    void onSureClick() {
        // Confirm is refused with a toast until a time has been picked for invitation types that
        // need one.
        if (needTimeSelect == 1) {
            ToastUtil.show(this, "请选择具体应邀时间");
        } else {
            submitOrder();
        }
    }

    /**
     * Sends the user id, the invitation id, `meetDateTime` and the gift fields. `giftId` and
     * `giftNum` are still null if no gift was picked.
     */
    void submitOrder() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().addSincereOrder(PrefManager.getInstance().getUserId(),
                sincereInfo.getId(), meetDateTime,
                giftId, giftNum).enqueue(new Callback<AddSincereOrderResponse>() {
            @Override
            public void onResponse(Call<AddSincereOrderResponse> call, Response<AddSincereOrderResponse> response) {
                // Skips all UI work when the activity is already closing, so no screen is started
                // from a finishing activity.
                if (!isFinishing()) {
                    hidnLoadingView();
                    // A body code of 200 opens the success screen with the returned order id.
                    // Another code with HTTP success shows the server's message. A non-successful
                    // HTTP response only hides the loading view.
                    if (response.isSuccessful() && response.body().getCode() == 200) {
                        AddSincereOrderResponse addSincereOrderResponse = response.body().getDatas();
                        Intent intent = new Intent(SincereInvitedActivity.this, SincereInvitedSuccessActivity.class);
                        intent.putExtra("orderId", addSincereOrderResponse.getOrderId());
                        startActivityWithAnimation_FromRightEnter(intent);
                    } else if (response.isSuccessful()) {
                        ToastUtil.show(SincereInvitedActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddSincereOrderResponse> call, Throwable throwable) {
                // The loading view is hidden and a message is shown, so the user can tap confirm
                // again.
                hidnLoadingView();
                ToastUtil.show(SincereInvitedActivity.this, "网络异常，请稍后重试");
            }
        });
    }
}
