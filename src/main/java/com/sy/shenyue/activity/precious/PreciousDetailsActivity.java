/*
 * Shows one listing in full: the publisher's profile badges, price, subject, schedule, areas, an
 * optional voice clip, a photo carousel, and the publisher's reviews and tags. It also lets the
 * viewer follow, invite, chat, collect, report or delete. `onCreate` reads `taskId`, an optional
 * `PreciousInfo` and `userId` from the intent and binds any passed data straight away. Then
 * `initViews` starts an automatic refresh that calls `loadDetails`, plus `loadComments` when
 * `userId` is known. `loadDetails` replaces `preciousInfo` and rebinds it with the menu. The
 * shared fields `preciousInfo` and `userId` are read by every click handler, and the follow and
 * collect callbacks update `preciousInfo` in place.
 */
package com.sy.shenyue.activity.precious;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.BigPhotoActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.MoreEvaluationActivity;
import com.sy.shenyue.adapter.PersonalCommentAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.AccusationDialog;
import com.sy.shenyue.dialog.MyAlertDialog;
import com.sy.shenyue.dialog.ShareDialog;
import com.sy.shenyue.eventbus.UserCenterEven;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.EvaluateList;
import com.sy.shenyue.vo.OrderId;
import com.sy.shenyue.vo.PreciousDetails;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.widget.ScrollLinearLayoutManager;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.sy.shenyue.widget.TitleActionBar;
import com.sy.shenyue.widget.XCFlowLayout;
import com.sy.shenyue.widget.recyleview.ADInfo;
import com.sy.shenyue.widget.recyleview.ImageCycleView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreciousDetailsActivity extends BaseActivity {

    @InjectView(R.id.icv_ad)
    ImageCycleView icvAd;
    @InjectView(R.id.tv_name)
    TextView tvName;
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
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.userIcon)
    ImageView userIcon;
    @InjectView(R.id.tv_theme)
    TextView tvTheme;
    @InjectView(R.id.img_play)
    ImageView imgPlay;
    @InjectView(R.id.lyPlay)
    LinearLayout lyPlay;
    @InjectView(R.id.tv_second)
    TextView tvSecond;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    @InjectView(R.id.rl_play)
    RelativeLayout rlPlay;
    @InjectView(R.id.tvTtem)
    TextView tvTtem;
    @InjectView(R.id.xcfLy2)
    XCFlowLayout xcfLy2;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.ly_comment)
    LinearLayout lyComment;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.btn_guanzhu)
    ImageView btnGuanzhu;
    @InjectView(R.id.btn_appointment)
    Button btnAppointment;
    @InjectView(R.id.lyBottom)
    LinearLayout lyBottom;
    @InjectView(R.id.llTalk)
    LinearLayout llTalk;
    @InjectView(R.id.tvDate)
    TextView tvDate;
    @InjectView(R.id.tvCostType)
    TextView tvCostType;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.tvDescription)
    TextView tvDescription;
    @InjectView(R.id.tvBadCancelNum)
    TextView tvBadCancelNum;
    /**
     * Receives the review list from `loadComments` through `setNewData`.
     */
    PersonalCommentAdpter commentAdapter;
    @InjectView(R.id.vipIcon)
    ImageView vipIcon;
    @InjectView(R.id.vipCircle)
    ImageView vipCircle;
    @InjectView(R.id.ivEnterPrise)
    ImageView ivEnterPrise;
    /**
     * Holds the single voice player. Each play tap releases the old one and creates a new one, and
     * `onDestroy` releases the last.
     */
    MediaPlayer mediaPlayer;

    /**
     * The task id from the intent. It is sent with the details, collect, delete and report
     * requests.
     */
    String taskId;
    PreciousInfo preciousInfo;
    /**
     * The publisher's id. It comes from the intent or, when absent there, from the first bound
     * details. The self checks and the comment, follow and chat calls rely on it.
     */
    String userId;
    /**
     * Keeps the task-ended toast to one per screen, even though `bindData` runs again on every
     * refresh.
     */
    boolean taskEnded;
    AnimationDrawable voiceAnimation;
    /**
     * This handler is created with the activity, so its messages run on the main thread, and the
     * playback thread uses it to touch views. Code 200 means playback started. Code 100 means
     * loading the clip failed with an `IOException`.
     */
    Handler voiceHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // On failure, the handler releases the player and puts the still voice frame back.
                case 100:
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    if (voiceAnimation != null) {
                        voiceAnimation.stop();
                    }
                    imgPlay.setImageResource(R.drawable.voice_playing_f3);
                    break;
                // On start, the handler swaps in the animated voice drawable and keeps it in
                // `voiceAnimation`, so the stop paths can halt it later.
                case 200:
                    imgPlay.setImageResource(R.drawable.voice_from_icon);
                    voiceAnimation = (AnimationDrawable) imgPlay.getDrawable();
                    voiceAnimation.start();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_precious_details;
    }

    @Override
    public String getTitleText() {
        return "技能详情";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent carries `taskId` and `userId` as strings and the listing as a serialized
        // `PreciousInfo` under `data`. Any of them may be missing.
        taskId = getIntent().getStringExtra("taskId");
        preciousInfo = (PreciousInfo) getIntent().getSerializableExtra("data");
        userId = getIntent().getStringExtra("userId");
        initViews();
        // Data passed in the intent is shown at once, without the menu (`false`). The refresh
        // started in `initViews` later rebinds with server data and builds the menu.
        if (preciousInfo != null) {
            bindData(preciousInfo, false);
        }
    }

    private void initTitleActionBar(String status) {
        // Clearing the actions first stops repeated refreshes from stacking duplicate menu items.
        getTitleActionBar().removeAllActions();
        // an ended task viewed by its own publisher gets no menu
        if (!"2".equals(status) || !mPrefManager.isLoggedIn() || !mPrefManager.getUserId().equals(userId)) {
            getTitleActionBar().addAction(new TitleActionBar.ActionItem(R.drawable.dynamic_more_delete, new TitleActionBar.Action() {
                @Override
                public void action(View view) {
                    // The menu item is added even before details arrive, but tapping it does
                    // nothing while `preciousInfo` is null.
                    if (preciousInfo != null) {
                        // Each tap builds a fresh share dialog and wires its delete, report and
                        // collect rows.
                        ShareDialog dialog = new ShareDialog(PreciousDetailsActivity.this, userId,
                                Constant.SHARE_TYPE_SKILL, "shareValuable", taskId);
                        dialog.llDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletion asks for confirmation first. Only the positive button
                                // calls `deleteTask`.
                                AlertDialog.Builder builder = new AlertDialog.Builder(PreciousDetailsActivity.this);
                                builder.setMessage("确定要删除吗？");
                                builder.setPositiveButton(getString(R.string.commit), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        deleteTask();
                                    }
                                });
                                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        });

                        dialog.llReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The dialog is closed before the report dialog opens. The reason
                                // the viewer picks goes to `report`.
                                AccusationDialog reportDialog = new AccusationDialog(PreciousDetailsActivity.this);
                                reportDialog.setListener(new AccusationDialog.OnListener() {
                                    @Override
                                    public void onReasonSelected(String reason) {
                                        report(reason);
                                    }
                                });
                                reportDialog.show();
                            }
                        });
                        // The collect label is chosen each time the menu opens. An empty
                        // collection id means the listing is not collected. Because `collect` and
                        // `uncollect` update `preciousInfo`, the label reflects the last
                        // successful change. For example, after a successful collect the next open
                        // reads as uncollect.
                        if (TextUtils.isEmpty(preciousInfo.getCollectionTaskId())) {
                            dialog.tvConlletion.setText("收藏");
                        } else {
                            dialog.tvConlletion.setText("取消收藏");
                        }
                        dialog.llConlletion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The branch is decided again at tap time from the same field. The
                                // collection id, not `taskId`, is what `uncollect` sends.
                                if (TextUtils.isEmpty(preciousInfo.getCollectionTaskId())) {
                                    collect();
                                    dialog.dismiss();
                                } else {
                                    uncollect(preciousInfo.getCollectionTaskId());
                                    dialog.dismiss();
                                }
                            }
                        });
                        // Sharing is offered only for status "1", the same status under which
                        // `bindData` keeps the bottom action bar.
                        if (!"1".equals(status)) {
                            dialog.lyShare.setVisibility(View.GONE);
                        }
                        dialog.show();
                    }
                }
            }));
        }
    }

    @OnClick(R.id.userIcon)
    void openUserCenter() {
        // Nothing happens until listing data exists, because the publisher id is read from
        // `preciousInfo`'s user info.
        if (preciousInfo != null) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("toUid", preciousInfo.getUserInfo().getId());
            startActivityWithAnimation_FromRightEnter(intent);
        }
    }


    @OnClick(R.id.btn_appointment)
    void invite() {
        // The analytics event is recorded on every tap, before any check.
        MobclickAgent.onEvent(this, "precious_invited");

        // The checks run in a fixed order: login, self-invite, missing data, an existing order,
        // the gender requirement, the publisher's avatar and then the viewer's avatar approval.
        // The first check that fails decides the message.
        if (!mPrefManager.isLoggedIn()) {
            goToWithNoData(PhoneLoginActivity.class);
        } else if (mPrefManager.getUserId().equals(userId)) {
            ToastUtil.show(this, "自己不能邀约自己哦");
        } else if (preciousInfo == null) {
            return;
        } else if (preciousInfo != null && preciousInfo.isExistOrder()) {
            ToastUtil.show(this, "您已经应邀过了，请等待对方同意");
        } else if (!"0".equals(preciousInfo.getGenderRequirements()) && !"1".equals(preciousInfo.getGenderRequirements())
                || mPrefManager.getSex().equals(preciousInfo.getGenderRequirements())) {
            // This branch is reached when the requirement is neither "0" nor "1", or when the
            // viewer's sex equals it. For example, requirement "2" passes for anyone, while
            // requirement "0" with viewer sex "1" falls to the mismatch toast.
            if (preciousInfo != null && TextUtils.isEmpty(preciousInfo.getUserInfo().getAvatar())) {
                ToastUtil.show(this, "对方头像认证不合格，暂时不能邀约~");
            } else if (!mPrefManager.isAvatarProved()) {
                new MyAlertDialog(this, "温馨提示", "您的头像审核中,通过后即可下单", "知道了", "");
            } else {
                // Only after every check passes does the invite screen receive the whole listing.
                Intent intent = new Intent(this, PreciousInvitedActivity.class);
                intent.putExtra("preciousInfo", preciousInfo);
                startActivityWithAnimation_FromRightEnter(intent);
            }
        } else {
            ToastUtil.show(this, "性别与要求不符");
        }
    }

    @OnClick(R.id.llTalk)
    void startChat() {
        // Chat needs loaded data, a login and an approved avatar. It then opens a one-to-one
        // conversation keyed by the publisher's `userId`.
        if (preciousInfo != null) {
            if (!mPrefManager.isLoggedIn()) {
                goToWithNoData(PhoneLoginActivity.class);
            } else if (!mPrefManager.isAvatarProved()) {
                new MyAlertDialog(this, "温馨提示", "您的头像审核中,通过后即可下单", "知道了", "");
            } else {
                ChatActivity.navToChat(this, userId, TIMConversationType.C2C);
            }
        }
    }


    /**
     * The voice row and the comment block start hidden. `bindData` and `loadComments` reveal them
     * only when there is content.
     */
    void initViews() {
        rlPlay.setVisibility(View.GONE);
        lyComment.setVisibility(View.GONE);

        // The carousel's height is set from the screen width minus 20dp, converted to pixels.
        icvAd.getLayoutParams().height = MyUtils.getScreenWidth() - PxToDp.dpToPx(this, 20);
        commentAdapter = new PersonalCommentAdpter();
        ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(this);
        // Scrolling is turned off on this manager, so the comment list does not scroll on its own.
        manager.setScrollEnabled(false);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new SpaceItemDecoration(this));
        rvList.setAdapter(commentAdapter);

        // Every pull reloads the details. Comments reload only when the publisher id is known.
        // Only the comment callbacks end the refresh, so without a userId the indicator waits
        // until bindData fills it and calls loadComments, or until the details request fails.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDetails();
                if (!TextUtils.isEmpty(userId)) {
                    loadComments();
                }
            }
        });
        // `autoRefresh` fires the listener above, so the first server load goes through the same
        // path as a manual pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Replaces the flow layout's children with one styled label per tag. A null list leaves the
     * layout untouched, while an empty list clears it.
     */
    void addTagViews(XCFlowLayout flowLayout, List<String> tags) {
        if (tags != null) {
            flowLayout.removeAllViews();
            flowLayout.setHorizontalSpacing(PxToDp.dpToPx(this, 15));
            flowLayout.setVerticalSpacing(PxToDp.dpToPx(this, 15));
            flowLayout.removeAllViews();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The left and top margins are raw pixels, while the other spacings are converted from
            // dp.
            params.leftMargin = 5;
            params.rightMargin = PxToDp.dpToPx(this, 15);
            params.topMargin = 5;
            params.bottomMargin = PxToDp.dpToPx(this, 30);
            params.height = PxToDp.dpToPx(this, 30);
            for (int i = 0; i < tags.size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(tags.get(i));
                textView.setTextColor(ContextCompat.getColor(this, R.color.white_default));
                textView.setBackgroundResource(R.drawable.float_textview_red_border);
                textView.setPadding(PxToDp.dpToPx(this, 15), 0, PxToDp.dpToPx(this, 15), 0);
                textView.setGravity(Gravity.CENTER);
                flowLayout.addView(textView, params);
            }
        }
    }

    @OnClick(R.id.btn_guanzhu)
    public void toggleFollow() {
        // The checks mirror `invite`: login first, then a self-follow guard, and nothing happens
        // while data is missing.
        if (!mPrefManager.isLoggedIn()) {
            goToWithNoData(PhoneLoginActivity.class);
        } else if (mPrefManager.getUserId().equals(userId)) {
            ToastUtil.show(this, "自己不能关注自己");
        } else if (preciousInfo != null) {
            // The current follow state decides the action. Unfollowing needs confirmation, while
            // following happens at once.
            if (preciousInfo.isFollow()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要取消关注吗？");
                builder.setPositiveButton(getString(R.string.commit), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        unfollow();
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {
                follow();
            }
        }
    }


    @OnClick(R.id.tvMoreComment)
    public void tvMoreComment(View view) {
        // The more-reviews screen receives the publisher's id as `toUid`, which may still be null
        // before details load.
        Bundle bundle = new Bundle();
        bundle.putString("toUid", userId);
        goToWithData(MoreEvaluationActivity.class, bundle);
    }

    /**
     * 加载详情数据
     */
    void loadDetails() {
        // The request sends the logged-in user's id, location, city code and `taskId`. On code
        // 200, the nested valuable-task object replaces `preciousInfo` and is rebound with the
        // menu.
        RetrofitHelper.getInstance().getApi().getValuableTask(PrefManager.getInstance().getUserId(),
                mPrefManager.getLocation(),
                mPrefManager.getCityCode(), taskId).enqueue(new Callback<PreciousDetails>() {
            @Override
            public void onResponse(Call<PreciousDetails> call, Response<PreciousDetails> response) {
                // The response can arrive after the screen has started closing. Returning early
                // keeps the callback from updating views of a finishing activity.
                if (isFinishing()) {
                    return;
                }
                // An HTTP error shows nothing, and a network failure shows a toast. A successful
                // response with a code other than 200 shows the server's message.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    PreciousDetails details = response.body().getDatas();
                    preciousInfo = details.getEngagementValuableTask();
                    bindData(preciousInfo, true);
                } else if (response.isSuccessful()) {
                    ToastUtil.show(PreciousDetailsActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<PreciousDetails> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                ToastUtil.show(PreciousDetailsActivity.this, "网络异常，请稍后重试");
                // When `userId` is empty, no comment call is running to end the refresh, so this
                // path ends it.
                if (TextUtils.isEmpty(userId)) {
                    refreshLayout.finishRefresh(100);
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. `initActoinbar` is false for intent data
     * and true for server data, so the menu is built only once the server's status is known.
     */
    void bindData(PreciousInfo preciousInfo, boolean initActoinbar) {
        if (preciousInfo != null) {
            if (isFinishing()) {
            }
            // The first bind that fills `userId` also starts the comment load. Later refreshes
            // already have `userId`, so `onRefresh` loads the comments itself.
            if (TextUtils.isEmpty(userId)) {
                userId = preciousInfo.getUserInfo().getId();
                loadComments();
            }
            if (initActoinbar) {
                initTitleActionBar(preciousInfo.getStatus());
            }
            // Any status other than "1" hides the invite and chat bar. Status "2" also shows the
            // task-ended toast the first time only.
            if (!"1".equals(preciousInfo.getStatus())) {
                lyBottom.setVisibility(View.GONE);
                if (!taskEnded && "2".equals(preciousInfo.getStatus())) {
                    ToastUtil.show(this, "任务已结束");
                    taskEnded = true;
                }
            }
            ImageLoaderUtils.loadAvatar(this, userIcon, "http://media.example/" + preciousInfo.getUserInfo().getAvatar());
            // Gender "1" gets the boy style. Every other value, including null, gets the girl
            // style.
            if ("1".equals(preciousInfo.getUserInfo().getGender())) {
                llGender.setBackgroundResource(R.drawable.gender_boy_bg);
                ivGender.setImageResource(R.drawable.gender_boy);
            } else {
                llGender.setBackgroundResource(R.drawable.gender_girl_bg);
                ivGender.setImageResource(R.drawable.gender_girl);
            }
            // The VIP marks are only ever made visible here.
            if (preciousInfo.getUserInfo().isVip()) {
                vipIcon.setVisibility(View.VISIBLE);
                vipCircle.setVisibility(View.VISIBLE);
            }

            tvName.setText(preciousInfo.getUserInfo().getNickname());
            tvAge.setText(preciousInfo.getUserInfo().getAge());
            // Each badge compares against "1". Any other value hides it, and the car badge also
            // loads the car logo.
            if ("1".equals(preciousInfo.getUserInfo().getIdProve())) {
                ivIdentity.setVisibility(View.VISIBLE);
            } else {
                ivIdentity.setVisibility(View.GONE);
            }
            if ("1".equals(preciousInfo.getUserInfo().getCarProve())) {
                ivCar.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadImage(ivCar, "http://media.example/" + preciousInfo.getUserInfo().getCarLogo());
            } else {
                ivCar.setVisibility(View.GONE);
            }
            if ("1".equals(preciousInfo.getUserInfo().getCompanyProve())) {
                ivEnterPrise.setVisibility(View.VISIBLE);
            } else {
                ivEnterPrise.setVisibility(View.GONE);
            }
            if ("1".equals(preciousInfo.getUserInfo().getVideoProve())) {
                ivVideo.setVisibility(View.VISIBLE);
            } else {
                ivVideo.setVisibility(View.GONE);
            }

            tvPrice.setText(preciousInfo.getPriceByInt());
            tvTheme.setText(preciousInfo.getSubject());
            tvDistance.setText(preciousInfo.getDistance() + "km");
            // Unit "2" is priced per session. Every other unit is priced per hour.
            if ("2".equals(preciousInfo.getUnit())) {
                tvCostType.setText("元/次");
            } else {
                tvCostType.setText("元/小时");
            }
            // Viewers looking at their own listing get no follow or chat controls.
            if (mPrefManager.isLoggedIn() && mPrefManager.getUserId().equals(userId)) {
                btnGuanzhu.setVisibility(View.GONE);
                llTalk.setVisibility(View.GONE);
            }

            if (preciousInfo.isFollow()) {
                btnGuanzhu.setImageResource(R.drawable.follow_bg);
            } else {
                btnGuanzhu.setImageResource(R.drawable.unfollow_bg);
            }


            // The project names are joined with "、" and no trailing separator. For example, A, B
            // and C become "A、B、C". An empty or null list leaves the previous text in place.
            if (preciousInfo.getProjectList() != null && preciousInfo.getProjectList().size() > 0) {
                String projectName = "";
                for (int i = 0; i < preciousInfo.getProjectList().size(); i++) {
                    if (i == preciousInfo.getProjectList().size() - 1) {
                        projectName += preciousInfo.getProjectList().get(i).getProjectName();
                    } else {
                        projectName += preciousInfo.getProjectList().get(i).getProjectName() + "、";
                    }
                }
                tvTtem.setText(projectName);
            }

            // The schedule text is built in three steps: day type, hour range and then a gender
            // prefix. For example, dateType "2", min "1", max "99" and requirement "0" give "仅限女性
            // 周末假日,1小时-不限". An unknown dateType leaves the day part empty.
            String date = "";
            if ("1".equals(preciousInfo.getDateType())) {
                date = "工作日,";
            } else if ("2".equals(preciousInfo.getDateType())) {
                date = "周末假日,";
            } else if ("3".equals(preciousInfo.getDateType())) {
                date = "随时可约,";
            }

            // A maximum of "99" is shown as open-ended instead of as a range.
            if ("99".equals(preciousInfo.getMaxTime())) {
                date += preciousInfo.getMinTime() + "小时-不限";
            } else {
                date += preciousInfo.getMinTime() + "-" + preciousInfo.getMaxTime() + "小时";
            }

            if ("0".equals(preciousInfo.getGenderRequirements())) {
                date = "仅限女性 " + date;
            } else if ("1".equals(preciousInfo.getGenderRequirements())) {
                date = "仅限男性 " + date;
            } else if ("2".equals(preciousInfo.getGenderRequirements())) {
                date = "男女不限 " + date;
            }

            tvDate.setText(date);

            // The area names are joined with "/", for example A and B become "A/B". An online
            // listing then overwrites this text.
            if (preciousInfo.getAreaList() != null && preciousInfo.getAreaList().size() > 0) {
                StringBuilder areaName = new StringBuilder();
                for (int i = 0; i < preciousInfo.getAreaList().size(); i++) {
                    if (i == preciousInfo.getAreaList().size() - 1) {
                        areaName.append(preciousInfo.getAreaList().get(i));
                    } else {
                        areaName.append(preciousInfo.getAreaList().get(i) + "/");
                    }
                }
                tvAddress.setText(areaName.toString());
            }
            if ("1".equals(preciousInfo.getOnline())) {
                tvAddress.setText("线上邀约");
            }

            tvDescription.setText(preciousInfo.getDescr());


            // The voice row is shown only when a clip exists, with its length followed by two
            // quote marks.
            if (!TextUtils.isEmpty(preciousInfo.getVoiceUrl())) {
                rlPlay.setVisibility(View.VISIBLE);
                tvSecond.setText(preciousInfo.getVoiceDuration() + "''");
                lyPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap while the clip is playing only stops it. Otherwise any previous
                        // player is released, and a fresh one is created below.
                        // `IllegalStateException` from a released player is caught so the new
                        // player is still built.
                        if (mediaPlayer != null) {
                            try {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                    if (voiceAnimation != null) {
                                        voiceAnimation.stop();
                                        imgPlay.setImageResource(R.drawable.voice_playing_f3);
                                    }
                                    return;
                                } else {
                                    mediaPlayer.release();
                                    if (voiceAnimation != null) {
                                        voiceAnimation.stop();
                                        imgPlay.setImageResource(R.drawable.voice_playing_f3);
                                    }
                                }
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                // On completion, the still voice frame is restored.
                                voiceAnimation.stop();
                                imgPlay.setImageResource(R.drawable.voice_playing_f3);
                            }
                        });
                        // A local copy keeps the background thread working on this exact player,
                        // even if a later tap replaces the field.
                        final MediaPlayer player = mediaPlayer;
                        // `prepare` blocks while the clip loads, so it runs off the main thread.
                        // The outcome reaches the UI through `voiceHandler`.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    player.setDataSource("http://media.example/" + preciousInfo.getVoiceUrl());
                                    player.prepare();
                                    player.start();

                                    voiceHandler.sendEmptyMessage(200);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    voiceHandler.sendEmptyMessage(100);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                });
            } else {
                rlPlay.setVisibility(View.GONE);
            }
            // One carousel item is built per photo. The first item is flagged as video when a
            // video URL exists, so tapping it plays the video instead of opening the photo viewer
            // at that position.
            if (preciousInfo.getPhotoList() != null) {
                List<ADInfo> list = new ArrayList<>();
                for (int i = 0; i < preciousInfo.getPhotoList().size(); i++) {
                    ADInfo info = new ADInfo();
                    info.setImageUrl(preciousInfo.getPhotoList().get(i));
                    if (!TextUtils.isEmpty(preciousInfo.getVideoUrl()) && i == 0) {
                        info.setVideo(true);
                    }
                    list.add(info);
                    icvAd.setData(list, true, new ImageCycleView.ImageCycleViewListener() {
                        @Override
                        public void loadImage(String url, ImageView view) {
                            ImageLoaderUtils.loadImage(PreciousDetailsActivity.this, view, "http://media.example/" + url);
                        }

                        @Override
                        public void onImageClick(ADInfo info, int position, View imageView) {
                            if (info.isVideo()) {
                                PlayVideoActivity.startPlay(PreciousDetailsActivity.this, preciousInfo.getVideoUrl(), info.getImageUrl());
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", position);
                                bundle.putStringArrayList("imgdatas", (ArrayList<String>) preciousInfo.getPhotoList());
                                goToWithData(BigPhotoActivity.class, bundle);
                            }
                        }
                    });
                }
            }

            // The broken-appointment count is shown only when the server sends one.
            if (!TextUtils.isEmpty(preciousInfo.getBadCancelNum())) {
                tvBadCancelNum.setText("违约次数 " + preciousInfo.getBadCancelNum());
            }
        }
    }

    /**
     * 加载评价
     */
    void loadComments() {
        // Every response or failure ends the refresh indicator. On code 200, the adapter gets the
        // review list, and the comment block appears only if that list is non-empty.
        RetrofitHelper.getInstance().getApi().getEvaluateList(userId, "1", "1", "5").enqueue(new Callback<EvaluateList>() {
            @Override
            public void onResponse(Call<EvaluateList> call, Response<EvaluateList> response) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh(100);
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    EvaluateList data = response.body().getDatas();
                    commentAdapter.setNewData(data.getEvaluateList());
                    if (data.getEvaluateList() != null && data.getEvaluateList().size() > 0) {
                        lyComment.setVisibility(View.VISIBLE);
                    }
                    // Tags come from the same response. The flow layout is hidden when there are
                    // none, and otherwise filled with the tag names.
                    if (data.getUserTagList() != null && data.getUserTagList().size() > 0) {
                        xcfLy2.setVisibility(View.VISIBLE);
                        List<String> tags = new ArrayList<>();
                        for (int i = 0; i < data.getUserTagList().size(); i++) {
                            tags.add(data.getUserTagList().get(i).getTagName());
                            addTagViews(xcfLy2, tags);
                        }
                    } else {
                        xcfLy2.setVisibility(View.GONE);
                    }
                } else if (response.isSuccessful()) {
                    ToastUtil.show(PreciousDetailsActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<EvaluateList> call, Throwable t) {
                refreshLayout.finishRefresh(100);
            }
        });
    }

    /**
     * 关注
     */
    void follow() {
        // Follows the publisher (`userId`) as the logged-in user. The loading view is hidden on
        // every outcome.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().followUser(PrefManager.getInstance().getUserId(), userId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // Updating `preciousInfo` keeps `toggleFollow` in step, so the next tap
                        // asks to unfollow.
                        preciousInfo.setFollow(true);
                        btnGuanzhu.setImageResource(R.drawable.follow_bg);
                        ToastUtil.show(PreciousDetailsActivity.this, "关注成功");
                    } else {
                        ToastUtil.show(PreciousDetailsActivity.this, "" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    /**
     * 取消关注
     */
    void unfollow() {
        // The mirror of `follow`: on success, the flag and icon switch back to not-following.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().unfollowUser(PrefManager.getInstance().getUserId(), userId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        preciousInfo.setFollow(false);
                        btnGuanzhu.setImageResource(R.drawable.unfollow_bg);
                        ToastUtil.show(PreciousDetailsActivity.this, "取消成功");
                    } else {
                        ToastUtil.show(PreciousDetailsActivity.this, "" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    void collect() {
        showLoadingView();
        // Collects this task. The returned collection id is stored on `preciousInfo`, which is
        // what makes the menu offer uncollect next time.
        RetrofitHelper.getInstance().getApi().addCollectionTask(mPrefManager.getUserId(), taskId, "1").enqueue(new Callback<OrderId>() {
            @Override
            public void onResponse(Call<OrderId> call, Response<OrderId> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        preciousInfo.setCollectionTaskId(response.body().getDatas().getCollectionTaskId());
                        ToastUtil.show(PreciousDetailsActivity.this, "收藏成功");
                    } else {
                        ToastUtil.show(PreciousDetailsActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderId> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    /**
     * The parameter is the collection id read from `preciousInfo`, not the task id field it
     * shadows.
     */
    void uncollect(String taskId) {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().deleteCollectionTask(mPrefManager.getUserId(), taskId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(PreciousDetailsActivity.this, "取消收藏成功");
                        // Clearing the id makes the menu offer collect again.
                        preciousInfo.setCollectionTaskId(null);
                    } else {
                        ToastUtil.show(PreciousDetailsActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    void deleteTask() {
        showLoadingView();
        // Ends the task on the server. On success, it posts a `UserCenterEven` on the default
        // `EventBus` and closes the screen.
        RetrofitHelper.getInstance().getApi().endValuableTask(mPrefManager.getUserId(), taskId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        EventBus.getDefault().post(new UserCenterEven(""));
                        ToastUtil.show(PreciousDetailsActivity.this, "删除成功");
                        finish();
                    } else {
                        ToastUtil.show(PreciousDetailsActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    void report(String msg) {
        showLoadingView();
        // Reports the task with the chosen reason text and `taskId`. The result is shown only as a
        // toast.
        RetrofitHelper.getInstance().getApi().reportUser(mPrefManager.getUserId(), "4",
                msg,
                taskId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(PreciousDetailsActivity.this, "举报成功");
                    } else {
                        ToastUtil.show(PreciousDetailsActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The last player is released with the screen, and the field is cleared.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
