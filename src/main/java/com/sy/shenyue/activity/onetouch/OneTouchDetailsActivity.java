/*
 * Shows one task's details, fetched by id, and lets the viewer grab the task, choose a taker when
 * they own it, or delete or report it. onCreate reads taskId and toUid from the intent, starts the
 * asynchronous fetch and picks the owner or visitor panel at once. When the response arrives,
 * showDetails stores the item in taskItem, fills the views and re-applies the panels from the
 * task's status. taskItem stays null until then, so openUserCenter, and joinTask after its login
 * check, return without acting. Delete, report and grab each send one Retrofit request and show
 * the outcome in a toast.
 */
package com.sy.shenyue.activity.onetouch;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.AuCenterActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.AccusationDialog;
import com.sy.shenyue.dialog.MyAlertDialog;
import com.sy.shenyue.dialog.ShareDialog;
import com.sy.shenyue.eventbus.UserCenterEven;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.DateFormat;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.OneTouchDetailsResponse;
import com.sy.shenyue.vo.OneTouchListItemVo;
import com.sy.shenyue.widget.TitleActionBar;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneTouchDetailsActivity extends BaseActivity {
    @InjectView(R.id.vipIcon)
    ImageView vipIcon;
    @InjectView(R.id.vipCircle)
    ImageView vipCircle;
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
    @InjectView(R.id.tvDateTime)
    TextView tvDateTime;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.tv_whenlong)
    TextView tvWhenlong;
    @InjectView(R.id.tv_limit)
    TextView tvLimit;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_meet_time)
    TextView tvMeetTime;
    @InjectView(R.id.tv_num)
    TextView tvNum;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tvQiang)
    TextView tvQiang;
    @InjectView(R.id.tv_rob_num)
    TextView tvRobNum;
    @InjectView(R.id.ivIdentity)
    ImageView ivIdentity;
    @InjectView(R.id.ivVideo)
    ImageView ivVideo;
    @InjectView(R.id.ivCar)
    ImageView ivCar;
    @InjectView(R.id.img_type)
    ImageView imgType;
    @InjectView(R.id.img_wenlong)
    ImageView imgWenlong;
    @InjectView(R.id.img_limit)
    ImageView imgLimit;
    @InjectView(R.id.rlQiang)
    RelativeLayout rlQiang;
    @InjectView(R.id.rlMySelf)
    RelativeLayout rlMySelf;
    @InjectView(R.id.tvDistance)
    TextView tvDistance;
    @InjectView(R.id.tvDescr)
    TextView tvDescr;
    @InjectView(R.id.ivDescr)
    ImageView ivDescr;
    @InjectView(R.id.tvOrderType)
    TextView tvOrderType;
    @InjectView(R.id.tvAnInfo)
    TextView tvAnInfo;
    @InjectView(R.id.ivEnterPrise)
    ImageView ivEnterPrise;
    /**
     * Task from the last successful load. It is null until showDetails runs, and each click
     * handler that reads it checks for null first.
     */
    OneTouchListItemVo taskItem;
    /**
     * Id from the taskId extra. Every request in this class sends it, and chooseObject passes it
     * on to the select screen.
     */
    private String taskId;
    /**
     * Loaded and started only for a visitor on a task where they have no order yet; in every other
     * case it stays null.
     */
    Animation qiangAnim;
    /**
     * Poster's uid from the toUid extra. It comes from the caller, not from the loaded task, and
     * is compared with the logged-in user id to choose between the owner panel and the visitor
     * panel.
     */
    private String ownerUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getIntent().getStringExtra("taskId");
        ownerUid = getIntent().getStringExtra("toUid");
        // The load is asynchronous, so the panel choice below runs before any details arrive and
        // rests only on the intent's toUid. showDetails may later change it or hide both panels.
        loadTaskDetails();
        // The null check keeps a logged-out user on the visitor panel instead of calling equals on
        // a null id.
        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(ownerUid)) {
            rlQiang.setVisibility(View.GONE);
            rlMySelf.setVisibility(View.VISIBLE);
        } else {
            rlQiang.setVisibility(View.VISIBLE);
            rlMySelf.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a title-bar action that opens a share dialog reduced to delete and report rows.
     * Logged-out users are sent to login instead, and before load the tap does nothing. The dialog
     * receives the poster's id, the share-type constant and taskId. The collection and share rows
     * are hidden after the listeners are set and before show.
     */
    private void showMoreMenu() {
        getTitleActionBar().addAction(new TitleActionBar.ActionItem(R.drawable.dynamic_more_delete, new TitleActionBar.Action() {
            @Override
            public void action(View v) {
                if (taskItem != null) {
                    if (!mPrefManager.isLoggedIn()) {
                        goToWithNoData(PhoneLoginActivity.class);
                    } else {
                        final ShareDialog sd = new ShareDialog(OneTouchDetailsActivity.this, taskItem.getUserInfo().getId(),
                                Constant.SHARE_TYPE_SKILL, "shareValuable", taskId);
                        sd.llDelete.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Deleting needs a second confirmation in an alert. Cancel closes
                                // only the alert and leaves the share dialog open.
                                AlertDialog.Builder builder = new AlertDialog.Builder(OneTouchDetailsActivity.this);
                                builder.setMessage("确定要删除吗？");
                                builder.setPositiveButton(
                                        getString(R.string.commit),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Only the confirm button deletes. deleteTask
                                                // sends the delete request.
                                                dialog.dismiss();
                                                sd.dismiss();
                                                deleteTask();
                                            }
                                        });
                                builder.setNegativeButton(
                                        getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();


                            }
                        });

                        // 举报
                        sd.llReport.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The share dialog closes before the reason picker opens.
                                // reportTask runs only once a reason is chosen, and that reason is
                                // sent as the report type.
                                sd.dismiss();
                                AccusationDialog accusationDialog = new AccusationDialog(OneTouchDetailsActivity.this);
                                accusationDialog.setListener(new AccusationDialog.OnListener() {
                                    @Override
                                    public void onReasonSelected(String reason) {
                                        reportTask(reason);
                                    }
                                });
                                accusationDialog.show();
                            }
                        });
                        sd.llConlletion.setVisibility(View.GONE);
                        sd.lyShare.setVisibility(View.GONE);
                        sd.show();
                    }
                }
            }
        }));
    }

    // 删除任务
    void deleteTask() {
        // Sends endContactTask with the current user id and taskId. On code 200 it posts a
        // UserCenterEven with an empty string on the default EventBus, shows a toast and finishes.
        // Any other code shows the server's message. A non-2xx HTTP response or a network failure
        // only hides the loading view and shows no toast.
        RetrofitHelper.getInstance().getApi().endContactTask(mPrefManager.getUserId(), taskId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        EventBus.getDefault().post(new UserCenterEven(""));
                        ToastUtil.show(OneTouchDetailsActivity.this, "删除成功");
                        finish();
                    } else {
                        ToastUtil.show(OneTouchDetailsActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    void reportTask(String reportType) {
        showLoadingView();
        // Sends the fixed code "5" with the chosen reason and taskId. showLoadingView here is
        // paired with hidnLoadingView in both callbacks. Results are handled as in deleteTask,
        // except that the screen stays open.
        RetrofitHelper.getInstance().getApi().reportUser(mPrefManager.getUserId(), "5", reportType, taskId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(OneTouchDetailsActivity.this, "举报成功");
                    } else {
                        ToastUtil.show(OneTouchDetailsActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    // 加载任务详情
    void loadTaskDetails() {
        // Sends the stored location, user id and city code along with taskId. isFinishing stops
        // the callback from filling views of an activity that is closing. Only code 200 reaches
        // showDetails, and other codes show the message in a toast. HTTP errors and failures are
        // ignored, which leaves the layout defaults on screen and taskItem null.
        RetrofitHelper.getInstance().getApi().getContactTask(taskId, mPrefManager.getLocation(),
                mPrefManager.getUserId(), mPrefManager.getCityCode()).enqueue(new Callback<OneTouchDetailsResponse>() {
            @Override
            public void onResponse(Call<OneTouchDetailsResponse> call, Response<OneTouchDetailsResponse> response) {
                if (!isFinishing()) {
                    if (response.isSuccessful() && response.body().getCode() == 200) {
                        OneTouchDetailsResponse oneTouchDetailsResponse = response.body().getDatas();
                        OneTouchListItemVo item = oneTouchDetailsResponse.getEngagementContactTask();
                        showDetails(item);
                    } else if (response.isSuccessful()) {
                        ToastUtil.show(OneTouchDetailsActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<OneTouchDetailsResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Each view id the injector looks up must exist in this layout, because every lookup there is
     * required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_onetouch_details;
    }

    @Override
    public String getTitleText() {
        return "技能详情";
    }

    /**
     * Sets taskItem first so that the click handlers can act, then fills every view. Status "1"
     * picks the owner or visitor panel by ownerUid, and status "2" hides the grab panel. The block
     * at the end then hides both panels for any status other than "1" and adds the more menu only
     * for status "1".
     */
    private void showDetails(final OneTouchListItemVo item) {
        taskItem = item;
        if (item.getUserInfo().isVip()) {
            vipIcon.setVisibility(View.VISIBLE);
            vipCircle.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
            vipCircle.setVisibility(View.GONE);
        }
        if ("1".equals(item.getStatus())) {
            tvOrderType.setText("报名中");
            if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(ownerUid)) {
                rlQiang.setVisibility(View.GONE);
                rlMySelf.setVisibility(View.VISIBLE);
            } else {
                rlQiang.setVisibility(View.VISIBLE);
                rlMySelf.setVisibility(View.GONE);
            }
        } else if ("2".equals(item.getStatus())) {
            rlQiang.setVisibility(View.GONE);
            tvOrderType.setText("已被抢");
        }
        // Masking applies only when the task is anonymous and the viewer is not its poster, so the
        // poster still sees their own avatar and name.
        if ("1".equals(item.getAnonymous()) && !TextUtils.equals(mPrefManager.getUserId(), item.getUserInfo().getId())) {
            userIcon.setImageResource(R.drawable.anonymous_user_icon);
            userName.setText("匿名用户");
            tvAnInfo.setVisibility(View.VISIBLE);
        } else {
            // The avatar path is appended to a fixed resource base, and the nickname is shortened
            // by MyUtils.truncate.
            ImageLoaderUtils.loadAvatar(this, userIcon, "http://resource.app.example/" + item.getUserInfo().getAvatar());
            userName.setText(MyUtils.truncate(item
                    .getUserInfo().getNickname()));
            tvAnInfo.setVisibility(View.GONE);
        }
        tvAge.setText(item.getUserInfo().getAge());
        // Gender "1" gets the boy style. Any other value, including null, falls through to the
        // girl style.
        if ("1".equals(item.getUserInfo().getGender())) {
            llGender.setBackgroundResource(R.drawable.gender_boy_bg);
            ivGender.setImageResource(R.drawable.gender_boy);
        } else {
            llGender.setBackgroundResource(R.drawable.gender_girl_bg);
            ivGender.setImageResource(R.drawable.gender_girl);
        }
        if ("1".equals(item.getUserInfo().getIdProve())) {
            ivIdentity.setVisibility(View.VISIBLE);
        } else {
            ivIdentity.setVisibility(View.GONE);
        }
        if ("1".equals(item.getUserInfo().getCompanyProve())) {
            ivEnterPrise.setVisibility(View.VISIBLE);
        } else {
            ivEnterPrise.setVisibility(View.GONE);
        }

        if ("1".equals(item.getUserInfo().getCarProve())) {
            ivCar.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(ivCar, "http://resource.app.example/" + item.getUserInfo().getCarLogo());
        } else {
            ivCar.setVisibility(View.GONE);
        }
        // The badge shows whenever video is proved. The play listener is attached only when the
        // poster is visible to this viewer, so on a masked task the badge gets no listener.
        if ("1".equals(item.getUserInfo().getVideoProve())) {
            ivVideo.setVisibility(View.VISIBLE);
            if (!"1".equals(item.getAnonymous()) || TextUtils.equals(mPrefManager.getUserId(), item.getUserInfo().getId())) {
                ivVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayVideoActivity.startPlay(OneTouchDetailsActivity.this, item.getUserInfo()
                                .getVideoUrl(), item.getUserInfo().getVideoPic());
                    }
                });
            }
        } else {
            ivVideo.setVisibility(View.GONE);
        }
        tvDateTime.setText(item.getTimeStr());
        tvMeetTime.setText(item.getSpecifiedDateFormat());
        tvAddress.setText(item.getPlace());
        // Distance and people count are shown as received, with only a unit appended and no
        // rounding.
        tvDistance.setText(item.getDistance() + "km");
        tvNum.setText(item.getPeopleNum() + "人");
        Double price;
        // Unit "1" multiplies the integer part of the price by the duration. For example, price
        // "12.5" with duration "2" gives 12 * 2.0 = 24.0. Any other unit uses the price unchanged.
        if ("1".equals(item.getUnit())) {
            price = Double.valueOf(item.getPrice()).intValue() * Double.valueOf(item.getDurationNew());
        } else {
            price = Double.valueOf(item.getPrice());
        }
        // Whole amounts drop the decimal, so 24.0 shows as ￥24 while 12.5 stays ￥12.5.
        if (price == price.intValue()) {
            tvPrice.setText("￥" + price.intValue());
        } else {
            tvPrice.setText("￥" + price);
        }
        tvType.setText(item.getClassificationName());
        if (TextUtils.isEmpty(item.getDescr())) {
            ivDescr.setVisibility(View.GONE);
            tvDescr.setVisibility(View.GONE);
        } else {
            ivDescr.setVisibility(View.VISIBLE);
            tvDescr.setVisibility(View.VISIBLE);
        }
        tvDescr.setText(item.getDescr());
        // Requirement codes, as the labels show, are "0" women only, "1" men only and "2" no
        // limit. Any other value leaves the limit icon and text as laid out.
        if ("0".equals(item.getGenderRequirements())) {
            imgLimit.setImageResource(R.drawable.onetouch_limit_woman);
            tvLimit.setText("仅限女性");
        } else if ("1".equals(item.getGenderRequirements())) {
            imgLimit.setImageResource(R.drawable.onetouch_limit_man);
            tvLimit.setText("仅限男性");
        } else if ("2".equals(item.getGenderRequirements())) {
            imgLimit.setImageResource(R.drawable.onetouch_no_limit);
            tvLimit.setText("男女不限");
        }
        imgWenlong.setImageResource(R.drawable.onetouch_whenlong);
        tvWhenlong.setText(item.getDurationNew() + "小时");
        // When this user already has an order, the button text changes to grabbed and no animation
        // runs.
        if (item.isExistOrder()) {
            tvQiang.setText("已抢");
            tvRobNum.setText("您已抢单，等待对方确认，可在订单中心查看");
        } else {
            // The owner sees the real applicant count from the server.
            if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(ownerUid)) {
                tvRobNum.setText("已有" + item.getApplyNum() + "人在抢");
            } else {
                // 按发布时长估算在抢人数
                long startTime = DateFormat.parseDateToMillis(item.getCreateTime());
                // For visitors, elapsed seconds since createTime divided by 8640 are added to the
                // applicant count. For example, a task posted 24 hours ago gives 86400 / 8640 =
                // 10, and with applyNum "3" the label reads 13.
                long diff = (System.currentTimeMillis() - startTime) / 1000 / (60 * 144);
                long num = diff + Integer.valueOf(item.getApplyNum());
                qiangAnim = AnimationUtils.loadAnimation(this,
                        R.anim.qiang_dan_anim);

                tvQiang.startAnimation(qiangAnim);
                qiangAnim.start();
                tvRobNum.setText("已有" + num + "人在抢，赶快加入！");
            }
        }

        // Runs last so that a task whose status is not "1" hides both panels, overriding what
        // onCreate chose from the intent.
        if (!"1".equals(item.getStatus())) {
            rlQiang.setVisibility(View.GONE);
            rlMySelf.setVisibility(View.GONE);
        } else {
            showMoreMenu();
        }

    }

    @OnClick(R.id.userIcon)
    void openUserCenter() {
        // Opens the poster's profile with their id passed as toUid. It does nothing before the
        // load and does nothing for anonymous tasks, even when the viewer is the poster.
        if (taskItem != null) {
            // 匿名任务不能查看发布者主页
            if (!"1".equals(taskItem.getAnonymous())) {
                Intent intent = new Intent(this, UserCenterActivity.class);
                intent.putExtra("toUid", taskItem.getUserInfo().getId());
                startActivityWithAnimation_FromRightEnter(intent);
            }
        }

    }

    // 抢单
    @OnClick(R.id.tvQiang)
    public void joinTask() {
        // 此处判断是否登录.若没有登录.直接跳转
        if (!mPrefManager.isLoggedIn()) {
            // joinTask checks in order and stops at the first failure: login, loaded details, an
            // existing order, the poster's avatar, the gender requirement, the user's own avatar
            // approval, then identity proof. Gender is checked only for requirement "0" or "1", by
            // comparing mPrefManager.getSex() with the code.
            startActivityWithAnimation_FromBottomEnter(new Intent(OneTouchDetailsActivity.this,
                    PhoneLoginActivity.class));
        } else if (taskItem == null) {
            // 详情尚未加载
            return;
        } else if (taskItem.isExistOrder()) {
            // A repeat tap after the grab was already recorded is refused here, before any request
            // is sent.
            ToastUtil.show(this, "您已经应邀过了，请等待对方同意");
        } else if (taskItem != null && TextUtils.isEmpty(taskItem.getUserInfo().getAvatar())) {
            // 对方没有头像时提示
            ToastUtil.show(this, "对方头像认证不合格，暂时不能邀约~");
        } else if (("0".equals(taskItem.getGenderRequirements())
                || "1".equals(taskItem.getGenderRequirements()))
                && !mPrefManager.getSex().equals(taskItem.getGenderRequirements())) {
            // 男女不限则不用判断性别
            ToastUtil.show(this, "性别与要求不符");
        } else if (!mPrefManager.isAvatarProved()) {
            // 若头像认证不通过弹窗提示
            new MyAlertDialog(
                    OneTouchDetailsActivity.this,
                    "温馨提示",
                    "您的头像审核中,通过后即可抢单",
                    "知道了", "");
        } else if (!"1".equals(mPrefManager.getIdProve())) {
            // 未完成身份认证提示
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("身份认证通过后，被选中的几率更大哦！")
                    .setNegativeButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // "Continue" sends the order even without identity proof. "Go verify"
                            // opens AuCenterActivity and does not apply.
                            dialog.dismiss();
                            applyTask();
                        }
                    })
                    .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(OneTouchDetailsActivity.this, AuCenterActivity.class);
                            startActivityWithAnimation_FromRightEnter(intent);
                        }
                    })
                    .show();
        } else {
            // 发送抢单
            applyTask();
        }
    }

    /**
     * Button on the owner panel. It opens OneTouchSelectObjActivity with taskId when logged in and
     * the login screen otherwise. It needs only taskId, not taskItem, so it works before the
     * details load.
     */
    @OnClick(R.id.btnMySelf)
    void chooseObject() {
        if (mPrefManager.isLoggedIn()) {
            Intent intent = new Intent(OneTouchDetailsActivity.this, OneTouchSelectObjActivity.class);
            intent.putExtra("taskId", taskId);
            startActivityWithAnimation_FromRightEnter(intent);
        } else {
            startActivityWithAnimation_FromBottomEnter(new Intent(OneTouchDetailsActivity.this,
                    PhoneLoginActivity.class));
        }

    }

    void applyTask() {
        showLoadingView();
        // Reads the user id from the PrefManager singleton rather than the inherited field. On
        // code 200 it only shows a toast, and the button text and taskItem stay as they were.
        // Other codes show the server's message. The loading view is hidden only while the
        // activity is not finishing, or on failure.
        RetrofitHelper.getInstance().getApi().addContactOrder(PrefManager.getInstance().getUserId(), taskId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!isFinishing()) {
                    hidnLoadingView();
                    if (response.isSuccessful() && response.body().getCode() == 200) {
                        ToastUtil.show(OneTouchDetailsActivity.this,
                                " 请等待对方同意，同意后将通过系统消息与短信进行提示");
                    } else if (response.isSuccessful()) {
                        ToastUtil.show(OneTouchDetailsActivity.this, response.body().getMsg());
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
