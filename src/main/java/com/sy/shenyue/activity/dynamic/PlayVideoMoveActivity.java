/*
 * Plays a vertically paged list of videos, one per screen, with a bottom sheet of comments for the
 * video on screen. onCreate reads the list and start position from the Intent, then
 * initVideoViews, initCommentList and initPageListener wire up the pager, the sheet and the page
 * callbacks. Page callbacks drive playVideoAt and pauseVideoAt, which move currentPosition and
 * currentVideoView to the page in view and clear comment state between pages. Likes, follows and
 * comment likes change the screen at once and then send Retrofit calls whose failures undo the
 * change. Comments load 20 per page through loadComments, and most handlers treat recycler child 0
 * as the visible page.
 */
package com.sy.shenyue.activity.dynamic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.GiftShopActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.alone.AloneSelectTaskClasstionActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.adapter.PlayVideoMoveAdapter;
import com.sy.shenyue.adapter.VideoCommendListAadapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.AccusationDialog;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.dialog.DeleteCommendDialog;
import com.sy.shenyue.dialog.NetworkDialog;
import com.sy.shenyue.dialog.VideoDetailsShareDialog;
import com.sy.shenyue.eventbus.DeleteVideoMsg;
import com.sy.shenyue.eventbus.PassIsFollowMsg;
import com.sy.shenyue.utils.KeyBordUtil;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.CommentInfo;
import com.sy.shenyue.vo.CommunityComment;
import com.sy.shenyue.vo.DynamicInfo;
import com.sy.shenyue.vo.DynamicListInfo;
import com.sy.shenyue.vo.VideoCommendListResponse;
import com.sy.shenyue.widget.layoutManager.viewpager.OnViewPagerListener;
import com.sy.shenyue.widget.layoutManager.viewpager.ViewPagerLayoutManager;
import com.sy.shenyue.widget.video.VideoPlayTextureView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PlayVideoMoveActivity extends BaseActivity {
    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.iv_image_clip_left)
    ImageView mClipLeftImageView;
    @InjectView(R.id.editCommentBottom)
    EditText editCommentBottom;
    @InjectView(R.id.ivSendBtn)
    ImageView ivSendBtn;
    @InjectView(R.id.editCommentTwo)
    EditText editCommentTwo;
    @InjectView(R.id.ivCommendListSend)
    ImageView ivCommendListSend;
    @InjectView(R.id.progressBarCommend)
    ProgressBar progressBarCommend;
    @InjectView(R.id.tvCommendNum)
    TextView tvCommendNum;
    @InjectView(R.id.rvCommentList)
    RecyclerView rvCommentList;
    /**
     * Icon and text inside emptyView. loadComments fills them with a no-comments or busy notice,
     * and resetCommentView blanks them.
     */
    public ImageView emptyIcon;
    public TextView emptyNotice;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private PlayVideoMoveAdapter videoAdapter;
    private VideoCommendListAadapter commentAdapter;
    /**
     * Data handed to videoAdapter in initVideoViews. Adapter indexes such as currentPosition point
     * into this list through videoAdapter.getData().
     */
    ArrayList<DynamicInfo> dynamicList;
    /**
     * Adapter index of the page being played. It is taken from the Intent, then updated by
     * playVideoAt, but only after the mobile-data check passes. Comment, share, delete, report and
     * watch calls read the video at this index.
     */
    private int currentPosition = 0;
    /**
     * Set to true once the user accepts mobile-data playback and never set back, so later plays in
     * this activity skip the dialog.
     */
    boolean allowMobileData = false;
    public View emptyView = null;
    /**
     * Reply target. Tapping someone else's comment sets it, and a successful reply or a page change
     * clears it. Both null means a plain comment.
     */
    String replyToUid = null;
    String replyToCommentId = null;
    /**
     * Optional extra that onCreate puts at index 0 of dynamicList, but only when both extras were
     * passed.
     */
    DynamicInfo initialDynamic;
    /**
     * Player of the page last started by playVideoAt. onStop, onRestart and onDestroy act on it,
     * and it stays null until a play has started.
     */
    VideoPlayTextureView currentVideoView;
    /**
     * Dynamic whose like icon was tapped last. updateDynamicPraise undoes a failed like only while
     * this still carries the same id.
     */
    DynamicInfo currentDynamic;
    /**
     * The dynamic last marked followed, kept so that a failed follow request can restore it.
     */
    DynamicInfo followDynamic;
    /**
     * Taken from the "isLoading" extra. While false, reaching the last page asks for no more
     * dynamics.
     */
    private boolean hasMoreDynamics = false;
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Last keyboard height measured by the layout listener. Margins are changed only when a new
     * measurement differs from it.
     */
    int keyboardHeight;
    /**
     * Drawable level of the loading bar, stepped upward from 0 by clipProgressRunnable.
     */
    private int clipLevel = 0;
    /**
     * Built while the activity is constructed, so its runnables run on that thread's looper, the
     * one that owns the views.
     */
    private Handler handler = new Handler();
    /**
     * Animates the loading bar. Every 20 ms it applies clipLevel and adds 400, so 0, 400 … 10000
     * takes 26 ticks, about half a second. The next tick applies 10400 and wraps back to 0. It
     * reposts itself every time, so only handler.removeCallbacks stops it.
     */
    Runnable clipProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (clipLevel <= 10000) {
                mClipLeftImageView.getBackground().setLevel(clipLevel);
                handler.postDelayed(clipProgressRunnable, 20);
                clipLevel = clipLevel + 400;
            } else {
                mClipLeftImageView.getBackground().setLevel(clipLevel);
                handler.postDelayed(clipProgressRunnable, 20);
                clipLevel = 0;
            }
        }
    };

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_video_list;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }
    @Override
    public boolean isImmerseVisibleTop() {
        return false;
    }
    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }
    /**
     * The extras must be read before initVideoViews, which hands dynamicList to the adapter and
     * scrolls to currentPosition.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        dynamicList = (ArrayList<DynamicInfo>) getIntent().getSerializableExtra("list");
        initialDynamic = (DynamicInfo) getIntent().getSerializableExtra("dynamicInfo");
        currentPosition = getIntent().getIntExtra("position", 0);
        hasMoreDynamics = getIntent().getBooleanExtra("isLoading", false);
        // initialDynamic is prepended only when both extras are present. With a null list nothing
        // is added and the adapter receives null.
        if (dynamicList != null && initialDynamic != null) {
            dynamicList.add(0, initialDynamic);
        }
        // Order matters. initVideoViews creates videoAdapter, which the comment list's load-more
        // callback reads, and the layout manager that initPageListener attaches to.
        initVideoViews();
        initCommentList();
        initPageListener();
    }

    /**
     * Sets up the comment sheet's list, the taps on its rows, and the send-icon colour of both
     * comment boxes.
     */
    private void initCommentList() {
        commentAdapter = new VideoCommendListAadapter();
        rvCommentList.setLayoutManager(new LinearLayoutManager(this));
        rvCommentList.setAdapter(commentAdapter);
        // Load-more asks for the next page of comments for the video at currentPosition. With no
        // network it fails at once and leaves commentPageIndex as it was. If the request itself
        // fails, loadComments steps the index back.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!NetworkUtil.isNetworkAvailable(PlayVideoMoveActivity.this)) {
                    commentAdapter.loadMoreFail();
                    return;
                }
                commentPageIndex++;
                loadComments(commentPageIndex, ((DynamicInfo) videoAdapter.getData().get(currentPosition)).getId(), false);
            }
        }, rvCommentList);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivUserIcon:
                        // Tapping a commenter's icon opens their profile with their uid.
                        Intent intent = new Intent(PlayVideoMoveActivity.this, UserCenterActivity.class);
                        intent.putExtra("toUid", ((CommentInfo) commentAdapter.getData().get(position)).getUid());
                        startActivity(intent);
                        break;
                    case R.id.tvCommend:
                        // Tapping your own comment offers deletion. Tapping anyone else's makes it
                        // the reply target, puts their nickname into the hint, focuses
                        // editCommentTwo and opens the keyboard.
                        if (PrefManager.getInstance().getUserId().equals(((CommentInfo) commentAdapter.getData().get(position)).getUid())) {
                            showDeleteCommentDialog(((CommentInfo) commentAdapter.getData().get(position)));
                        } else {
                            replyToUid = ((CommentInfo) commentAdapter.getData().get(position)).getUid();
                            replyToCommentId = ((CommentInfo) commentAdapter.getData().get(position)).getId();
                            editCommentTwo.setHint("回复@" + ((CommentInfo) commentAdapter.getData().get(position)).getNickname());
                            // The focusable flags are set before requestFocus, because a view that
                            // cannot take focus ignores the request.
                            editCommentTwo.setFocusable(true);
                            editCommentTwo.setFocusableInTouchMode(true);
                            editCommentTwo.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(editCommentTwo, 0);
                        }
                        break;
                    case R.id.ivZan:
                        // Like state and count are flipped locally before praiseComment runs. A
                        // failed or rejected request rolls the flip back.
                        if (((CommentInfo) commentAdapter.getData().get(position)).isPraised()) {
                            //用户已经赞过
                            if (MyUtils.isNumeric(((CommentInfo) commentAdapter.getData().get(position)).getPraiseNumStr())) {
                                // The count text is parsed only when MyUtils.isNumeric accepts it,
                                // and an empty string counts as 0. Unliking "3" gives "2", and "0"
                                // stays "0" because of the floor below.
                                int likeCount = 0;
                                if (!TextUtils.isEmpty(((CommentInfo) commentAdapter.getData().get(position)).getPraiseNumStr())) {
                                    likeCount = Integer.valueOf(((CommentInfo) commentAdapter.getData().get(position)).getPraiseNumStr());
                                }
                                --likeCount;
                                if (likeCount < 0) {
                                    likeCount = 0;
                                }
                                ((CommentInfo) commentAdapter.getData().get(position)).setPraiseNumStr("" + likeCount);
                            }
                            ((CommentInfo) commentAdapter.getData().get(position)).setPraised(false);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            if (MyUtils.isNumeric(((CommentInfo) commentAdapter.getData().get(position)).getPraiseNumStr())) {
                                // Liking "3" gives "4". A count text that isn't numeric is left as
                                // it is, while the liked flag still flips.
                                int likeCount = 0;
                                if (!TextUtils.isEmpty(((CommentInfo) commentAdapter.getData().get(position)).getPraiseNumStr())) {
                                    likeCount = Integer.valueOf(((CommentInfo) commentAdapter.getData().get(position)).getPraiseNumStr());
                                }
                                ++likeCount;
                                ((CommentInfo) commentAdapter.getData().get(position)).setPraiseNumStr("" + likeCount);
                            }
                            ((CommentInfo) commentAdapter.getData().get(position)).setPraised(true);
                            commentAdapter.notifyDataSetChanged();
                        }
                        // Sent after the local flip. revertCommentPraise looks up this same id to
                        // undo the flip.
                        praiseComment(((CommentInfo) commentAdapter.getData().get(position)).getId());
                        break;
                }
            }
        });
        // Bottom box: the send icon is white while the box is empty and red once it holds any
        // character, whitespace included.
        editCommentBottom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    ivSendBtn.setImageResource(R.drawable.video_send_white_icon);
                } else {
                    ivSendBtn.setImageResource(R.drawable.video_send_red_icon);
                }
            }
        });
        // Sheet box: the send icon is grey while the box is empty and red otherwise.
        editCommentTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    ivCommendListSend.setImageResource(R.drawable.video_send_gray_icon);
                } else {
                    ivCommendListSend.setImageResource(R.drawable.video_send_red_icon);
                }
            }
        });
    }

    /**
     * Deletion runs only from the dialog's confirm callback.
     */
    private void showDeleteCommentDialog(CommentInfo comment) {
        DeleteCommendDialog dialog = new DeleteCommendDialog(this);
        dialog.setListener(new DeleteCommendDialog.OnListener() {
            @Override
            public void onConfirmDelete() {
                deleteComment(comment);
            }
        });
        dialog.show();
    }

    /**
     * Builds the empty view, the keyboard listener, the comment sheet and the pager, then fills
     * the pager with dynamicList.
     */
    private void initVideoViews() {
        // Inflated without a parent. loadComments later passes it to commentAdapter.setEmptyView.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_icon);
        emptyNotice = (TextView) emptyView.findViewById(R.id.tv_empty_notice);
        listenKeyboardHeight();
        // The sheet starts hidden. Its callback shows the rlCover overlay for any state other than
        // hidden, and hides the overlay and the keyboard once the sheet is hidden.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    findViewById(R.id.rlCover).setVisibility(View.GONE);
                    KeyBordUtil.hideKeyboard(editCommentBottom);
                } else {
                    findViewById(R.id.rlCover).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // Vertical pager layout with one video per screen; its page callbacks are set in
        // initPageListener.
        viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        videoAdapter = new PlayVideoMoveAdapter();
        recycler.setLayoutManager(viewPagerLayoutManager);
        recycler.setAdapter(videoAdapter);
        videoAdapter.setNewData(dynamicList);
        // Jumps to the start index before the first layout, and onInitComplete then plays
        // currentPosition.
        recycler.scrollToPosition(currentPosition);
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.userIconLayout:
                        Intent intent = new Intent(PlayVideoMoveActivity.this, UserCenterActivity.class);
                        intent.putExtra("toUid", ((DynamicInfo) videoAdapter.getData().get(position)).getUserInfo().getId());
                        startActivity(intent);
                        break;
                    //添加关注
                    case R.id.ivFollow:
                        // Follow, appointment, gift and like all need a logged-in user. Without
                        // one they open phone login and stop there.
                        if (!PrefManager.getInstance().isLoggedIn()) {
                            startActivity(new Intent(PlayVideoMoveActivity.this, PhoneLoginActivity.class));
                            return;
                        }
                        // Marks the dynamic followed and hides the button at once, before
                        // followUser answers; a network failure restores it. Nothing
                        // happens for dynamics already followed.
                        if (!((DynamicInfo) videoAdapter.getData().get(position)).isFollow()) {
                            followDynamic = (DynamicInfo) videoAdapter.getData().get(position);
                            followUser(((DynamicInfo) videoAdapter.getData().get(position)).getUserInfo().getId());
                            // Here, as in the other handlers, child 0 of the recycler is treated
                            // as the page on screen.
                            View childAt = recycler.getChildAt(0);
                            ((DynamicInfo) videoAdapter.getData().get(position)).setFollow(true);
                            ((ImageView) childAt.findViewById(R.id.ivFollow)).setVisibility(View.GONE);
                        }
                        break;
                    //预约
                    case R.id.ivAporintment:
                        if (!PrefManager.getInstance().isLoggedIn()) {
                            startActivity(new Intent(PlayVideoMoveActivity.this, PhoneLoginActivity.class));
                            return;
                        }
                        // The appointment screen gets the owner's uid and user info.
                        Intent apIntent = new Intent(PlayVideoMoveActivity.this, AloneSelectTaskClasstionActivity.class);
                        apIntent.putExtra("toUid", ((DynamicInfo) videoAdapter.getData().get(position)).getUserInfo().getId());
                        apIntent.putExtra("userInfo", ((DynamicInfo) videoAdapter.getData().get(position)).getUserInfo());
                        startActivity(apIntent);
                        break;
                    case R.id.tvRecommend:
                        // Toggles the sheet and reloads comments for this video from page 1.
                        toggleCommentSheet(bottomSheetBehavior);
                        // The sheet header shows 0 when the dynamic has no count text.
                        if (TextUtils.isEmpty(((DynamicInfo) videoAdapter.getData().get(position)).getCommentNumStr())) {
                            tvCommendNum.setText("评论 0");
                        } else {
                            tvCommendNum.setText("评论" + ((DynamicInfo) videoAdapter.getData().get(position)).getCommentNumStr());
                        }
                        // The spinner shows only while no comments are listed yet. loadComments
                        // hides it when the reply or the failure arrives.
                        if (commentAdapter.getData() == null || commentAdapter.getData().size() == 0) {
                            progressBarCommend.setVisibility(View.VISIBLE);
                        }
                        commentPageIndex = 1;
                        loadComments(commentPageIndex, ((DynamicInfo) videoAdapter.getData().get(position)).getId(), true);
                        break;
                    case R.id.tvGift:
                        if (!PrefManager.getInstance().isLoggedIn()) {
                            startActivity(new Intent(PlayVideoMoveActivity.this, PhoneLoginActivity.class));
                            return;
                        }
                        Intent giftIntent = new Intent(PlayVideoMoveActivity.this, GiftShopActivity.class);
                        // The gift screen gets fixed option values, plus the owner's uid, the
                        // owner's user info and this dynamic's id.
                        giftIntent.putExtra("peopleNumInt", 99);
                        giftIntent.putExtra("isPull", false);
                        giftIntent.putExtra("isUserCenter", false);
                        giftIntent.putExtra("isReward", true);
                        giftIntent.putExtra("toUid", ((DynamicInfo) videoAdapter.getData().get(position)).getUserInfo().getId());
                        giftIntent.putExtra("userInfo", ((DynamicInfo) videoAdapter.getData().get(position)).getUserInfo());
                        giftIntent.putExtra("communityId", ((DynamicInfo) videoAdapter.getData().get(position)).getId());
                        startActivity(giftIntent);
                        break;
                    case R.id.tvShare:
                        // The share and more icons open the same share dialog.
                        showShareDialog(position);
                        break;
                    case R.id.ivMore:
                        showShareDialog(position);
                        break;
                    case R.id.ivZan:
                        if (!PrefManager.getInstance().isLoggedIn()) {
                            startActivity(new Intent(PlayVideoMoveActivity.this, PhoneLoginActivity.class));
                            return;
                        }
                        // currentDynamic is set first so that a failed praiseDynamic can find this
                        // dynamic and undo the change.
                        currentDynamic = (DynamicInfo) videoAdapter.getData().get(position);
                        // The same setPraise request goes out for unlike and for like. The icon,
                        // the flag and the count change on screen before it answers.
                        if (((DynamicInfo) videoAdapter.getData().get(position)).isMyPraise()) {
                            praiseDynamic(((DynamicInfo) videoAdapter.getData().get(position)).getId());
                            View childAt = recycler.getChildAt(0);
                            ImageView ivZan = (ImageView) childAt.findViewById(R.id.ivZan);
                            ivZan.setImageResource(R.drawable.video_list_unzan_icon);
                            ((DynamicInfo) videoAdapter.getData().get(position)).setMyPraise(false);
                            if (MyUtils.isNumeric(((DynamicInfo) videoAdapter.getData().get(position)).getPraiseNumStr())) {
                                // Unliking "5" shows "4", in the model and in the visible page's
                                // tvZan text.
                                int praiseCount = Integer.valueOf(((DynamicInfo) videoAdapter.getData().get(position)).getPraiseNumStr()) - 1;
                                ((DynamicInfo) videoAdapter.getData().get(position)).setPraiseNumStr("" + praiseCount);
                                ((TextView) childAt.findViewById(R.id.tvZan)).setText("" + praiseCount);
                            }
                        } else {
                            praiseDynamic(((DynamicInfo) videoAdapter.getData().get(position)).getId());
                            ((DynamicInfo) videoAdapter.getData().get(position)).setMyPraise(true);
                            View childAt = recycler.getChildAt(0);
                            ImageView ivZan = (ImageView) childAt.findViewById(R.id.ivZan);
                            ivZan.setImageResource(R.drawable.video_list_zan_icon);
                            if (MyUtils.isNumeric(((DynamicInfo) videoAdapter.getData().get(position)).getPraiseNumStr())) {
                                // Liking "5" shows "6". A count text that isn't numeric leaves the
                                // number untouched.
                                int praiseCount = Integer.valueOf(((DynamicInfo) videoAdapter.getData().get(position)).getPraiseNumStr()) + 1;
                                ((DynamicInfo) videoAdapter.getData().get(position)).setPraiseNumStr("" + praiseCount);
                                ((TextView) childAt.findViewById(R.id.tvZan)).setText("" + praiseCount);
                            }
                        }
                        break;
                    case R.id.tvUserName:
                        // The user name and the works count both open the owner's profile.
                        Intent userCenterIntent = new Intent(PlayVideoMoveActivity.this, UserCenterActivity.class);
                        userCenterIntent.putExtra("toUid", ((DynamicInfo) videoAdapter.getData().get(position)).getUserInfo().getId());
                        startActivity(userCenterIntent);
                        break;
                    case R.id.tvWorksNum:
                        Intent apIntents = new Intent(PlayVideoMoveActivity.this, UserCenterActivity.class);
                        apIntents.putExtra("toUid", ((DynamicInfo) videoAdapter.getData().get(position)).getUserInfo().getId());
                        startActivity(apIntents);
                        break;
                }
            }
        });
        // Level 10000 is the top of the Drawable level range, so the bar starts fully drawn rather
        // than animating.
        mClipLeftImageView.getBackground().setLevel(10000);
    }

    /**
     * Needs a logged-in user and text that is not blank after trim. The reply target is passed as
     * null whatever replyToUid holds.
     */
    @OnClick(R.id.ivSendBtn)
    void setIvSendBtn() {
        if (!PrefManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, PhoneLoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(editCommentBottom.getText().toString().trim())) {
            ToastUtil.show(this, "写点什么吧~");
            return;
        }
        String dynamicId = ((DynamicInfo) videoAdapter.getData().get(currentPosition)).getId();
        sendComment(editCommentBottom, dynamicId, null, null);
    }

    /**
     * Sends from the sheet's box, as a reply when replyToUid and replyToCommentId are set, and as
     * a plain comment when both are null.
     */
    @OnClick(R.id.ivCommendListSend)
    void onSendReplyClick() {
        if (!PrefManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, PhoneLoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(editCommentTwo.getText().toString().trim())) {
            ToastUtil.show(this, "写点什么吧~");
            return;
        }
        String dynamicId = ((DynamicInfo) videoAdapter.getData().get(currentPosition)).getId();
        sendComment(editCommentTwo, dynamicId, replyToUid, replyToCommentId);
    }

    /**
     * Toggles the sheet and hides the keyboard of the bottom box.
     */
    @OnClick(R.id.ivCommendLayoutDismiss)
    void onCommentIconClick() {
        toggleCommentSheet(bottomSheetBehavior);
        KeyBordUtil.hideKeyboard(editCommentBottom);
    }

    /**
     * Tap on the dimming overlay: hides the sheet if it is showing, and hides the keyboard in
     * every case.
     */
    @OnClick(R.id.rlCover)
    void onCoverClick() {
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            findViewById(R.id.rlCover).setVisibility(View.GONE);
        }
        KeyBordUtil.hideKeyboard(editCommentBottom);
    }

    /**
     * 切换评论
     */
    private void toggleCommentSheet(BottomSheetBehavior behavior) {
        // Any state other than hidden, including expanded or dragging, counts as open, so the tap
        // hides the sheet.
        if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            findViewById(R.id.rlCover).setVisibility(View.VISIBLE);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            findViewById(R.id.rlCover).setVisibility(View.GONE);
        }
    }

    /**
     * 监听键盘高度
     */
    private void listenKeyboardHeight() {
        // On every global layout of the window, measures the keyboard from the visible frame and
        // moves both comment boxes above it.
        final View decorView = getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // r receives the part of the window left uncovered by system windows such as the
                // soft keyboard.
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //获取屏幕的高度
                    int screenHeight = getScreenHeight();
                    //计算键盘高度
                    int keyboardHeightTemp = screenHeight - r.bottom;
                    // Example: a 1920 px screen with the visible bottom at 1100 gives 820, and
                    // both comment boxes get an 820 px bottom margin. When the difference drops
                    // back to 0, so do the margins.
                    if (keyboardHeight != keyboardHeightTemp) {
                        keyboardHeight = keyboardHeightTemp;
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.editCommentTwo).getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, keyboardHeightTemp);
                        findViewById(R.id.editCommentTwo).requestLayout();

                        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.lyCommentBottom).getLayoutParams();
                        bottomLayoutParams.setMargins(0, 0, 0, keyboardHeightTemp);
                        findViewById(R.id.lyCommentBottom).requestLayout();
                    }
                } else {
                    //获取屏幕的高度
                    int screenHeight = getScreenHeight();
                    //计算键盘高度
                    int keyboardHeightTemp = screenHeight - r.bottom;
                    if (keyboardHeight != keyboardHeightTemp) {
                        keyboardHeight = keyboardHeightTemp;
                        // Before Lollipop, a closed keyboard resets the margin to 0. An open one
                        // uses 500 dp minus the visible bottom plus the status bar height. With
                        // 500 dp equal to 1500 px, r.bottom at 1100 and a 72 px status bar, the
                        // margin is 472.
                        if (keyboardHeight == 0) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.editCommentTwo).getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, keyboardHeightTemp);
                            findViewById(R.id.editCommentTwo).requestLayout();
                        } else {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.editCommentTwo).getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, (PxToDp.dpToPx(PlayVideoMoveActivity.this, 500) - r.bottom) + PxToDp.getStatusBarHeight(PlayVideoMoveActivity.this));
                            findViewById(R.id.editCommentTwo).requestLayout();
                        }
                    }
                }
                // A separate test on the root view height decides whether the keyboard counts as
                // open, on every version. A 1920 px root with r.bottom at 1100 gives 820, which is
                // over the threshold.
                int heightDiff = decorView.getRootView().getHeight() - r.bottom;
                if (heightDiff > 200) { // if more than 200 pixels, its probably a keyboard...
                    // Keyboard up: show the overlay and the send icon, and give the input bar the
                    // c5 background.
                    findViewById(R.id.rlCover).setVisibility(View.VISIBLE);
                    ivSendBtn.setVisibility(View.VISIBLE);
                    findViewById(R.id.lyCommentBottom).setBackgroundColor(getResources().getColor(R.color.c5));
                } else {
                    ivSendBtn.setVisibility(View.GONE);
                    findViewById(R.id.lyCommentBottom).setBackgroundColor(getResources().getColor(R.color.transparent_default));
                    // Keyboard down: the overlay stays only while the sheet is in STATE_COLLAPSED,
                    // and any other state hides it.
                    if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                        findViewById(R.id.rlCover).setVisibility(View.GONE);
                    }
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight() {
        // Full display height in pixels, which the visible frame's bottom is subtracted from.
        WindowManager windowManager = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Connects the pager's callbacks to playback: release pauses, selection plays and may load
     * more, and the first init plays the start page.
     */
    private void initPageListener() {
        viewPagerLayoutManager
                .setOnViewPagerListener(new OnViewPagerListener() {
                    @Override
                    public void onPageReleased(boolean isNext, int position) {
                        LogUtil.debug("mine", "释放位置:" + position + " 下一页:" + isNext);
                        // The position argument is only logged. The released page is recycler
                        // child 0 when moving forward and child 1 when moving back, and
                        // pauseVideoAt takes that child index.
                        int currentPosition;
                        if (isNext) {
                            currentPosition = 0;
                        } else {
                            currentPosition = 1;
                        }
                        pauseVideoAt(currentPosition);
                    }

                    @Override
                    public void onPageSelected(int position, boolean isBottom) {
                        LogUtil.debug("mine", "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                        // Plays the new page. If it is the last one and more exist, the next feed
                        // page is requested. A watch is then recorded.
                        playVideoAt(position);
                        if (isBottom) {
                            if (hasMoreDynamics) {
                                dynamicPageIndex++;
                                loadDynamicPage(dynamicPageIndex);
                            }
                        }
                        recordVideoWatch();
                    }

                    @Override
                    public void onInitComplete() {
                        // The first init plays currentPosition once. Later onInitComplete calls
                        // only record a watch.
                        if (!pageInitialized) {
                            pageInitialized = true;
                            playVideoAt(currentPosition);
                        }
                        recordVideoWatch();
                        LogUtil.debug("mine", "选中位置:" + currentPosition);
                    }
                });
    }

    /**
     * Makes sure onInitComplete starts playback only once.
     */
    boolean pageInitialized = false;
    /**
     * Last feed page requested. It starts at 1, so the first load-more asks for page 2, and
     * loadDynamicPage steps it back on failure.
     */
    int dynamicPageIndex = 1;

    /**
     * Appends the next 20 feed videos. A null list adds nothing; a non-200 code or a failure adds
     * nothing and steps dynamicPageIndex back.
     */
    void loadDynamicPage(final int pageIndex) {
        RetrofitHelper.getInstance().getApi().getVideoList(PrefManager.getInstance().getUserId(), MyUtils.getDeviceId(this), String.valueOf(pageIndex), "20").enqueue(new retrofit2.Callback<DynamicListInfo>() {
            @Override
            public void onResponse(Call<DynamicListInfo> call, Response<DynamicListInfo> response) {
                // body() is read only after isSuccessful, and the data is used only on code 200.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    DynamicListInfo data = response.body().getDatas();
                    if (data.getFullVideoList() != null) {
                        videoAdapter.addData((Collection) data.getFullVideoList());
                    }
                } else {
                    dynamicPageIndex = pageIndex - 1;
                }
            }

            @Override
            public void onFailure(Call<DynamicListInfo> call, Throwable t) {
                dynamicPageIndex = pageIndex - 1;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes in place only when the page was left paused with its cover hidden, which is the
        // state onStop leaves after pausing a playing video. Otherwise the page starts over
        // through playVideoAt, mobile-data check included.
        View childAt = recycler.getChildAt(0);
        ImageView videoPause = (ImageView) childAt.findViewById(R.id.videoPause);
        View videoCover = childAt.findViewById(R.id.videoCover);
        if (currentVideoView != null && videoCover.getVisibility() == View.GONE && videoPause.getVisibility() == View.VISIBLE) {
            currentVideoView.getMediaPlayer().start();
            videoPause.setVisibility(View.GONE);
        } else {
            playVideoAt(currentPosition);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Three cases. A playing video is paused and the pause icon shown, so onRestart resumes
        // it. A video already paused with its cover hidden is left as is. Anything else, such as a
        // video still loading, has its player reset, so onRestart replays it.
        View childAt = recycler.getChildAt(0);
        ImageView videoPause = (ImageView) childAt.findViewById(R.id.videoPause);
        View videoCover = childAt.findViewById(R.id.videoCover);
        if (currentVideoView != null && videoCover.getVisibility() == View.GONE && currentVideoView.getMediaPlayer().isPlaying()) {
            currentVideoView.getMediaPlayer().pause();
            videoPause.setVisibility(View.VISIBLE);
        } else {
            if (currentVideoView != null && videoCover.getVisibility() == View.GONE && videoPause.getVisibility() == View.VISIBLE) {
                //不处理
            } else {
                if (currentVideoView != null) {
                    currentVideoView.reset();
                }
            }
        }
    }

    /**
     * Starts the video at adapter index position inside recycler child 0, unless mobile data must
     * be approved first.
     */
    private void playVideoAt(final int position) {
        //流量播放
        if (!NetworkUtil.isWifi(this) && !allowMobileData) {
            // Without Wi-Fi and without earlier consent, a dialog asks first and the method
            // returns. currentPosition and the player stay untouched until a button is tapped.
            final NetworkDialog networkDialog = new NetworkDialog(this);
            // Left button declines for now. The page shows its pause icon, and tapping the icon
            // runs playVideoAt again, which asks again.
            networkDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    networkDialog.dismiss();
                    final View pauseView = recycler.getChildAt(0).findViewById(R.id.videoPause);
                    pauseView.setVisibility(View.VISIBLE);
                    pauseView.setClickable(true);
                    pauseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pauseView.setVisibility(View.GONE);
                            playVideoAt(position);
                        }
                    });
                }
            });
            // Right button allows mobile data for the rest of this activity and plays.
            networkDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    networkDialog.dismiss();
                    allowMobileData = true;
                    ToastUtil.showLong(PlayVideoMoveActivity.this, "当前正在消耗流量播放视频!");
                    playVideoAt(position);
                }
            });
            // Outside touches do not close the dialog, and neither do keys, back included, since
            // the key listener consumes every key.
            networkDialog.setCanceledOnTouchOutside(false);
            networkDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            networkDialog.show();
            return;
        }
        // The loading bar starts animating after 1 s. Buffering end while playing, or rendering
        // start, cancels it.
        handler.postDelayed(clipProgressRunnable, 1000);
        currentPosition = position;
        View childAt = recycler.getChildAt(0);
        final VideoPlayTextureView playerView = (VideoPlayTextureView) childAt.findViewById(R.id.media_player);
        final View videoCover = childAt.findViewById(R.id.videoCover);
        final View pauseView = childAt.findViewById(R.id.videoPause);
        // Stored before opening, so onStop, onRestart and onDestroy work on this page's player.
        currentVideoView = playerView;
        playerView.setKeepScreenOn(true);
        playerView.initVideoView();
        // A tap toggles play and pause on currentVideoView and shows or hides the pause icon to
        // match.
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentVideoView.getMediaPlayer().isPlaying()) {
                    currentVideoView.getMediaPlayer().pause();
                    pauseView.setVisibility(View.VISIBLE);
                } else {
                    currentVideoView.getMediaPlayer().start();
                    pauseView.setVisibility(View.GONE);
                }
            }
        });
        playerView.setClickable(false);
        playerView.setMediaStateListener(new VideoPlayTextureView.MediaStateListener() {
            @Override
            public void onMediaPrepared(MediaPlayer mp) {
                // Looping keeps replaying the page's video until it is reset or released.
                mp.start();
                mp.setLooping(true);
            }

            @Override
            public void onMediaSeekComplete(MediaPlayer mp) {
            }

            @Override
            public void onMediaCompletion(MediaPlayer mp) {
                playerView.togglePlayPause();
            }

            @Override
            public void onMediaStart() {
            }

            @Override
            public void onMediaPause() {
            }

            @Override
            public void onMediaFullScreen() {
            }

            @Override
            public void onMediaBufferingUpdate(MediaPlayer mp, int percent) {
            }

            @Override
            public void onMediaError(MediaPlayer mp, int controlState) {
            }

            @Override
            public void onMediaInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        //开始缓冲，显示加载进度
                        handler.postDelayed(clipProgressRunnable, 1000);
                        break;
                    // The bar stops only if playback has actually resumed when buffering ends.
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        //缓冲结束
                        if (mp.isPlaying()) {
                            handler.removeCallbacks(clipProgressRunnable);
                            mClipLeftImageView.getBackground().setLevel(10000);
                        }
                        break;
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        //视频开始渲染
                        videoCover.setVisibility(View.GONE);
                        pauseView.setVisibility(View.GONE);
                        // The cover and the pause icon go once the first frame draws, and the bar
                        // is stopped and set full.
                        handler.removeCallbacks(clipProgressRunnable);
                        mClipLeftImageView.getBackground().setLevel(10000);
                        break;
                }
            }

            @Override
            public void onMediaVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // Fits the video to the screen width and keeps its aspect ratio. A 720×1280 video
                // on a 1080 px wide screen gets 1080×1920.
                int screenWidthPx = getResources().getDisplayMetrics().widthPixels;
                int shouletHeight = (int) (((float) screenWidthPx / width) * height);
                playerView.setVideoSize(screenWidthPx, shouletHeight);
                playerView.requestLayout();
            }
        });
        // Opens the URL only when the player exists and is not already playing, passing it through
        // the application's proxy cache server first.
        if (playerView.getMediaPlayer() != null && !playerView.getMediaPlayer().isPlaying()) {
            playerView.openVideo(BaseApplication.getProxyCacheServer(this).getProxyUrl(((DynamicInfo) videoAdapter.getData().get(position)).getVideoUrl()));
        }
    }

    /**
     * Takes a recycler child index, not an adapter position. Shows that page's cover, stops the
     * loading bar, resets the page's player and clears the comment state.
     */
    private void pauseVideoAt(int position) {
        Log.e("mine", "数量:" + recycler.getChildCount());
        View childAt = recycler.getChildAt(position);
        View videoCover = childAt.findViewById(R.id.videoCover);
        View pauseView = childAt.findViewById(R.id.videoPause);
        videoCover.setVisibility(View.VISIBLE);
        pauseView.setVisibility(View.GONE);
        handler.removeCallbacks(clipProgressRunnable);
        VideoPlayTextureView playerView = (VideoPlayTextureView) childAt.findViewById(R.id.media_player);
        if (playerView != null) {
            playerView.reset();
        }
        // Comment state belongs to one video, so it is cleared on every page release.
        resetCommentView();
    }

    /**
     * Clears comment state between pages: page index back to 1, empty list, both boxes emptied,
     * reply target and hint reset.
     */
    void resetCommentView() {
        commentPageIndex = 1;
        commentAdapter.setNewData(new ArrayList<CommentInfo>());
        emptyIcon.setImageBitmap(null);
        emptyNotice.setText("");
        editCommentTwo.setText("");
        editCommentBottom.setText("");
        replyToUid = null;
        replyToCommentId = null;
        editCommentTwo.setHint("说点想说的、想问的~");
        progressBarCommend.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.activity_close_in_to_right, R.anim.activity_close_out_to_right);
                break;
            default:
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentVideoView != null) {
            currentVideoView.setKeepScreenOn(false);
            currentVideoView.release();
            currentVideoView = null;
        }
        handler.removeCallbacks(clipProgressRunnable);
    }


    /**
     * A non-200 code and a network failure both hand the id to updateDynamicPraise, which undoes
     * the local change.
     */
    void praiseDynamic(final String dynamicId) {
        RetrofitHelper.getInstance().getApi().setPraise(dynamicId, PrefManager.getInstance().getUserId()).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!(response.isSuccessful() && response.body().getCode() == 200)) {
                    updateDynamicPraise(dynamicId);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                updateDynamicPraise(dynamicId);
            }
        });
    }

    /**
     * Flips the like flag of currentDynamic back and moves its count one step the same way. A
     * failed like that showed liked "6" returns to unliked "5". It does nothing when
     * currentDynamic has another id by then.
     */
    void updateDynamicPraise(String dynamicId) {
        if (!currentDynamic.getId().equals(dynamicId)) {
            return;
        }
        if (currentDynamic.isMyPraise()) {
            currentDynamic.setMyPraise(false);
            if (MyUtils.isNumeric(currentDynamic.getPraiseNumStr())) {
                int momentLike = Integer.valueOf(currentDynamic.getPraiseNumStr()) - 1;
                currentDynamic.setPraiseNumStr("" + momentLike);
            }
        } else {
            currentDynamic.setMyPraise(true);
            if (MyUtils.isNumeric(currentDynamic.getPraiseNumStr())) {
                int momentLike = Integer.valueOf(currentDynamic.getPraiseNumStr()) + 1;
                currentDynamic.setPraiseNumStr("" + momentLike);
            }
        }
    }

    /**
     * On code 200, shows a toast and posts PassIsFollowMsg with the uid on the default EventBus.
     * Another code shows the server's message. Only a network failure restores the follow state.
     */
    void followUser(final String uid) {
        RetrofitHelper.getInstance().getApi().followUser(PrefManager.getInstance().getUserId(), uid).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(PlayVideoMoveActivity.this, "关注成功");
                        EventBus.getDefault().post(new PassIsFollowMsg(uid));
                    } else {
                        ToastUtil.show(PlayVideoMoveActivity.this, "" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Restores the state only when followDynamic still belongs to this uid. The button
                // comes back only if that same object is the page now at currentPosition.
                if (followDynamic != null && uid.equals(followDynamic.getUserInfo().getId())) {
                    followDynamic.setFollow(false);
                    if (videoAdapter.getData().get(currentPosition) == followDynamic) {
                        recycler.getChildAt(0).findViewById(R.id.ivFollow).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Shows a toast for code 200 or the server's message otherwise. A failure is ignored, and no
     * event is posted.
     */
    void unfollowUser(final String uid) {
        RetrofitHelper.getInstance().getApi().unfollowUser(PrefManager.getInstance().getUserId(), uid).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(PlayVideoMoveActivity.this, "取消成功");
                    } else {
                        ToastUtil.show(PlayVideoMoveActivity.this, "" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    //for comments
    int commentPageIndex = 1;

    /**
     * Fetches 20 comments for dynamicId. With refresh true the list is replaced, and an empty
     * result shows the no-comments view. With refresh false the results are appended, or an empty
     * page ends load-more.
     */
    void loadComments(int page, String dynamicId, final Boolean refresh) {
        RetrofitHelper.getInstance().getApi().getVideoCommentList(PrefManager.getInstance().getUserId(), dynamicId, String.valueOf(page), "20").enqueue(new retrofit2.Callback<VideoCommendListResponse>() {
            @Override
            public void onResponse(Call<VideoCommendListResponse> call, Response<VideoCommendListResponse> response) {
                // The spinner is hidden on any answer, good or bad.
                progressBarCommend.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    VideoCommendListResponse data = response.body().getDatas();
                    if (refresh) {
                        commentAdapter.setNewData(data.getCommunityCommentList());
                        if (data.getCommunityCommentList() == null || data.getCommunityCommentList().size() == 0) {
                            emptyIcon.setImageResource(R.drawable.video_list_no_commemd_icon);
                            emptyNotice.setText("暂无评论，快抢沙发！");
                            commentAdapter.setEmptyView(emptyView);
                        }
                    } else {
                        if (data.getCommunityCommentList() == null || data.getCommunityCommentList().size() == 0) {
                            commentAdapter.loadMoreEnd();
                            return;
                        }
                        commentAdapter.loadMoreComplete();
                        commentAdapter.addData((Collection) data.getCommunityCommentList());
                    }
                } else {
                    // On a bad answer, the busy notice becomes the empty view and load-more is
                    // marked failed. A load-more also steps commentPageIndex back, so a failed
                    // page 3 leaves it at 2 and the next try asks for 3 again.
                    emptyIcon.setImageResource(R.drawable.video_list_no_commemd_icon);
                    emptyNotice.setText("服务器正忙，请稍后再试哦~");
                    commentAdapter.setEmptyView(emptyView);
                    commentAdapter.loadMoreFail();
                    if (!refresh) {
                        commentPageIndex--;
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoCommendListResponse> call, Throwable t) {
                // A network failure shows no notice. Only a load-more steps the page back and is
                // marked failed.
                progressBarCommend.setVisibility(View.GONE);
                if (!refresh) {
                    commentPageIndex--;
                    commentAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Posts content for dynamicId, as a reply when replyToUid and replyCommentId are given, with a
     * loading view shown until the answer. On code 200 it puts the returned comment first and adds
     * one to the count.
     */
    void sendComment(final EditText editText, String dynamicId, final String replyToUid, final String replyCommentId) {
        // Trims, then collapses runs of spaces and runs of newlines to one each, so "hi
        // there\n\n\nok" is sent as "hi there\nok".
        String content = editText.getText().toString().trim().replaceAll("[ ]{1,}", " ").replaceAll("[\n]{1,}", "\n");
        showLoadingView();
        RetrofitHelper.getInstance().getApi().addCommunityComment(dynamicId, replyToUid, PrefManager.getInstance().getUserId(), content, replyCommentId).enqueue(new retrofit2.Callback<CommunityComment>() {
            @Override
            public void onResponse(Call<CommunityComment> call, Response<CommunityComment> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        editText.setText("");
                        editText.setHint("说点想说的、想问的~");
                        if (!TextUtils.isEmpty(replyToUid)) {
                            // The parameter replyToUid hides the field, so the field is reached
                            // through PlayVideoMoveActivity.this. replyToCommentId has no
                            // parameter of that name and is the field. Both are cleared only after
                            // a reply.
                            PlayVideoMoveActivity.this.replyToUid = null;
                            replyToCommentId = null;
                        }
                        KeyBordUtil.hideKeyboard(editText);
                        ToastUtil.show(PlayVideoMoveActivity.this, "评论成功");
                        // The new comment goes first in the list. A null list is replaced by a new
                        // one holding just this comment.
                        if (commentAdapter.getData() == null) {
                            List list = new ArrayList<>();
                            list.add(response.body().getDatas().getCommunityComment());
                            commentAdapter.setNewData(list);
                        } else {
                            commentAdapter.getData().add(0, response.body().getDatas().getCommunityComment());
                            commentAdapter.notifyDataSetChanged();
                        }
                        // The count is read back from the page's tvRecommend text. "12" becomes 13
                        // in the model, on the page and in the sheet header. Text that isn't a
                        // number leaves all three unchanged.
                        View childAt = recycler.getChildAt(0);
                        TextView tvRecommend = (TextView) childAt.findViewById(R.id.tvRecommend);
                        String currentCount = tvRecommend.getText().toString();
                        if (!TextUtils.isEmpty(currentCount) && MyUtils.isNumeric(currentCount)) {
                            int commentCount = Integer.valueOf(currentCount) + 1;
                            ((DynamicInfo) videoAdapter.getData().get(currentPosition)).setCommentNumStr("" + commentCount);
                            tvRecommend.setText("" + commentCount);
                            tvCommendNum.setText("评论" + commentCount);
                        }
                    } else {
                        ToastUtil.show(PlayVideoMoveActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommunityComment> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    /**
     * Deletes the comment from the dynamic at currentPosition. On code 200 it removes the comment
     * by object and drops the count by one, floored at 0, in the model, on the page and in the
     * header. "1" becomes "0", and "0" stays "0".
     */
    void deleteComment(final CommentInfo comment) {
        RetrofitHelper.getInstance().getApi().deleteComment(PrefManager.getInstance().getUserId(), ((DynamicInfo) videoAdapter.getData().get(currentPosition)).getId(), comment.getId()).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    commentAdapter.getData().remove(comment);
                    commentAdapter.notifyDataSetChanged();
                    ToastUtil.show(PlayVideoMoveActivity.this, "删除评论成功");

                    if (MyUtils.isNumeric(((DynamicInfo) videoAdapter.getData().get(currentPosition)).getCommentNumStr())) {
                        int commentNum = Integer.valueOf(((DynamicInfo) videoAdapter.getData().get(currentPosition)).getCommentNumStr()) - 1;
                        if (commentNum < 0) {
                            commentNum = 0;
                        }
                        View childAt = recycler.getChildAt(0);
                        TextView tvRecommendLocal = (TextView) childAt.findViewById(R.id.tvRecommend);
                        ((DynamicInfo) videoAdapter.getData().get(currentPosition)).setCommentNumStr("" + commentNum);
                        tvRecommendLocal.setText("" + commentNum);
                        tvCommendNum.setText("评论" + commentNum);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /**
     * A non-200 code and a network failure both call revertCommentPraise with the same id.
     */
    void praiseComment(final String commentId) {
        RetrofitHelper.getInstance().getApi().setCommentPraise(PrefManager.getInstance().getUserId(), commentId).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!(response.isSuccessful() && response.body().getCode() == 200)) {
                    revertCommentPraise(commentId);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                revertCommentPraise(commentId);
            }
        });
    }

    /**
     * Finds the first comment with this id, flips its liked flag back and moves the count one step
     * the same way, floored at 0. A failed like that showed liked "4" returns to unliked "3". If
     * no comment has the id, for example after resetCommentView emptied the list, nothing changes.
     */
    private void revertCommentPraise(String commentId) {
        for (Object item : commentAdapter.getData()) {
            CommentInfo comment = (CommentInfo) item;
            if (commentId.equals(comment.getId())) {
                boolean praised = !comment.isPraised();
                if (!TextUtils.isEmpty(comment.getPraiseNumStr()) && MyUtils.isNumeric(comment.getPraiseNumStr())) {
                    int likeCount = Integer.valueOf(comment.getPraiseNumStr()) + (praised ? 1 : -1);
                    comment.setPraiseNumStr("" + Math.max(likeCount, 0));
                }
                comment.setPraised(praised);
                commentAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * On code 200, posts DeleteVideoMsg with currentPosition and closes the activity; any other
     * outcome does nothing.
     */
    void deleteDynamic() {
        RetrofitHelper.getInstance().getApi().deleteCommunity(PrefManager.getInstance().getUserId(), ((DynamicInfo) videoAdapter.getData().get(currentPosition)).getId()).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    ToastUtil.show(PlayVideoMoveActivity.this, "删除成功");
                    EventBus.getDefault().post(new DeleteVideoMsg(currentPosition));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Sends updateShareNum for the video at currentPosition. It is called from the share dialog's
     * onShare, and the answer is ignored.
     */
    void recordVideoPlay() {
        RetrofitHelper.getInstance().getApi().updateShareNum(((DynamicInfo) videoAdapter.getData().get(currentPosition)).getId()).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body().getCode() == 200) {

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Sends updateWatchNum for the video at currentPosition on each page selection and init, and
     * ignores the answer.
     */
    void recordVideoWatch() {
        RetrofitHelper.getInstance().getApi().updateWatchNum(((DynamicInfo) videoAdapter.getData().get(currentPosition)).getId()).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body().getCode() == 200) {

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Reports the video at currentPosition with the chosen reason, taking the user id from
     * mPrefManager. Shows a toast on success, or the server's message otherwise.
     */
    void reportDynamic(String reason) {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().reportUser(mPrefManager.getUserId(), "1", reason, ((DynamicInfo) videoAdapter.getData().get(currentPosition)).getId()).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(PlayVideoMoveActivity.this, "举报成功");
                    } else {
                        ToastUtil.show(PlayVideoMoveActivity.this, response.body().getMsg());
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
     * The share link, title, text and picture come from the video at currentPosition, while the
     * owner id given to the dialog comes from the tapped position. An empty description falls back
     * to a fixed text.
     */
    private void showShareDialog(final int position) {
        String videoUrl = "http://resource.videoapp.example//share/video/share_video.html?communityId=" + ((DynamicInfo) videoAdapter.getData().get(currentPosition)).getId();
        String title = "@" + ((DynamicInfo) videoAdapter.getData().get(currentPosition)).getUserInfo().getNickname() + "在时现上发布了一个视频，赶快来围观吧！";
        String content = "";
        if (TextUtils.isEmpty(((DynamicInfo) videoAdapter.getData().get(currentPosition)).getContent())) {
            content = "时现APP致力于打造一个创新型时间技能共享交易平台，让您实现属于自己的品质生活。";
        } else {
            content = ((DynamicInfo) videoAdapter.getData().get(currentPosition)).getContent();
        }
        String picUrl = "http://resource.videoapp.example/" + ((DynamicInfo) videoAdapter.getData().get(currentPosition)).getVideoPic();
        final VideoDetailsShareDialog shareDialog = new VideoDetailsShareDialog(this, ((DynamicInfo) videoAdapter.getData().get(position)).getUserInfo().getId(), title, content, picUrl, videoUrl);
        // Delete closes the share dialog and asks for confirmation before anything is sent.
        shareDialog.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
                shareDialog.dismiss();
            }
        });
        // Report closes the share dialog and opens a reason picker, and the chosen reason goes to
        // reportDynamic.
        shareDialog.llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                AccusationDialog dialog = new AccusationDialog(PlayVideoMoveActivity.this);
                dialog.setListener(new AccusationDialog.OnListener() {
                    @Override
                    public void onReasonSelected(String reason) {
                        reportDynamic(reason);
                    }
                });
                dialog.show();
            }
        });
        shareDialog.setListener(new VideoDetailsShareDialog.OnListener() {
            @Override
            public void onShare() {
                recordVideoPlay();
            }
        });
        shareDialog.show();
    }

    /**
     * Confirm dismisses the dialog and calls deleteDynamic; cancel only dismisses it.
     */
    private void showDeleteDialog() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.getContentView().setText("确定删除吗？");
        commonDialog.getTitleView().setVisibility(View.GONE);
        commonDialog.getConfirmButton().setText("删除");
        commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                deleteDynamic();
            }
        });
        commonDialog.getCancelButton().setText("取消");
        commonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }
}
