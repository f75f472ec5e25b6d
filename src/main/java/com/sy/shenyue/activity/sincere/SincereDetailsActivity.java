/*
 * Shows one task's details screen. It binds any task data passed in the intent at once, then
 * reloads the task from the server through fetchDetails and rebinds each result with bindSincere,
 * which also builds the title menu, photo grid and voice clip. sincereInfo is the shared state:
 * the invite, follow, collection and menu handlers read it, and the follow and collection
 * callbacks change it in place until the next reload replaces it. userId comes from the intent or,
 * when absent, from the first bound task, and it keys the evaluation list that fetchEvaluates
 * loads. Pull to refresh repeats both requests, and voice playback runs on a worker thread that
 * reports back through playHandler.
 */
package com.sy.shenyue.activity.sincere;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.BigPhotoActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.MoreEvaluationActivity;
import com.sy.shenyue.adapter.PersonalCommentAdpter;
import com.sy.shenyue.adapter.ShowPictureAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.AccusationDialog;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.dialog.ShareDialog;
import com.sy.shenyue.eventbus.UserCenterEven;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.EvaluateList;
import com.sy.shenyue.vo.OrderId;
import com.sy.shenyue.vo.SincereDetails;
import com.sy.shenyue.vo.SincereInfo;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.ScrollLinearLayoutManager;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.sy.shenyue.widget.TitleActionBar;
import com.sy.shenyue.widget.XCFlowLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SincereDetailsActivity extends BaseActivity {

    /**
     * Photo grid adapter. bindPhotoList gives it at most the first three photos, and bindSincere
     * replaces its click listener on every bind.
     */
    ShowPictureAdpter pictureAdapter;
    @InjectView(R.id.rv_img) RecyclerView rvImg;
    @InjectView(R.id.userName) TextView userName;
    @InjectView(R.id.ivGender) ImageView ivGender;
    @InjectView(R.id.tvAge) TextView tvAge;
    @InjectView(R.id.llGender) LinearLayout llGender;
    @InjectView(R.id.ivIdentity) ImageView ivIdentity;
    @InjectView(R.id.ivVideo) ImageView ivVideo;
    @InjectView(R.id.ivCar) ImageView ivCar;
    @InjectView(R.id.tvPayStyle) TextView tvPayStyle;
    @InjectView(R.id.tvDateInfo) TextView tvDateInfo;
    @InjectView(R.id.tvAdress) TextView tvAdress;
    @InjectView(R.id.tvRule) TextView tvRule;
    @InjectView(R.id.lyRule) LinearLayout lyRule;
    @InjectView(R.id.tvTime) TextView tvTime;
    @InjectView(R.id.tvDateGender) TextView tvDateGender;
    @InjectView(R.id.img_play) ImageView imgPlay;
    /**
     * Evaluation list adapter, whose data fetchEvaluates replaces on each successful load.
     */
    PersonalCommentAdpter commentAdapter;
    @InjectView(R.id.lyPlayRecording) RelativeLayout lyPlayRecording;

    @InjectView(R.id.tv_second) TextView tvSecond;
    @InjectView(R.id.tvDistance) TextView tvDistance;
    /**
     * Taken from imgPlay's drawable when playHandler gets 200. A tap, completion or a 100 for the
     * current player stops it, and it stays null until the first playback starts.
     */
    AnimationDrawable voiceAnimation;
    /**
     * Current voice player, or null. A tap that finds it idle releases and replaces it, a 100
     * carrying it releases and clears it, and onDestroy releases it.
     */
    MediaPlayer mediaPlayer;
    @InjectView(R.id.userIcon) ImageView userIcon;
    /**
     * Kept so bindPhotoList can remove the previous decoration before adding one for the new span
     * count. Without the removal each rebind would add another spacing decoration and the gaps
     * would grow.
     */
    RecyclerView.ItemDecoration gridDecoration;
    @InjectView(R.id.xcfLy2) XCFlowLayout xcfLy2;
    @InjectView(R.id.rv_list) RecyclerView rvList;
    @InjectView(R.id.ly_comment) LinearLayout lyComment;

    /**
     * Task owner's id, from the intent extra or filled in by bindSincere from the first bound
     * task. The self checks, follow calls, evaluation request and MoreEvaluationActivity all use
     * it.
     */
    String userId;
    String taskId;
    /**
     * Task being shown: first the intent's "data" extra, then each successful fetchDetails result.
     * Handlers read it when they run, not when they were set up.
     */
    SincereInfo sincereInfo;
    @InjectView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @InjectView(R.id.btn_guanzhu) ImageView btnGuanzhu;
    @InjectView(R.id.btn_appointment) Button btnAppointment;
    @InjectView(R.id.tv_description) TextView tvDescription;
    @InjectView(R.id.LyBottom) LinearLayout LyBottom;
    @InjectView(R.id.imgGift) ImageView imgGift;
    @InjectView(R.id.tvGiftNum) TextView tvGiftNum;
    @InjectView(R.id.rlGift) RelativeLayout rlGift;
    @InjectView(R.id.tvBadCancelNum) TextView tvBadCancelNum;
    @InjectView(R.id.tvDateTime) TextView tvDateTime;
    @InjectView(R.id.vipIcon) ImageView vipIcon;
    @InjectView(R.id.vipCircle) ImageView vipCircle;

    // 200: playback started, 100: playback failed
    Handler playHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 200:
                    imgPlay.setImageResource(R.drawable.voice_from_new_icon);
                    // The cast works only while voice_from_new_icon is an AnimationDrawable
                    // resource.
                    voiceAnimation = (AnimationDrawable) imgPlay.getDrawable();
                    voiceAnimation.start();
                    break;

                case 100:
                    // A failure from an older player is dropped. For example, a first tap creates
                    // player A and a second tap, while A is still preparing, releases A and
                    // creates B. When A's thread then sends 100 with A, msg.obj is A and
                    // mediaPlayer is B, so B is left alone.
                    if (msg.obj != mediaPlayer) {
                        break;
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    if (voiceAnimation != null) {
                        voiceAnimation.stop();
                    }
                    // Back to the still icon, the same frame the tap and completion handlers
                    // restore.
                    imgPlay.setImageResource(R.drawable.voice_playing_new_f3);
                    break;

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_sincere_details;
    }

    @Override
    public String getTitleText() {
        return "技能详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // taskId is needed by every request here. "data" and "userId" may be absent; the screen
        // then waits for fetchDetails, and bindSincere fills userId.
        taskId = getIntent().getStringExtra("taskId");
        sincereInfo = (SincereInfo) getIntent().getSerializableExtra("data");
        userId = getIntent().getStringExtra("userId");
        // initViews must run before any bind, because bindSincere uses both adapters it creates.
        initViews();

        // The intent copy is bound with hasMoreInfo false, so the title menu is built only from
        // server data.
        if (sincereInfo != null) {
            bindSincere(sincereInfo, false);
        }
        // initViews has already called autoRefresh, whose listener also calls fetchDetails. Every
        // result goes through bindSincere, so the order in which they arrive only decides which
        // data stays on screen.
        fetchDetails();

    }
    void initViews() {
        // The voice row and comment area start hidden; bindSincere and fetchEvaluates show them
        // only when there is data.
        lyPlayRecording.setVisibility(View.GONE);
        lyComment.setVisibility(View.GONE);
        ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(this);
        // The comment list does not scroll on its own, so the page around it does the scrolling.
        // rvImg turns off nested scrolling below for the same effect.
        manager.setScrollEnabled(false);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new SpaceItemDecoration(this));
        commentAdapter = new PersonalCommentAdpter();
        rvList.setAdapter(commentAdapter);

        pictureAdapter = new ShowPictureAdpter();
        // Four columns is only the start; bindPhotoList swaps in a manager with one to three
        // columns.
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        rvImg.setAdapter(pictureAdapter);
        rvImg.setNestedScrollingEnabled(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                fetchDetails();
                // Evaluations need the owner's id. While it is empty the refresh skips them, and
                // bindSincere loads them once it learns userId.
                if (!TextUtils.isEmpty(userId)) {
                    fetchEvaluates();
                }
            }
        });
        // autoRefresh shows the refresh header and runs the listener above. Opening the screen
        // therefore requests the details, and the evaluations too when userId is already known.
        refreshLayout.autoRefresh();
    }

    /**
     * Clears xcfLy2 and adds one styled TextView per tag, in list order. A null list leaves the
     * current tags in place; an empty list clears them.
     */
    void showTags(XCFlowLayout xcfLy2, List<String> tagList) {
        if (tagList != null) {
            xcfLy2.removeAllViews();
            xcfLy2.setHorizontalSpacing(PxToDp.dpToPx(this, 15));
            xcfLy2.setVerticalSpacing(PxToDp.dpToPx(this, 15));
            // One LayoutParams object is shared by every tag view. leftMargin and topMargin are 5
            // raw pixels, while the other sizes are converted with PxToDp.dpToPx.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = PxToDp.dpToPx(this, 15);
            layoutParams.topMargin = 5;
            layoutParams.bottomMargin = PxToDp.dpToPx(this, 30);
            layoutParams.height = PxToDp.dpToPx(this, 30);

            for (int i = 0; i < tagList.size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(tagList.get(i));
                textView.setTextColor(ContextCompat.getColor(this, R.color.white_default));
                textView.setBackgroundResource(R.drawable.float_textview_red_border);
                textView.setPadding(PxToDp.dpToPx(this, 15), 0, PxToDp.dpToPx(this, 15), 0);
                textView.setGravity(Gravity.CENTER);
                xcfLy2.addView(textView, layoutParams);
            }

        }
    }


    /**
     * Rebuilds the title bar's one menu action. removeAllActions runs first so repeated binds do
     * not stack actions. status is fixed when the action is built, while sincereInfo is read when
     * the action is tapped.
     */
    private void setupTitleActions(String status) {
        getTitleActionBar().removeAllActions();
        // The menu is left out only when status is "2", the viewer is logged in and the viewer is
        // the owner. For example, the owner of a status "1" task still gets it, and so does any
        // other viewer of a status "2" task. The id comparison runs only for logged-in viewers.
        if (!"2".equals(status) || !mPrefManager.isLoggedIn() || !mPrefManager.getUserId().equals(userId)) {
            getTitleActionBar().addAction(new TitleActionBar.ActionItem(R.drawable.dynamic_more_delete, new TitleActionBar.Action() {
                @Override
                public void action(View view) {
                    // Before any task data is bound, a tap does nothing.
                    if (sincereInfo != null) {
                        // A logged-out viewer is sent to phone login instead of the dialog.
                        if (!mPrefManager.isLoggedIn()) {
                            goToWithNoData(PhoneLoginActivity.class);
                        } else {
                            final ShareDialog dialog = new ShareDialog(SincereDetailsActivity.this, userId, Constant.SHARE_TYPE_SKILL, "shareSincere", taskId);
                            // Delete closes the share dialog and asks for confirmation in an
                            // AlertDialog before calling deleteTask.
                            dialog.llDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SincereDetailsActivity.this);
                                    builder.setMessage("确定要删除吗？");
                                    builder.setPositiveButton(getString(R.string.commit), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            deleteTask();
                                        }
                                    });
                                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    //参数都设置完成了，创建并显示出来
                                    builder.create().show();

                                }
                            });
                            // Report opens AccusationDialog, and reportTask sends the reason the
                            // viewer picks.
                            dialog.llReport.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    AccusationDialog dialog1 = new AccusationDialog(SincereDetailsActivity.this);
                                    dialog1.setListener(new AccusationDialog.OnListener() {
                                        @Override
                                        public void onReasonSelected(String reason) {
                                            reportTask(reason);
                                        }
                                    });
                                    dialog1.show();
                                }
                            });
                            // The label shows the state when the dialog opens; an empty
                            // collectionTaskId means the task is not collected.
                            if (TextUtils.isEmpty(sincereInfo.getCollectionTaskId())) {
                                dialog.tvConlletion.setText("收藏");
                            } else {
                                dialog.tvConlletion.setText("取消收藏");
                            }
                            dialog.llConlletion.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Checked again at click time, so the action follows any
                                    // change that collectTask or cancelCollection made to
                                    // sincereInfo.
                                    if (TextUtils.isEmpty(sincereInfo.getCollectionTaskId())) {
                                        collectTask();
                                        dialog.dismiss();
                                    } else {
                                        cancelCollection(sincereInfo.getCollectionTaskId());
                                        dialog.dismiss();
                                    }
                                }
                            });
                            // The share row is shown only for status "1", as captured when this
                            // action was built.
                            if (!"1".equals(status)) {
                                dialog.lyShare.setVisibility(View.GONE);
                            }
                            dialog.show();
                        }
                    }
                }
            }));

        }
    }

    /**
     * The checks run in order, and the first failure shows its toast and stops: login, self, an
     * existing order, the gender requirement, the other user's avatar, then the viewer's own
     * avatar proof. After the self check, nothing happens while sincereInfo is null. A gender
     * requirement of "0" or "1" must equal the viewer's stored sex, so getSex must use the same
     * "0"/"1" codes. "2" or any other value adds no restriction.
     */
    @OnClick(R.id.btn_appointment)
    void btn_appointment() {
        // The event is logged before any check, so refused taps are counted too.
        MobclickAgent.onEvent(this, "sincere_invited");
        if (!mPrefManager.isLoggedIn()) {
            goToWithNoData(PhoneLoginActivity.class);
        } else if (mPrefManager.getUserId().equals(userId)) {
            ToastUtil.show(this, "自己不能邀请自己哦~");
        } else if (sincereInfo == null) {
            return;
        } else if (sincereInfo != null && sincereInfo.isExistOrder()) {
            ToastUtil.show(this, "您已经应邀过了，请等待对方同意");
        } else if (("0".equals(sincereInfo.getGenderRequirements()) || "1".equals(sincereInfo.getGenderRequirements())) && !mPrefManager.getSex().equals(sincereInfo.getGenderRequirements())) {
            ToastUtil.show(this, "性别与要求不符");
        } else if (sincereInfo != null && TextUtils.isEmpty(sincereInfo.getUserInfo().getAvatar())) {
            ToastUtil.show(this, "对方头像认证不合格，暂时不能邀约~");
        } else if (!mPrefManager.isAvatarProved()) {
            ToastUtil.show(this, "您未进行头像认证，会降低邀约成功率，请头像认证后，再进行邀约");
        } else {
            showInviteConfirmDialog();
        }
    }

    /**
     * Confirm starts SincereInvitedActivity and then closes the dialog, and cancel only closes it.
     * Nothing is sent to the server here.
     */
    void showInviteConfirmDialog() {
        final CommonDialog dialog = new CommonDialog(SincereDetailsActivity.this);
        dialog.getContentView().setText("如确认应邀请准时赴约\n否则将会对您的信誉值产生影响，这样会严重影响以后的邀约");
        dialog.getCancelButton().setText("取消");
        dialog.getConfirmButton().setText("确定");
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInvitedActivity();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    void startInvitedActivity() {
        Intent intent = new Intent(this, SincereInvitedActivity.class);
        // The invited screen gets the whole current sincereInfo under "sincereInfo", including any
        // follow or collection changes made on this screen.
        intent.putExtra("sincereInfo", sincereInfo);
        startActivityWithAnimation_FromRightEnter(intent);
    }

    /**
     * The current state comes from sincereInfo.isFollow, which followUser and unfollowUser flip on
     * success. Following runs at once, while unfollowing asks first. While sincereInfo is null
     * only the self-check toast can appear.
     */
    @OnClick(R.id.btn_guanzhu)
    public void toggleFollow() {
        if (mPrefManager.getUserId().equals(userId)) {
            ToastUtil.show(this, "自己不能关注自己");
        } else if (sincereInfo != null) {
            if (sincereInfo.isFollow()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要取消关注吗？");
                builder.setPositiveButton(getString(R.string.commit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        unfollowUser();
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                //参数都设置完成了，创建并显示出来
                builder.create().show();
            } else {
                followUser();
            }
        }
    }

    @OnClick(R.id.tvMoreComment)
    public void tvMoreComment(View view) {
        // MoreEvaluationActivity gets the owner's id under "toUid"; before userId is known that
        // extra is null.
        Bundle bundle=new Bundle();
        bundle.putString("toUid",userId);
        goToWithData(MoreEvaluationActivity.class,bundle);
    }

    /**
     * Requests the task with the viewer's id, location and city code. A 200 replaces sincereInfo
     * and rebinds with hasMoreInfo true, any other code shows the server message, and a failed
     * call only ends the refresh.
     */
    void fetchDetails() {
        RetrofitHelper.getInstance().getApi()
                .getSincereTask(PrefManager.getInstance().getUserId(),
                        PrefManager.getInstance().getLocation(),
                        mPrefManager.getCityCode(),taskId)
                .enqueue(new Callback<SincereDetails>() {
                    @Override
                    public void onResponse(Call<SincereDetails> call, Response<SincereDetails> response) {
                        // A response can arrive while the screen is closing; returning early keeps
                        // it from touching views then.
                        if (isFinishing()) {
                            return;
                        }
                        // Ends the pull to refresh after a 100 ms delay. fetchEvaluates does the
                        // same, so whichever response comes first ends it.
                        refreshLayout.finishRefresh(100);
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            SincereDetails details = response.body().getDatas();
                            // The previous sincereInfo is dropped here, so follow or collection
                            // changes made on this screen give way to the server's values.
                            sincereInfo = details.getEngagementSincereTask();
                            bindSincere(sincereInfo, true);
                        } else if (response.isSuccessful()) {
                            ToastUtil.show(SincereDetailsActivity.this, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<SincereDetails> call, Throwable t) {
                        refreshLayout.finishRefresh(100);
                    }
                });
    }

    /**
     * Lets the status "2" toast show once per screen, even though bindSincere runs for the intent
     * data and for every reload.
     */
    boolean taskEndedShown;

    /**
     * Copies one task into the views, and hasMoreInfo gates the title menu. Most views are
     * overwritten on each call, but some branches only hide a view or only set text when a value
     * is present, so earlier state carries over in those places.
     */
    void bindSincere(final SincereInfo info, boolean hasMoreInfo) {
        if (info == null || isFinishing()) {
            return;
        }

        // Only the first bind without an intent userId takes the owner's id and loads evaluations;
        // later binds find userId set and skip this.
        if (TextUtils.isEmpty(userId)) {
            userId = info.getUserInfo().getId();
            fetchEvaluates();
        }

        if (hasMoreInfo) {
            setupTitleActions(info.getStatus());
        }

        // Any status other than "1" hides the invite button, and nothing in this class shows it
        // again, so it stays hidden across reloads.
        if (!"1".equals(info.getStatus())) {
            btnAppointment.setVisibility(View.GONE);
            if (!taskEndedShown && "2".equals(info.getStatus())) {
                ToastUtil.show(this, "任务已结束");
                taskEndedShown = true;
            }
        }
        // Image paths from the server are joined to Constant.BASE_IMG_URL, here and for the car
        // logo, gift image and voice clip.
        ImageLoaderUtils.loadAvatar(this, userIcon, Constant.BASE_IMG_URL + info.getUserInfo().getAvatar());
        // Gender "1" picks the boy style; every other value, null included, picks the girl style.
        if ("1".equals(info.getUserInfo().getGender())) {
            llGender.setBackgroundResource(R.drawable.gender_boy_bg);
            ivGender.setImageResource(R.drawable.gender_boy);
        } else {
            llGender.setBackgroundResource(R.drawable.gender_girl_bg);
            ivGender.setImageResource(R.drawable.gender_girl);
        }
        if (info.getUserInfo().isVip()) {
            vipIcon.setVisibility(View.VISIBLE);
            vipCircle.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
            vipCircle.setVisibility(View.GONE);
        }
        userName.setText(info.getUserInfo().getNickname());
        tvAge.setText(info.getUserInfo().getAge());

        if ("1".equals(info.getUserInfo().getIdProve())) {
            ivIdentity.setVisibility(View.VISIBLE);
        } else {
            ivIdentity.setVisibility(View.GONE);
        }
        if ("1".equals(info.getUserInfo().getCarProve())) {
            ivCar.setVisibility(View.VISIBLE);
            // The car logo is loaded only when the car badge is shown.
            ImageLoaderUtils.loadImage(ivCar, Constant.BASE_IMG_URL + info.getUserInfo().getCarLogo());
        } else {
            ivCar.setVisibility(View.GONE);

        }
        if ("1".equals(info.getUserInfo().getVideoProve())) {
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }
        // Pay types "0", "1" and "2" map to three labels; any other value leaves the previous
        // text.
        if ("0".equals(info.getPayType())) {
            tvPayStyle.setText("我买单");
        } else if ("1".equals(info.getPayType())) {
            tvPayStyle.setText("你买单");
        } else if ("2".equals(info.getPayType())) {
            tvPayStyle.setText("AA制");
        }
        tvDateInfo.setText(info.getSubject());
        tvAdress.setText(info.getTaskTypeName() + "," + info.getPlace());

        // Date types "1" to "3" put a fixed label before the times, and anything else uses the
        // specified date. For example, type "2" with times 18:00 and 20:00 shows "周末假日
        // 18:00-20:00".
        if ("1".equals(info.getDateType())) {
            tvTime.setText("工作日 "  + info.getBeginTime() + "-" + info.getEndTime());
        } else if ("2".equals(info.getDateType())) {
            tvTime.setText("周末假日 " + info.getBeginTime() + "-" + info.getEndTime());
        } else if ("3".equals(info.getDateType())) {
            tvTime.setText("随时可约 " + info.getBeginTime() + "-" + info.getEndTime());
        } else {
            tvTime.setText(info.getSpecifiedDateFormat() + " " + info.getBeginTime() + "-" + info.getEndTime());
        }
        // Gender requirement "0" means women only, "1" men only and "2" either. The same codes
        // drive the check in btn_appointment.
        if ("0".equals(info.getGenderRequirements())) {
            tvDateGender.setText("仅限女性 " + info.getPeopleNum() + "人");
        } else if ("1".equals(info.getGenderRequirements())) {
            tvDateGender.setText("仅限男性 " + info.getPeopleNum() + "人");
        } else if ("2".equals(info.getGenderRequirements())) {
            tvDateGender.setText("男女不限 " + info.getPeopleNum() + "人");
        }

        // Hidden when the viewer owns the task and not shown again by later binds, though its icon
        // is still updated below.
        if (mPrefManager.getUserId().equals(info.getUserInfo().getId())) {
            btnGuanzhu.setVisibility(View.GONE);
        }
        if (info.isFollow()) {
            btnGuanzhu.setImageResource(R.drawable.follow_bg);
        } else {
            btnGuanzhu.setImageResource(R.drawable.unfollow_bg);
        }

        bindPhotoList(info);

        // Replaced on every bind. Because it captures info, BigPhotoActivity gets this task's full
        // photo list and the tapped index. The grid shows the first three photos, so position 2
        // opens the third photo of the full list.
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("imgdatas", (ArrayList<String>) info.getPhotoList());
                goToWithData(BigPhotoActivity.class,bundle);
            }
        });

        // With a voice URL the clip row is shown and wired. Without one only the icon and seconds
        // are hidden, and lyPlayRecording keeps the visibility set by initViews or an earlier
        // bind.
        if (!TextUtils.isEmpty(info.getVoiceUrl())) {
            lyPlayRecording.setVisibility(View.VISIBLE);
            // Two apostrophes follow the duration as a seconds mark, so 12 shows as 12''.
            tvSecond.setText(info.getVoiceDuration() + "''");
            lyPlayRecording.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a playing clip stops it and keeps the player; the next tap releases
                    // that player and starts a new one from the beginning. Taps therefore go play,
                    // stop, then play again from the start.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            if (voiceAnimation != null) {
                                voiceAnimation.stop();
                                imgPlay.setImageResource(R.drawable.voice_playing_new_f3);
                            }
                            return;
                        }
                        mediaPlayer.release();
                        if (voiceAnimation != null) {
                            voiceAnimation.stop();
                            imgPlay.setImageResource(R.drawable.voice_playing_new_f3);
                        }
                    }
                    // Each playback gets a new player. mediaPlayer points to it before the thread
                    // starts, and playHandler's 100 check compares against it.
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Completion stops the animation and restores the still icon, and the
                            // player is kept until the next tap or onDestroy.
                            voiceAnimation.stop();
                            imgPlay.setImageResource(R.drawable.voice_playing_new_f3);
                        }
                    });
                    // prepare() blocks while loading the remote file, so setDataSource, prepare
                    // and start run on a new thread. The result goes back through playHandler as
                    // 200 or 100. IOException and IllegalStateException are caught, and a 100
                    // carries its player so only the current one is released.
                    final MediaPlayer player = mediaPlayer;
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                player.setDataSource(Constant.BASE_IMG_URL + info.getVoiceUrl());
                                player.prepare();
                                player.start();
                                playHandler.sendEmptyMessage(200);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                playHandler.obtainMessage(100, player).sendToTarget();
                            } catch (IllegalStateException ex) {
                                ex.printStackTrace();
                                playHandler.obtainMessage(100, player).sendToTarget();
                            }
                        }
                    }.start();
                }
            });
        } else {
            imgPlay.setVisibility(View.INVISIBLE);
            tvSecond.setVisibility(View.INVISIBLE);
        }

        // Time text from the server, shown as given.
        tvDateTime.setText(info.getTimeStr());

        // Set only while the view is empty, so the first bound value stays through reloads; that
        // is the intent copy's value when there is one. For example, a first value of "3.2" shows
        // 3.2km, and a later 3.5 is not shown.
        if (TextUtils.isEmpty(tvDistance.getText().toString())) {
            tvDistance.setText(info.getDistance() + "km");
        }

        String address = "";
        if (!TextUtils.isEmpty(info.getPlace())) {
            address = info.getPlace();
        }
        if (!TextUtils.isEmpty(info.getAddress())) {
            if (TextUtils.isEmpty(address)) {
                address = info.getAddress();
            } else {
                address += "," + info.getAddress();
            }
        }
        tvDescription.setText(info.getDescr());
        // Each rule description is followed by a space, so rules "a" and "b" give "a b ".
        if (info.getRuleList() != null && info.getRuleList().size() > 0) {
            lyRule.setVisibility(View.VISIBLE);
            String rules = "";
            for (int i = 0; i < info.getRuleList().size(); i++) {
                rules +=info.getRuleList().get(i).getDescr()+" ";
            }
            tvRule.setText(rules);
        }else{
            lyRule.setVisibility(View.GONE);
        }
        // 礼物
        if (TextUtils.isEmpty(info.getGiftNum())){
            rlGift.setVisibility(View.GONE);
        }else {
            imgGift.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(this, imgGift, Constant.BASE_IMG_URL+info.getGiftUrl());
            tvGiftNum.setText("x"+info.getGiftNum());
        }
        LogUtil.debug("mine","Constant.BASE_IMG_URL + sincereInfo.getGiftUrl()========="+Constant.BASE_IMG_URL + info.getGiftUrl());

        // 违约次数
        if (!TextUtils.isEmpty(info.getBadCancelNum())) {
            tvBadCancelNum.setText("违约记录 " + info.getBadCancelNum());
        }

    }

    /**
     * Sizes the photo grid and the voice tile together. imgWidth is a quarter of the screen width
     * less 60dp; on a 1080 px screen at density 3 that is (1080 - 180) / 4 = 225 px.
     * lyPlayRecording gets that square size next to the photos.
     */
    void bindPhotoList(SincereInfo info) {
        int imgWidth = (MyUtils.getScreenWidth() - PxToDp.dpToPx(this, 60)) / 4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgWidth);
        if (info != null && info.getPhotoList() != null && info.getPhotoList().size() > 0) {
            layoutParams.setMargins(PxToDp.dpToPx(this, 10), 0, 0, 0);
            // At most three photos are shown, and the column count equals the number shown.
            int spanCount = 3;
            if (info.getPhotoList().size() > 3) {
                ArrayList<String> results = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    results.add(info.getPhotoList().get(i));
                }
                pictureAdapter.setNewData(results);

            } else {
                spanCount = info.getPhotoList().size();
                pictureAdapter.setNewData(info.getPhotoList());
            }
            // The grid is as wide as the shown photos plus 10dp gaps between them. Three photos of
            // 225 px with 30 px gaps give 3 * 225 + 30 * 2 = 735 px.
            int margin = spanCount * imgWidth + PxToDp.dpToPx(this, 10) * (spanCount - 1);
            rvImg.getLayoutParams().width = margin;
            // A new manager is set because the span count can change between binds.
            rvImg.setLayoutManager(new GridLayoutManager(this, spanCount));
            int space = PxToDp.dpToPx(this, 10);
            if (gridDecoration != null) {
                rvImg.removeItemDecoration(gridDecoration);
            }
            gridDecoration = new GridSpacingItemDecoration(spanCount, space, false);
            rvImg.addItemDecoration(gridDecoration);
        } else {
            // With no photos, the adapter, grid and decoration keep what an earlier bind set; only
            // the voice tile loses its left margin.
            layoutParams.setMargins(0, 0, 0, 0);
        }
        lyPlayRecording.setLayoutParams(layoutParams);
    }

    /**
     * Loads evaluations and tags for userId, so it must only run once userId is set. The other
     * arguments are sent as given.
     */
    void fetchEvaluates() {
        RetrofitHelper.getInstance().getApi()
                .getEvaluateList(userId, "1", "1", "5")
                .enqueue(new Callback<EvaluateList>() {
                    @Override
                    public void onResponse(Call<EvaluateList> call, Response<EvaluateList> response) {
                        if (isFinishing()) {
                            return;
                        }
                        refreshLayout.finishRefresh(100);
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            EvaluateList evaluateList = response.body().getDatas();
                            commentAdapter.setNewData(evaluateList.getEvaluateList());
                            // The comment area is shown when there is at least one evaluation, but
                            // it is not hidden again when a later load returns none.
                            if (evaluateList.getEvaluateList() != null && evaluateList.getEvaluateList().size() > 0) {
                                lyComment.setVisibility(View.VISIBLE);
                            }
                            if (evaluateList.getUserTagList() != null && evaluateList.getUserTagList().size() > 0) {
                                xcfLy2.setVisibility(View.VISIBLE);
                                List<String> tagList = new ArrayList<>();
                                for (int i = 0; i < evaluateList.getUserTagList().size(); i++) {
                                    tagList.add(evaluateList.getUserTagList().get(i).getTagName());
                                    // showTags runs after each tag is added and clears the layout
                                    // each time, so with three tags it draws one, then two, then
                                    // all three, and the last call leaves the full list.
                                    showTags(xcfLy2, tagList);
                                }
                            } else {
                                xcfLy2.setVisibility(View.GONE);
                            }
                        } else if (response.isSuccessful()) {
                            ToastUtil.show(SincereDetailsActivity.this, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<EvaluateList> call, Throwable t) {
                        refreshLayout.finishRefresh(100);
                    }
                });
    }

    @OnClick(R.id.userIcon)
    void openUserCenter() {
        // Opens the owner's profile using the id in sincereInfo, not userId; a tap before any task
        // data is bound does nothing.
        if (sincereInfo != null) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("toUid", sincereInfo.getUserInfo().getId());
            startActivityWithAnimation_FromRightEnter(intent);
        }
    }

    /**
     * Follows userId. A 200 marks sincereInfo as followed and swaps the icon, any other code shows
     * the server message, and a failed call only hides the loading view.
     */
    void followUser() {

        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .followUser(PrefManager.getInstance().getUserId(), userId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                // Stored in sincereInfo so the next toggleFollow tap asks to
                                // unfollow.
                                sincereInfo.setFollow(true);
                                btnGuanzhu.setImageResource(R.drawable.follow_bg);
                                ToastUtil.show(SincereDetailsActivity.this, "关注成功");
                            } else {
                                ToastUtil.show(SincereDetailsActivity.this, "" + response.body().getMsg());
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
     * Mirrors followUser: a 200 marks sincereInfo as not followed and shows the unfollowed icon.
     */
    void unfollowUser() {

        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .unfollowUser(PrefManager.getInstance().getUserId(), userId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                sincereInfo.setFollow(false);
                                btnGuanzhu.setImageResource(R.drawable.unfollow_bg);
                                ToastUtil.show(SincereDetailsActivity.this, "取消成功");
                            } else {
                                ToastUtil.show(SincereDetailsActivity.this, "" + response.body().getMsg());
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
     * Collects taskId. On a 200 the returned collection id is stored, so the menu then offers to
     * cancel and cancelCollection has the id it needs.
     */
    void collectTask() {

        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .addCollectionTask(mPrefManager.getUserId(), taskId, "0")
                .enqueue(new Callback<OrderId>() {
                    @Override
                    public void onResponse(Call<OrderId> call, Response<OrderId> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                sincereInfo.setCollectionTaskId(response.body().getDatas().getCollectionTaskId());
                                ToastUtil.show(SincereDetailsActivity.this, "收藏成功");
                            } else {
                                ToastUtil.show(SincereDetailsActivity.this, response.body().getMsg());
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
     * Removes the collection by its id. A 200 clears collectionTaskId, so the menu offers to
     * collect again.
     */
    void cancelCollection(String collectionId) {

        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .deleteCollectionTask(mPrefManager.getUserId(), collectionId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                sincereInfo.setCollectionTaskId(null);
                                ToastUtil.show(SincereDetailsActivity.this, "取消收藏成功");
                            } else {
                                ToastUtil.show(SincereDetailsActivity.this, response.body().getMsg());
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
     * Calls endSincereTask for taskId. On a 200 it posts a UserCenterEven with an empty string on
     * the default EventBus and then closes the screen; other codes show the server message.
     */
    void deleteTask() {

        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .endSincereTask(mPrefManager.getUserId(), taskId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                EventBus.getDefault().post(new UserCenterEven(""));
                                ToastUtil.show(SincereDetailsActivity.this, "删除成功");
                                finish();
                            } else {
                                ToastUtil.show(SincereDetailsActivity.this, response.body().getMsg());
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
     * Sends the chosen reason with taskId and the viewer's id; the viewer only sees a toast with
     * the outcome.
     */
    void reportTask(String reason) {

        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .reportUser(mPrefManager.getUserId(), "3", reason, taskId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                ToastUtil.show(SincereDetailsActivity.this, "举报成功");
                            } else {
                                ToastUtil.show(SincereDetailsActivity.this, response.body().getMsg());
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
        // Releases the player left from the last tap, so its resources are freed when the screen
        // goes away.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
