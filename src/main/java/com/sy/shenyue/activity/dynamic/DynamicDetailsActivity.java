/*
 * Shows one post with its author header, recent visitors, media and paged comments. It lets the
 * user like, reward or comment on the post, reply to or delete comments, report or delete the
 * post, and open photos or video. onCreate binds the post passed in the intent into a list header,
 * and then an automatic pull-to-refresh loads the server copy through loadDynamicDetails, which
 * binds it again together with the first comments. Later comment pages come through loadComments,
 * which is driven by pageIndex. Likes change the screen first and are undone by revertPraise if
 * the request fails. A successful comment change posts a DynamicEven, which this activity also
 * receives, so it reloads itself.
 */
package com.sy.shenyue.activity.dynamic;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.BigPhotoActivity;
import com.sy.shenyue.activity.GiftShopActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.BuyGoldActivity;
import com.sy.shenyue.activity.mine.BuyVIPActivity;
import com.sy.shenyue.adapter.DynamicCommentAdpter;
import com.sy.shenyue.adapter.DynamicFavortAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.AccusationDialog;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.dialog.ShareDialog;
import com.sy.shenyue.dialog.ToUserTaskListDialog;
import com.sy.shenyue.eventbus.DynamicEven;
import com.sy.shenyue.eventbus.PraiseEven;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.KeyBordUtil;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.CommentInfo;
import com.sy.shenyue.vo.CommunityComment;
import com.sy.shenyue.vo.DynamicDetailsInfo;
import com.sy.shenyue.vo.DynamicInfo;
import com.sy.shenyue.vo.MyTaskListResponse;
import com.sy.shenyue.vo.WatchPrivatePhoto;
import com.sy.shenyue.widget.ExpandableTextView;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.MultiImageView;
import com.sy.shenyue.widget.TitleActionBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicDetailsActivity extends BaseActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.iv_expression)
    ImageView ivExpression;
    @InjectView(R.id.et_comment)
    EditText etComment;
    @InjectView(R.id.tv_comment_send)
    TextView tvCommentSend;
    @InjectView(R.id.rl_comment)
    RelativeLayout rlComment;
    /**
     * Id of the post shown, taken from the intent and sent with every request here.
     */
    String communityId;
    /**
     * The post currently bound. It starts from the intent and is replaced on each successful
     * details load. It may be null, so the click handlers check it before use.
     */
    DynamicInfo dynamicInfo;
    /**
     * Comment page most recently requested. A refresh resets it to 1 because the details response
     * carries the first comments. Load-more increments it before asking for the next page.
     */
    int pageIndex = 1;
    DynamicCommentAdpter commentAdapter;
    DynamicFavortAdpter favortAdapter;
    /**
     * Comment the next send replies to. Null means the text is posted as a new top-level comment.
     */
    CommentInfo replyComment;
    /**
     * Container that holds the emoji fragment.
     */
    View emojiconsView;

    @InjectView(R.id.panel_root)
    KPSwitchPanelLinearLayout mPanelLayout;
    /**
     * The views from here down belong to the list header. bindViews fills them in, so they stay
     * null until initCommentList has run.
     */
    ImageView avatarImage;
    TextView nameText;
    ImageView identityImage;
    ImageView videoImage;
    ImageView carImage;
    ImageView enterpriseImage;
    LinearLayout genderLayout;
    ImageView genderImage;
    RelativeLayout spareLayout;
    ImageView vipIcon;
    TextView ageText;
    ExpandableTextView contentText;
    MultiImageView multiImageView;
    RelativeLayout videoLayout;
    ImageView videoCoverImage;
    LinearLayout addressLayout;
    TextView addressText;
    TextView timeTypeText;
    ImageView vipCircleImage;
    ImageView proveImage;
    TextView taskCountText;
    RecyclerView favortRecycler;
    TextView praiseText;
    TextView commentText;
    TextView watchText;
    ImageView rewardImage;
    ImageView commentImage;
    TextView rewardText;
    ImageView praiseImage;
    LinearLayout rewardLayout;
    LinearLayout extraLayout;
    LinearLayout placeholderLayout;
    LinearLayout commentLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras come from the starting intent. If dynamicInfo is absent, the first
        // bindDynamic returns at once and the header stays empty until the server load arrives.
        communityId = getIntent().getStringExtra("communityId");
        dynamicInfo = (DynamicInfo) getIntent().getSerializableExtra("dynamicInfo");
        initTitleBar();
        initCommentList();
        // This must come after initCommentList, which creates the header views this binds into.
        // Passing true leaves the comment list empty here; the autoRefresh started in
        // initCommentList fills it from the server.
        bindDynamic(dynamicInfo, true);

        // The emoji fragment goes into this container. The panel around it starts hidden and is
        // toggled by the expression icon.
        emojiconsView = findViewById(R.id.emojicons);
        initEmojiFragment(false);
        // Registration is paired with unregister in onDestroy. It lets onDynamicEvent reload the
        // page after any comment change.
        EventBus.getDefault().register(this);
        adjustCommentForKeyboard();
    }

    @Override
    public boolean isImmerseVisible() {
        return true;
    }

    /**
     * On API 23 and up, keeps the comment bar above the soft keyboard by giving it a bottom margin
     * equal to the covered part of the screen. For example, with a screen height of 1920 and a
     * visible frame ending at 1100, the margin becomes 820. When the keyboard closes, the bottom
     * returns to 1920 and the margin returns to 0.
     */
    private void adjustCommentForKeyboard() {
        if (Build.VERSION.SDK_INT >= 23) {
            View mActivityRootView = (View) this.getWindow().getDecorView();
            mActivityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //r will be populated with the coordinates of your view that area still visible.
                    Rect r = new Rect();
                    mActivityRootView.getWindowVisibleDisplayFrame(r);

                    int heightDiff = getScreenHeight() - r.bottom;

                    // The cast requires rl_comment to sit inside a LinearLayout. Any other parent
                    // type would throw here on every layout pass.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                            findViewById(R.id.rl_comment).getLayoutParams();
                    // Only a changed margin asks for a new layout; an unconditional request
                    // would end in another global layout, an endless relayout loop.
                    if (params.bottomMargin != heightDiff) {
                        params.setMargins(0, 0, 0, heightDiff);
                        findViewById(R.id.rl_comment).requestLayout();
                    }
                }
            });
        }
    }

    /**
     * Height in pixels from the default display's metrics. It is compared with the visible frame
     * bottom above.
     */
    private int getScreenHeight() {
        WindowManager   wm = (WindowManager) getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private void emptyHook() {
    }

    /**
     * A back-key release while the emoji panel is open only closes the panel and keyboard, and the
     * event is consumed so the activity stays open. The key-down and every other event still go to
     * the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && mPanelLayout.getVisibility() == View.VISIBLE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLayout);
        } else {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    /**
     * Replaces whatever fragment is in the emoji container with a new one. The commit is
     * scheduled, not run immediately. The flag is handed to the fragment's factory as it stands.
     */
    private void initEmojiFragment(boolean isKeyBordVisible) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.emojicons, EmojiconsFragment.newInstance(isKeyBordVisible));
        transaction.commit();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the chosen emoji into the comment field through the fragment's helper.
        EmojiconsFragment.input(etComment, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // Deletes from the comment field as a backspace would, using the fragment's helper.
        EmojiconsFragment.backspace(etComment);
    }

    /**
     * Builds the list that shows the post as a header above its comments. It also attaches the
     * refresh, load-more, item-click, scroll and comment-field listeners. bindViews must run here,
     * before any bindDynamic call, because it fills the header fields that bindDynamic writes to.
     */
    void initCommentList() {
        // Inflated without a parent because the adapter, not the RecyclerView, owns the header
        // view.
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_dynamic_details, null);
        commentAdapter = new DynamicCommentAdpter();
        commentAdapter.addHeaderView(headerView);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(commentAdapter);
        favortAdapter = new DynamicFavortAdpter();
        bindViews(headerView);
        RecyclerView favortRecycler = (RecyclerView) headerView.findViewById(R.id.rv_favort);
        // Visitor avatars are laid out in a fixed grid of 11 columns. The decoration below uses
        // the same column count with 4dp spacing.
        favortRecycler.setLayoutManager(new GridLayoutManager(this, 11));
        int spacingInPixels = PxToDp.dpToPx(this, 4);
        favortRecycler.addItemDecoration(new GridSpacingItemDecoration(11, spacingInPixels, false));
        favortRecycler.setAdapter(favortAdapter);
        favortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DynamicDetailsActivity.this, UserCenterActivity.class);
                // The position indexes the visitor adapter's own data, which has no header, so it
                // maps straight to the tapped visitor.
                intent.putExtra("toUid", favortAdapter.getData().get(position).getUid());
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
        // Pulling to refresh starts over from page 1. The details call returns the first comments
        // along with the post.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadDynamicDetails();
            }
        });
        // The listener is attached first so that this programmatic refresh reaches it. This call
        // is what replaces the intent's data with the server copy.
        refreshLayout.autoRefresh();
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. If the request fails, loadComments
                // steps it back so the same page is asked for again.
                pageIndex++;
                loadComments(pageIndex);
            }
        }, rvList);

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both a row tap and a tap on a child view inside the row go to the same handler.
                handleCommentClick(position);
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                handleCommentClick(position);
            }
        });

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, whether a drag starts or scrolling settles, closes
                // the keyboard and the emoji panel and resets the icon to the face.
                KeyboardUtil.hideKeyboard(etComment);
                ivExpression.setImageResource(R.drawable.dynamic_face);
                mPanelLayout.setVisibility(View.GONE);
            }
        });
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the text field closes the emoji panel so that the keyboard and the
                // panel are not shown together.
                if (hasFocus && mPanelLayout.getVisibility() == View.VISIBLE) {
                    mPanelLayout.setVisibility(View.GONE);
                    ivExpression.setImageResource(R.drawable.dynamic_face);
                }
            }
        });
        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers taps on a field that already has focus, where the focus listener above
                // does not fire again.
                if (mPanelLayout.getVisibility() == View.VISIBLE) {
                    mPanelLayout.setVisibility(View.GONE);
                    ivExpression.setImageResource(R.drawable.dynamic_face);
                }
            }
        });
    }

    /**
     * Tapping your own comment, matched by user id, offers a one-item menu to delete it. Tapping
     * anyone else's comment makes it the reply target, names its author in the hint, and opens the
     * keyboard.
     */
    void handleCommentClick(int position) {
        if (commentAdapter.getData().get(position).getUid().equals(mPrefManager.getUserId())) {
            final CommentInfo item = commentAdapter.getData().get(position);
            new android.app.AlertDialog.Builder(this).setItems(new String[]{"删除评论"},
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The comment is taken when the menu is built, not looked up again
                            // when the menu item is chosen.
                            deleteComment(item);
                        }
                    }).show();
        } else {
            // replyComment stays set until a send succeeds or the comment row resets it, so the
            // next send goes out as a reply to this comment.
            replyComment = commentAdapter.getData().get(position);
            etComment.setHint("回复" + commentAdapter.getData().get(position).getNickname() + ":");
            etComment.requestFocus();
            KeyBordUtil.showKeyboard(etComment);
        }
    }

    /**
     * Looks up the header's views and attaches the header click handlers. The handlers read
     * dynamicInfo when tapped, not when attached, so they act on whichever post was bound last.
     */
    void bindViews(View headerView) {
        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        identityImage = (ImageView) headerView.findViewById(R.id.img_identity);
        videoImage = (ImageView) headerView.findViewById(R.id.ivVideo);
        carImage = (ImageView) headerView.findViewById(R.id.img_car);
        enterpriseImage = (ImageView) headerView.findViewById(R.id.ivEnterPrise);
        contentText = (ExpandableTextView) headerView.findViewById(R.id.contentTv);
        multiImageView = (MultiImageView) headerView.findViewById(R.id.multiImagView);
        videoCoverImage = (ImageView) headerView.findViewById(R.id.video_img);
        videoLayout = (RelativeLayout) headerView.findViewById(R.id.video_rl);
        addressText = (TextView) headerView.findViewById(R.id.tv_address);
        addressLayout = (LinearLayout) headerView.findViewById(R.id.lyAddress);
        watchText = (TextView) headerView.findViewById(R.id.tv_look);
        praiseText = (TextView) headerView.findViewById(R.id.tv_praise);
        praiseImage = (ImageView) headerView.findViewById(R.id.po_image0);
        commentText = (TextView) headerView.findViewById(R.id.tv_comment);
        avatarImage = (ImageView) headerView.findViewById(R.id.img_head);
        favortRecycler = (RecyclerView) headerView.findViewById(R.id.rv_favort);
        genderLayout = (LinearLayout) headerView.findViewById(R.id.llGender);
        genderImage = (ImageView) headerView.findViewById(R.id.ivGender);
        vipIcon = (ImageView) headerView.findViewById(R.id.vipIcon);
        vipCircleImage = (ImageView) headerView.findViewById(R.id.vipCircle);
        ageText = (TextView) headerView.findViewById(R.id.tvAge);
        timeTypeText = (TextView) headerView.findViewById(R.id.tvTimeType);
        proveImage = (ImageView) headerView.findViewById(R.id.imgProve);
        rewardLayout = (LinearLayout) headerView.findViewById(R.id.llReward);
        rewardImage = (ImageView) headerView.findViewById(R.id.imgReward);
        commentImage = (ImageView) headerView.findViewById(R.id.imgComment);
        rewardText = (TextView) headerView.findViewById(R.id.tvReward);

        taskCountText = (TextView) headerView.findViewById(R.id.tvTaskCount);
        // Starts hidden. bindDynamic shows it only when the post reports a task count that is
        // neither empty nor "0".
        taskCountText.setVisibility(View.GONE);
        taskCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the author of the post bound at tap time. The view is shown only after a
                // bind, so dynamicInfo is set by then.
                showToUserTasks(dynamicInfo.getUserInfo().getId());
            }
        });

        rewardLayout.setVisibility(View.VISIBLE);
        rewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to phone login. Logged-in users open the gift shop in reward
                // mode for this post and its author.
                if (!mPrefManager.isLoggedIn()) {
                    goToWithNoData(PhoneLoginActivity.class);
                } else {
                    if (dynamicInfo != null) {
                        Intent intent = new Intent(DynamicDetailsActivity.this, GiftShopActivity.class);
                        // These extras are passed as they stand and are read by the gift shop.
                        intent.putExtra("peopleNumInt", 99);
                        intent.putExtra("isPull", false);
                        intent.putExtra("isReward", true);
                        intent.putExtra("communityId", communityId);
                        intent.putExtra("toUid", dynamicInfo.getUserInfo().getId());
                        startActivityWithAnimation_FromRightEnter(intent);
                    }
                }
            }
        });
        commentLayout = (LinearLayout) headerView.findViewById(R.id.llComment);

        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPrefManager.isLoggedIn()) {
                    goToWithNoData(PhoneLoginActivity.class);
                } else {
                    // Commenting needs both a login and a proved avatar. Otherwise a toast
                    // explains the block and nothing opens.
                    if (!mPrefManager.isAvatarProved()) {
                        ToastUtil.show(DynamicDetailsActivity.this, "您的头像未通过认证，暂时不能回复");
                    } else {
                        // Clearing the reply target makes the next send a top-level comment. The
                        // hint is reset to match.
                        replyComment = null;
                        etComment.setHint("说点什么吧");
                        etComment.requestFocus();
                        // The emoji panel is closed before the keyboard is shown, so only one of
                        // them takes the bottom of the screen.
                        if (mPanelLayout.getVisibility() == View.VISIBLE) {
                            mPanelLayout.setVisibility(View.GONE);
                            ivExpression.setImageResource(R.drawable.dynamic_face);
                        }
                        KeyBordUtil.showKeyboard(etComment);
                    }
                }
            }
        });
        praiseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicInfo != null) {
                    if (!mPrefManager.isLoggedIn()) {
                        goToWithNoData(PhoneLoginActivity.class);
                    } else {
                        if (!mPrefManager.isAvatarProved()) {
                            ToastUtil.show(DynamicDetailsActivity.this, "头像审核中,通过后才可点赞");
                        } else {
                            // The like is toggled on screen before the server answers. For
                            // example, with 12 likes and not yet liked, the count becomes "13" and
                            // the flag true. If the request fails, revertPraise flips it back to
                            // "12".
                            if (dynamicInfo.isMyPraise()) {
                                dynamicInfo.setMyPraise(false);
                                int newCount = Integer.valueOf(dynamicInfo.getPraiseNum()) - 1;
                                dynamicInfo.setPraiseNum("" + newCount);
                                praiseText.setText(dynamicInfo.getPraiseNum());
                                setStatusBarTranslucent(false);
                                praiseImage.setImageResource(R.drawable.dynamic_parise);
                            } else {
                                int newCount = Integer.valueOf(dynamicInfo.getPraiseNum()) + 1;
                                dynamicInfo.setPraiseNum("" + newCount);
                                dynamicInfo.setMyPraise(true);
                                praiseText.setText(dynamicInfo.getPraiseNum());
                                setStatusBarTranslucent(true);
                                praiseImage.setImageResource(R.drawable.dynamic_parise_select);
                            }
                            // A single request is sent whether the user likes or unlikes. Its
                            // result decides whether the local toggle is kept.
                            sendPraise(communityId);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public String getTitleText() {
        return "详情";
    }

    @OnClick({R.id.iv_expression, R.id.tv_comment_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_expression:
                // Both branches hide the keyboard. When the panel opens it takes the keyboard's
                // place, and when it closes the keyboard is not reopened. The icon switches to a
                // keyboard image while the panel is open.
                if (mPanelLayout.getVisibility() == View.VISIBLE) {
                    mPanelLayout.setVisibility(View.GONE);
                    ivExpression.setImageResource(R.drawable.dynamic_face);
                    KeyboardUtil.hideKeyboard(etComment);
                } else {
                    mPanelLayout.setVisibility(View.VISIBLE);
                    ivExpression.setImageResource(R.drawable.dynamic_keyboard);
                    KeyboardUtil.hideKeyboard(etComment);
                }
                break;
            case R.id.tv_comment_send:
                if (!mPrefManager.isLoggedIn()) {
                    goToWithNoData(PhoneLoginActivity.class);
                } else {
                    // Sending needs a login, a proved avatar and non-empty text, checked in that
                    // order. The avatar message differs depending on whether a reply is pending.
                    if (!mPrefManager.isAvatarProved()) {
                        if (replyComment != null) {
                            ToastUtil.show(this, " 头像审核中,通过后才可回复");
                        } else {
                            ToastUtil.show(this, "头像审核中,通过后才可评论");
                        }
                    } else if (TextUtils.isEmpty(etComment.getText().toString())) {
                        ToastUtil.show(this, "请输入内容");
                    } else {
                        // A reply goes to the target's uid with the target passed along for
                        // display. A top-level comment passes null for both.
                        if (replyComment != null) {
                            sendComment(replyComment.getUid(), etComment.getText().toString(), replyComment);
                        } else {
                            sendComment(null, etComment.getText().toString(), null);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Adds one title-bar action that opens ShareDialog as a menu. Its delete and report rows are
     * rewired to this screen, and its collection and share rows are hidden. Guests go to login,
     * and nothing opens until a post is bound.
     */
    private void initTitleBar() {
        getTitleActionBar().addAction(new TitleActionBar.ActionItem(R.drawable.dynamic_more_delete, new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                if (!mPrefManager.isLoggedIn()) {
                    goToWithNoData(PhoneLoginActivity.class);
                } else if (dynamicInfo != null) {
                    final ShareDialog shareDialog = new ShareDialog(DynamicDetailsActivity.this, dynamicInfo
                            .getUserInfo().getId(), Constant.SHARE_TYPE_SKILL, "接口路径", communityId);
                    shareDialog.llDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The menu is dismissed before the delete request starts.
                            // deleteDynamic then shows its own loading view.
                            shareDialog.dismiss();
                            deleteDynamic();
                        }
                    });
                    shareDialog.llReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDialog.dismiss();
                            // Reporting needs a reason chosen in a second dialog, and that reason
                            // is sent as it stands.
                            AccusationDialog dialog = new AccusationDialog(DynamicDetailsActivity.this);
                            dialog.setListener(new AccusationDialog.OnListener() {
                                @Override
                                public void onReasonSelected(String reason) {
                                    reportDynamic(reason);
                                }
                            });
                            dialog.show();
                        }
                    });
                    shareDialog.llConlletion.setVisibility(View.GONE);
                    shareDialog.lyShare.setVisibility(View.GONE);
                    shareDialog.show();
                }
            }
        }));
    }

    /**
     * Fetches the post for communityId as seen by the current user. The refresh spinner is stopped
     * first in both callbacks so it ends even on failure.
     */
    void loadDynamicDetails() {
        RetrofitHelper.getInstance().getApi().getCommunityDetails(communityId, mPrefManager.getUserId()).enqueue(new Callback<DynamicDetailsInfo>() {
            @Override
            public void onResponse(Call<DynamicDetailsInfo> call, Response<DynamicDetailsInfo> response) {
                refreshLayout.finishRefresh(100);
                // On code 200 the post and its first comment page are rebound. A null post skips
                // binding inside bindDynamic and then closes the screen. A non-200 body with a
                // message shows it and closes the screen. Any other outcome only stops the
                // spinner.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    dynamicInfo = response.body().getDatas().getCommunity();
                    bindDynamic(dynamicInfo, false);
                    if (dynamicInfo == null) {
                        ToastUtil.show(DynamicDetailsActivity.this, "不存在");
                        finish();
                    }
                } else if (response.isSuccessful() && !TextUtils.isEmpty(response.body().getMsg())) {
                    ToastUtil.show(DynamicDetailsActivity.this, response.body().getMsg());
                    finish();
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailsInfo> call, Throwable t) {
                refreshLayout.finishRefresh(100);
            }
        });
    }

    /**
     * Writes a post into the header views. It returns early for a null post or a finishing
     * activity. The branches below only turn views on, so views shown for one post type keep their
     * starting visibility from the layout otherwise.
     */
    void bindDynamic(final DynamicInfo info, boolean isFirst) {
        if (info == null || isFinishing()) {
            return;
        }
        contentText.setText(info.getContent());
        // The avatar path is appended to a fixed base address. The same prefix is used for the car
        // logo, the video covers and the proof photo below.
        ImageLoaderUtils.loadAvatar(this, avatarImage, "http://resource.example/" + info.getUserInfo().getAvatar());
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DynamicDetailsActivity.this, UserCenterActivity.class);
                intent.putExtra("toUid", info.getUserInfo().getId());
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
        if (info.getUserInfo().isVip()) {
            vipCircleImage.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipCircleImage.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
        }

        nameText.setText(info.getUserInfo().getNickname());

        // Flags are compared as "1".equals(flag), so a null or any other value counts as not set
        // and hides the badge.
        if ("1".equals(info.getUserInfo().getIdProve())) {
            identityImage.setVisibility(View.VISIBLE);
        } else {
            identityImage.setVisibility(View.GONE);
        }
        if ("1".equals(info.getUserInfo().getCarProve())) {
            carImage.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadCarLogo(carImage, "http://resource.example/" + info.getUserInfo().getCarLogo());
        } else {
            carImage.setVisibility(View.GONE);
        }
        if ("1".equals(info.getUserInfo().getVideoProve())) {
            videoImage.setVisibility(View.VISIBLE);
            videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayVideoActivity.startPlay(DynamicDetailsActivity.this, info.getUserInfo().getVideoUrl(), info.getUserInfo()
                            .getVideoPic());
                }
            });
        } else {
            videoImage.setVisibility(View.GONE);
        }

        ageText.setText(info.getUserInfo().getAge());
        // Only "1" selects the gender_boy drawables. Any other value, including null, falls to the
        // gender_girl pair.
        if ("1".equals(info.getUserInfo().getGender())) {
            genderLayout.setBackgroundResource(R.drawable.gender_boy_bg);
            genderImage.setImageResource(R.drawable.gender_boy);
        } else {
            genderLayout.setBackgroundResource(R.drawable.gender_girl_bg);
            genderImage.setImageResource(R.drawable.gender_girl);
        }

        if ("1".equals(info.getUserInfo().getCompanyProve())) {
            enterpriseImage.setVisibility(View.VISIBLE);
        } else {
            enterpriseImage.setVisibility(View.GONE);
        }
        // An empty address hides the whole row. The text is still set either way.
        if (TextUtils.isEmpty(info.getAddress())) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            addressText.setVisibility(View.VISIBLE);
        }
        addressText.setText(info.getAddress());

        watchText.setText(info.getWatchNum() + "人看过");
        praiseText.setText(info.getPraiseNum());
        commentText.setText(info.getCommentNum());
        rewardText.setText(info.getRewardNum());

        // For example, a task count of "3" shows the row with that number, while "" or "0" hides
        // it.
        if (!TextUtils.isEmpty(info.getTaskCount()) && !"0".equals(info.getTaskCount())) {
            taskCountText.setVisibility(View.VISIBLE);
            taskCountText.setText("发布了" + info.getTaskCount() + "条邀约");
        } else {
            taskCountText.setVisibility(View.GONE);
        }
        if (info.isMyPraise()) {
            praiseImage.setImageResource(R.drawable.dynamic_parise_select);
        } else {
            praiseImage.setImageResource(R.drawable.dynamic_parise);
        }
        if (info.isMyReward()) {
            rewardImage.setImageResource(R.drawable.dynamic_reward_select);
        } else {
            rewardImage.setImageResource(R.drawable.dynamic_reward);
        }
        if (info.isMyComment()) {
            commentImage.setImageResource(R.drawable.dynamic_comment_select);
        } else {
            commentImage.setImageResource(R.drawable.dynamic_comment);
        }
        // The visitor grid is hidden for a null or empty list. The adapter is still handed that
        // list so old visitors are cleared.
        if (info.getCommunityRecentVisitList() == null || info.getCommunityRecentVisitList().size() == 0) {
            favortRecycler.setVisibility(View.GONE);
        } else {
            favortRecycler.setVisibility(View.VISIBLE);
        }
        favortAdapter.setNewData(info.getCommunityRecentVisitList());
        // On the first bind the intent's comments are skipped and the automatic refresh fills
        // them. Later binds replace the whole comment list with the server's first page.
        if (!isFirst) {
            commentAdapter.setNewData(info.getCommunityCommentList());
        }
        // The plain time text is the default. Each known type below rewrites it with a suffix and
        // shows its own media, and unknown types keep just the time.
        timeTypeText.setText(info.getTimeStr());
        switch (info.getCommunityType()) {
            case "1":
                timeTypeText.setText(info.getTimeStr() + " 发布了心情");

                break;
            case "2":
                timeTypeText.setText(info.getTimeStr() + " 发布了心情");
                // Type "2" shows the photo grid. Tapping a photo opens the full-size viewer at
                // that position with the whole list.
                multiImageView.setVisibility(View.VISIBLE);
                final List<String> communityPhotoList = info.getCommunityPhotoList();
                if (communityPhotoList != null && communityPhotoList.size() > 0) {
                    multiImageView.setVisibility(View.VISIBLE);
                    multiImageView.setImages(communityPhotoList, false);

                    multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                            Intent intent = new Intent(DynamicDetailsActivity.this, BigPhotoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            // The cast requires the list from DynamicInfo to be an ArrayList. Any
                            // other List type would throw here.
                            bundle.putStringArrayList("imgdatas", (ArrayList<String>) communityPhotoList);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
                        }
                    });
                }

                break;
            case "3":
                timeTypeText.setText(info.getTimeStr() + " 发布了心情");
                videoLayout.setVisibility(View.VISIBLE);
                // The cover is a third of the screen width after 94dp of margins, in a 9:16 shape.
                // For example, 1080px wide at density 3 gives (1080 - 282) / 3 = 266 wide, and 266
                // / 9 * 16 = 29 * 16 = 464 high, because the division is done first in integers.
                int width = (MyUtils.getScreenWidth() - PxToDp.dpToPx(this, (94))) / 3;
                videoCoverImage.getLayoutParams().width = width;
                videoCoverImage.getLayoutParams().height = width / 9 * 16;

                ImageLoaderUtils.loadImage(this, videoCoverImage, "http://resource.example/" + info.getVideoPic());
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayVideoActivity.startPlay(DynamicDetailsActivity.this, info.getVideoUrl(), info.getVideoPic());
                    }
                });


                break;
            case "4":
                timeTypeText.setText(info.getTimeStr() + " 已通过身份认证");
                // Proof types put a space before the content text, and each shows its own proof
                // image.
                contentText.setText(" " + info.getContent());
                proveImage.setVisibility(View.VISIBLE);
                proveImage.setImageResource(R.drawable.identity_at_bg_big);
                break;
            case "5":
                timeTypeText.setText(info.getTimeStr() + " 已通过车辆认证");
                contentText.setText(" " + info.getContent());
                proveImage.setVisibility(View.VISIBLE);
                // The car proof shows the first post photo if there is one, and otherwise a
                // default car logo.
                if (info.getCommunityPhotoList() != null && info.getCommunityPhotoList().size() > 0) {
                    ImageLoaderUtils.loadImage(proveImage, "http://resource.example/" + info.getCommunityPhotoList().get(0));
                } else {
                    proveImage.setImageResource(R.drawable.default_car_logo);
                }
                break;
            case "6":
                timeTypeText.setText(info.getTimeStr() + " 已通过视频认证");
                videoLayout.setVisibility(View.VISIBLE);
                // Video-proof posts hide the text and show only the cover, which has the same
                // sizing as type "3".
                contentText.setVisibility(View.GONE);
                int width1 = (MyUtils.getScreenWidth() - PxToDp.dpToPx(this, (94))) / 3;
                videoCoverImage.getLayoutParams().width = width1;
                videoCoverImage.getLayoutParams().height = width1 / 9 * 16;

                ImageLoaderUtils.loadImage(this, videoCoverImage, "http://resource.example/" + info.getVideoPic());
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayVideoActivity.startPlay(DynamicDetailsActivity.this, info.getVideoUrl(), info.getVideoPic());
                    }
                });
                break;
            case "7":
                timeTypeText.setText(info.getTimeStr() + " 上传了新头像");
                multiImageView.setVisibility(View.VISIBLE);
                // Types "7" and "8" show photos without text. Their viewer opens directly, as in
                // type "2".
                contentText.setVisibility(View.GONE);

                final List<String> communityPhotoList1 = info.getCommunityPhotoList();
                if (communityPhotoList1 != null && communityPhotoList1.size() > 0) {
                    multiImageView.setVisibility(View.VISIBLE);
                    multiImageView.setImages(communityPhotoList1, false);
                    multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                            Intent intent = new Intent(DynamicDetailsActivity.this, BigPhotoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putStringArrayList("imgdatas", (ArrayList<String>) communityPhotoList1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
                        }
                    });
                }

                break;

            case "8":
                timeTypeText.setText(info.getTimeStr() + " 上传了新照片");
                multiImageView.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                final List<String> communityPhotoList2 = info.getCommunityPhotoList();
                if (communityPhotoList2 != null && communityPhotoList2.size() > 0) {
                    multiImageView.setVisibility(View.VISIBLE);
                    multiImageView.setImages(communityPhotoList2, false);
                    multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                            Intent intent = new Intent(DynamicDetailsActivity.this, BigPhotoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putStringArrayList("imgdatas", (ArrayList<String>) communityPhotoList2);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
                        }
                    });
                }
                break;

            case "9":
                timeTypeText.setText(info.getTimeStr() + " 上传了新照片");
                multiImageView.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                final List<String> photoList = info.getCommunityPhotoList();
                if (photoList != null && photoList.size() > 0) {
                    multiImageView.setVisibility(View.VISIBLE);
                    // Type "9" passes true to setImages, unlike the other photo types. Its taps go
                    // through an access check before the viewer opens.
                    multiImageView.setImages(photoList, true);
                    multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                            if (!mPrefManager.isLoggedIn()) {
                                startActivityWithAnimation_FromBottomEnter(new Intent(DynamicDetailsActivity.this,
                                        PhoneLoginActivity.class));
                            } else {
                                // The post's author and VIP users open the photos at once.
                                // Everyone else waits for a server check, and a guest is sent to
                                // login first.
                                if (mPrefManager.getUserId().equals(info.getUserInfo().getId()) || mPrefManager.isVip()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    bundle.putStringArrayList("imgdatas", (ArrayList<String>) photoList);
                                    goToWithData(BigPhotoActivity.class, bundle);
                                } else {
                                    RetrofitHelper.getInstance().getApi().isWatchPrivatePhoto(
                                            mPrefManager.getUserId(), info.getUserInfo().getId()).enqueue(new Callback<WatchPrivatePhoto>() {
                                        @Override
                                        public void onResponse(Call<WatchPrivatePhoto> call, Response<WatchPrivatePhoto>
                                                response) {
                                            // If the check allows viewing, the viewer opens. If it
                                            // refuses, a dialog offers becoming VIP on confirm or
                                            // a paid purchase on the relabelled cancel button. An
                                            // unsuccessful response or a failed call does nothing.
                                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                                if (response.body().getDatas().isWatchPrivatePhoto()) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("position", position);
                                                    bundle.putStringArrayList("imgdatas", (ArrayList<String>) photoList);
                                                    goToWithData(BigPhotoActivity.class, bundle);
                                                } else {
                                                    final CommonDialog dialog = new CommonDialog(DynamicDetailsActivity.this);
                                                    dialog.getTitleView().setText("您不是VIP不能查看精选相册");
                                                    dialog.getContentView().setText("可通过以下方式进行查看：\n" +
                                                            "1普通用户升级为VIP\n" +
                                                            "2支付800金币/人/天");
                                                    dialog.getCancelButton().setText("购买");
                                                    dialog.getConfirmButton().setText("成为VIP");
                                                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            Intent intent = new Intent(DynamicDetailsActivity.this,
                                                                    BuyVIPActivity.class);
                                                            startActivityWithAnimation_FromBottomEnter(intent);
                                                        }
                                                    });
                                                    // The cancel button is relabelled to buy. It asks
                                                    // for confirmation in a second dialog before calling
                                                    // buyPrivatePhoto with the album owner's id.
                                                    dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder
                                                                    (DynamicDetailsActivity.this);
                                                            builder.setMessage("确定要购买吗？");
                                                            builder.setPositiveButton("确定", new DialogInterface
                                                                    .OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    buyPrivatePhoto(info.getUserInfo().getId());
                                                                }
                                                            });
                                                            builder.setNegativeButton("取消", new DialogInterface
                                                                    .OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            builder.create().show();
                                                        }
                                                    });
                                                    dialog.show();
                                                }
                                            } else if (response.isSuccessful()) {
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<WatchPrivatePhoto> call, Throwable t) {

                                        }
                                    });
                                }
                            }
                        }
                    });
                }
                break;
            case "10":
                timeTypeText.setText(info.getTimeStr() + " 上传了新视频");
                videoLayout.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                int width2 = (MyUtils.getScreenWidth() - PxToDp.dpToPx(this, (94))) / 3;
                videoCoverImage.getLayoutParams().width = width2;
                videoCoverImage.getLayoutParams().height = width2 / 9 * 16;

                ImageLoaderUtils.loadImage(this, videoCoverImage, "http://resource.example/" + info.getVideoPic());
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayVideoActivity.startPlay(DynamicDetailsActivity.this, info.getVideoUrl(), info.getVideoPic());
                    }
                });
                break;
            case "11":
                timeTypeText.setText(info.getTimeStr() + " 已通过企业认证");
                contentText.setText(" " + info.getContent());
                proveImage.setVisibility(View.VISIBLE);
                proveImage.setImageResource(R.drawable.business_icon_big);
                break;
        }

    }

    /**
     * Sends the like toggle. On success it posts a PraiseEven carrying the post id. An
     * unsuccessful response or a failed call runs revertPraise.
     */
    void sendPraise(final String dynamicId) {
        RetrofitHelper.getInstance().getApi().setPraise(dynamicId, mPrefManager.getUserId()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    EventBus.getDefault().post(new PraiseEven(dynamicId));
                } else {
                    revertPraise();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                revertPraise();
            }
        });
    }

    /**
     * Flips whatever the current like state is and adjusts the count by one. This undoes the
     * optimistic change as long as nothing toggled it again in the meantime.
     */
    void revertPraise() {
        if (dynamicInfo != null) {
            if (dynamicInfo.isMyPraise()) {
                dynamicInfo.setMyPraise(false);
                int newCount = Integer.valueOf(dynamicInfo.getPraiseNum()) - 1;
                dynamicInfo.setPraiseNum("" + newCount);
                praiseText.setText(dynamicInfo.getPraiseNum());
                praiseImage.setImageResource(R.drawable.dynamic_parise);
                setStatusBarTranslucent(false);
            } else {
                dynamicInfo.setMyPraise(true);
                int newCount = Integer.valueOf(dynamicInfo.getPraiseNum()) + 1;
                dynamicInfo.setPraiseNum("" + newCount);
                praiseText.setText(dynamicInfo.getPraiseNum());
                praiseImage.setImageResource(R.drawable.dynamic_parise_select);
                setStatusBarTranslucent(true);
            }
        }
    }

    void setStatusBarTranslucent(boolean open) {
    }

    /**
     * Posts a comment or, when toUid is set, a reply. Runs of spaces and of newlines are collapsed
     * first, so "hi   there\n\n\nok" is sent as "hi there\nok". A loading view is shown, and both
     * callbacks hide it.
     */
    void sendComment(String toUid, String content, final CommentInfo replyTo) {
        content = content.replaceAll("[ ]{1,}", " ");
        content = content.replaceAll("[\n]{1,}", "\n");
        final String finalContent = content;
        showLoadingView();
        RetrofitHelper.getInstance().getApi().addCommunityComment(communityId, toUid, mPrefManager.getUserId(), finalContent,
                null).enqueue(new Callback<CommunityComment>() {
            @Override
            public void onResponse(Call<CommunityComment> call, Response<CommunityComment> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        etComment.setText("");
                        etComment.setHint("说点什么吧");
                        // The new comment is built locally from the returned id and the stored
                        // profile, labelled with a fixed time text, so it shows without waiting
                        // for a reload.
                        CommentInfo commentInfo = new CommentInfo();
                        commentInfo.setId(response.body().getDatas().getCommunityComment().getId());
                        commentInfo.setAvatar(mPrefManager.getHeadIcon());
                        commentInfo.setUid(mPrefManager.getUserId());
                        commentInfo.setVip(mPrefManager.isVip());
                        commentInfo.setNickname(mPrefManager.getNickname());
                        commentInfo.setContent(finalContent);
                        commentInfo.setTimeStr("刚刚");
                        // Reply fields are copied only when a target uid was given. The send
                        // button passes replyTo together with toUid.
                        if (!TextUtils.isEmpty(toUid)) {
                            commentInfo.setToAvatar(replyTo.getAvatar());
                            commentInfo.setToNickname(replyTo.getNickname());
                            commentInfo.setToUid(replyTo.getUid());
                        }
                        // A post loaded without comments has a null list, so one is created before
                        // the new comment is inserted at the top.
                        if (dynamicInfo.getCommunityCommentList() == null) {
                            dynamicInfo.setCommunityCommentList(new ArrayList<CommentInfo>());
                        }
                        dynamicInfo.getCommunityCommentList().add(0, commentInfo);
                        commentAdapter.setNewData(dynamicInfo.getCommunityCommentList());
                        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLayout);
                        ToastUtil.show(DynamicDetailsActivity.this, "评论成功");
                        replyComment = null;
                        // This event reaches this activity too, so onDynamicEvent reloads the
                        // details and replaces the locally built list with the server's copy.
                        EventBus.getDefault().post(new DynamicEven(communityId));
                    } else {
                        ToastUtil.show(DynamicDetailsActivity.this, response.body().getMsg());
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
     * The parameter shadows the field. Items returned are appended and another page is allowed. An
     * empty page or a non-200 answer ends loading more until the next refresh replaces the data.
     */
    void loadComments(final int pageIndex) {
        RetrofitHelper.getInstance().getApi().getCommunityCommentList(communityId, "" + pageIndex,
                null).enqueue(new Callback<DynamicInfo>() {
            @Override
            public void onResponse(Call<DynamicInfo> call, Response<DynamicInfo> response) {
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    List<CommentInfo> comments = response.body().getDatas().getCommunityCommentList();
                    if (comments != null && comments.size() != 0) {
                        commentAdapter.addData(comments);
                        commentAdapter.loadMoreComplete();
                    } else {
                        commentAdapter.loadMoreEnd();
                    }
                } else {
                    commentAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(Call<DynamicInfo> call, Throwable t) {
                // The field is rolled back only if no refresh reset it meanwhile. For example, if
                // page 3 fails while the field still reads 3, it becomes 2. If a refresh set it to
                // 1, it stays 1. loadMoreFail then lets the user retry.
                if (DynamicDetailsActivity.this.pageIndex == pageIndex) {
                    DynamicDetailsActivity.this.pageIndex = pageIndex - 1;
                }
                commentAdapter.loadMoreFail();
            }
        });

    }

    /**
     * Deletes one of the user's own comments. On code 200 the object is removed from the adapter's
     * list through List.remove(Object) and the list is redrawn. Posting a DynamicEven then
     * triggers a full reload through onDynamicEvent.
     */
    void deleteComment(final CommentInfo item) {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().deleteComment(mPrefManager.getUserId(), communityId, item.getId()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    commentAdapter.getData().remove(item);
                    commentAdapter.notifyDataSetChanged();
                    ToastUtil.show(DynamicDetailsActivity.this, "删除评论成功");
                    EventBus.getDefault().post(new DynamicEven(communityId));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });

    }

    /**
     * Deletes the whole post and closes the screen on code 200. Any other outcome only hides the
     * loading view.
     */
    void deleteDynamic() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().deleteCommunity(mPrefManager.getUserId(), communityId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    ToastUtil.show(DynamicDetailsActivity.this, "删除成功");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    /**
     * Follows the post's author and records it on dynamicInfo, which must be set. It reads the
     * user id from PrefManager's singleton instead of mPrefManager.
     */
    void followUser() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().followUser(PrefManager.getInstance().getUserId(), dynamicInfo
                .getUserInfo().getId()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // Only the model flag changes here. No header view shows the follow state.
                        dynamicInfo.setFollow(true);
                        ToastUtil.show(DynamicDetailsActivity.this, "关注成功");

                    } else {
                        ToastUtil.show(DynamicDetailsActivity.this, "" + response.body().getMsg());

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
     * Mirror of followUser that clears the follow flag on code 200 and shows the server message
     * otherwise.
     */
    void unfollowUser() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().unfollowUser(PrefManager.getInstance().getUserId(), dynamicInfo
                .getUserInfo().getId()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        dynamicInfo.setFollow(false);
                        ToastUtil.show(DynamicDetailsActivity.this, "取消成功");

                    } else {
                        ToastUtil.show(DynamicDetailsActivity.this, "" + response.body().getMsg());

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();

            }
        });
    }

    void reportDynamic(String reason) {
        showLoadingView();
        // Reports this post with the chosen reason. The "1" argument is passed as it stands.
        RetrofitHelper.getInstance().getApi().reportUser(mPrefManager.getUserId(), "1", reason,
                communityId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(DynamicDetailsActivity.this, "举报成功");
                    } else {
                        ToastUtil.show(DynamicDetailsActivity.this, response.body().getMsg());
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
     * Requests paid access to the album owner's private photos. Code 200 confirms the purchase.
     * Code -203 offers a dialog that opens BuyGoldActivity on confirm. Other codes show the server
     * message.
     */
    void buyPrivatePhoto(String albumOwnerUid) {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().buyWatchPrivatePhoto(mPrefManager.getUserId(), albumOwnerUid).enqueue(new Callback
                <BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    try {
                        if (response.body().getCode() == 200) {
                            ToastUtil.show(DynamicDetailsActivity.this, "购买成功");
                        } else if (response.body().getCode() == -203) {
                            final CommonDialog dialog = new CommonDialog(DynamicDetailsActivity.this);
                            dialog.getTitleView().setText("账户金额不足，是否充值？");
                            dialog.getContentView().setVisibility(View.GONE);
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                    goToWithNoData(BuyGoldActivity.class);
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtil.show(DynamicDetailsActivity.this, response.body().getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
     * Fetches the tasks the given user published and shows them in a dialog. If the list is
     * missing or empty, nothing appears apart from the loading view.
     */
    void showToUserTasks(String toUID) {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().getUserCommunityTask(mPrefManager.getUserId(), toUID).enqueue(new Callback<MyTaskListResponse>() {
            @Override
            public void onResponse(Call<MyTaskListResponse> call, Response<MyTaskListResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    MyTaskListResponse data = response.body().getDatas();
                    if (data != null && data.getFollowDynamicVOList() != null && data.getFollowDynamicVOList().size() > 0) {
                        ToUserTaskListDialog dialog = new ToUserTaskListDialog(DynamicDetailsActivity.this,
                                data.getFollowDynamicVOList());
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyTaskListResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    /**
     * Runs on the main thread for every DynamicEven, including the ones this screen posts after a
     * comment change. It restarts paging and reloads the post with its first comments.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDynamicEvent(DynamicEven even) {
        pageIndex = 1;
        loadDynamicDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
