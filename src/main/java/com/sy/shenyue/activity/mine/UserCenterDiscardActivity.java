/*
 * Shows one user's profile, chosen by the "toUid" extra, in one of two modes. The owner can edit
 * fields, tags, photos, cover and avatar; visitors can chat, send gifts, follow, invite, report
 * and view verified content. onCreate picks the mode, prepares the lists and calls loadUserCenter,
 * whose response goes to bindUserInfo; that method fills every view and keeps userInfo and
 * centerResponse as shared state for the click handlers. Edits either go straight to
 * updateUserInfo or open other screens whose results reload the page through onActivityResult.
 * Image changes follow a fixed chain: compress the picked file, upload it to OSS, report through
 * uploadHandler on the main thread, save the key to the server, then reload.
 */
package com.sy.shenyue.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BigPhotoActivity;
import com.sy.shenyue.activity.GiftShopActivity;
import com.sy.shenyue.activity.OtherGiftBoxListActivity;
import com.sy.shenyue.activity.ShareBaseActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.authentication.CarBrandListActivity;
import com.sy.shenyue.activity.mine.authentication.CarIngActivity;
import com.sy.shenyue.activity.mine.authentication.IDAuActivity;
import com.sy.shenyue.activity.mine.authentication.IDAuIngActivity;
import com.sy.shenyue.activity.mine.authentication.VideoAuActivity;
import com.sy.shenyue.activity.mine.authentication.VideoAuIngActivity;
import com.sy.shenyue.adapter.BaseInfoAdapter;
import com.sy.shenyue.adapter.GiftBoxListAdapter;
import com.sy.shenyue.adapter.PersonalCommentAdpter;
import com.sy.shenyue.adapter.PhotoVPAdapter;
import com.sy.shenyue.adapter.ShowPictureAdpter;
import com.sy.shenyue.adapter.UserCenterPhotoAdpter;
import com.sy.shenyue.adapter.UserCenterPullTaskListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.AccusationDialog;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.dialog.ShareDialog;
import com.sy.shenyue.dialog.UserCenterHeadDialog;
import com.sy.shenyue.eventbus.ModifyDataSuccessMsg;
import com.sy.shenyue.eventbus.UserCenterEven;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.GlideImageLoader;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.SPUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseInfoVo;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.UserCenterResponse;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.vo.WatchPrivatePhoto;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.PullToZoomScrollView;
import com.sy.shenyue.widget.ScrollLinearLayoutManager;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.sy.shenyue.widget.WrapContentHeightViewPager;
import com.sy.shenyue.widget.wheel.FiledName;
import com.sy.shenyue.widget.wheel.SelectDataListener;
import com.sy.shenyue.widget.wheel.SingleLineWheelDialog;
import com.sy.shenyue.widget.wheel.TripleWheelDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import me.gujun.android.taggroup.TagGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

public class UserCenterDiscardActivity extends ShareBaseActivity  {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     * REQUEST_PICK_ALBUM, REQUEST_BACKGROUND and REQUEST_AVATAR each lead to an image-upload
     * branch, while REQUEST_GIFT, REQUEST_EDIT_INFO and REQUEST_EDIT_TAG only lead to a reload of
     * the profile.
     */
    public static final int REQUEST_PICK_ALBUM = 100;  // 相册
    public static final int REQUEST_GIFT = 101;
    public static final int REQUEST_EDIT_INFO = 102;
    public static final int REQUEST_BACKGROUND = 103;  // background
    public static final int REQUEST_AVATAR = 104;  // head img

    /**
     * Request code used when opening EditTagActivity; onActivityResult reloads the page when this
     * code comes back.
     */
    private static final int REQUEST_EDIT_TAG = 1004;

    /**
     * Album capacity limits, by album and VIP status. The owner sees an add tile only while the
     * album holds fewer photos than its limit. The picker's selection limit is that limit minus
     * the current count, capped at 9; for example, a non-VIP with 10 public photos may pick at
     * most 2 more.
     */
    public static final int MAX_PUBLIC_PHOTO_VIP = 24 ;  // 公开相册  VIP
    public static final int MAX_PUBLIC_PHOTO = 12 ;  // 公开相册  NO VIP
    public static final int MAX_PRIVATE_PHOTO = 8 ;  // 隐私相册  NO VIP
    public static final int MAX_PRIVATE_PHOTO_VIP = 16 ; // 隐私相册  VIP
    /**
     * Tiles per ViewPager page; with the 4-column grid used in createPhotoPage, a full page is
     * exactly two rows.
     */
    public static final int PHOTOS_PER_PAGE = 8 ;// 每页相片数

    @InjectView(R.id.userCenterAll)
    PullToZoomScrollView userCenterAll;

    @InjectView(R.id.llUserCenterBottom)
    LinearLayout llUserCenterBottom;
    @InjectView(R.id.ivEdit)
    ImageView ivEdit;
    @InjectView(R.id.ivMore)
    ImageView ivMore;
    @InjectView(R.id.imgFollow)
    ImageView imgFollow;
    @InjectView(R.id.ivBack)
    ImageView ivBack;


    @InjectView(R.id.ivBigUserInfo)
    ImageView ivBigUserInfo;
    @InjectView(R.id.userIcon)
    ImageView userIcon;
    @InjectView(R.id.ivIdentity)
    ImageView ivIdentity;
    @InjectView(R.id.ivCar)
    ImageView ivCar;
    @InjectView(R.id.ivVideo)
    ImageView ivVideo;
    @InjectView(R.id.userName)
    TextView userName;
    @InjectView(R.id.tvUserSgin)
    TextView tvUserSgin;
    @InjectView(R.id.tvAge)
    TextView tvAge;
    @InjectView(R.id.llGender)
    LinearLayout llGender;
    @InjectView(R.id.ivGender)
    ImageView ivGender;
    @InjectView(R.id.tvDistance)
    TextView tvDistance;
    @InjectView(R.id.tvConstellation)
    TextView tvConstellation;
    @InjectView(R.id.tvNamicNum)
    TextView tvNamicNum;
    /**
     * Number of album uploads that OSS has confirmed in the current batch. uploadImages resets it
     * to 0, and uploadHandler compares it with selectedImagePaths.size() to decide when to submit
     * the keys.
     */
    int uploadedCount;
    @InjectView(R.id.tvMoreComment)
    TextView tvMoreComment;
    @InjectView(R.id.lyDynamic)
    LinearLayout lyDynamic;
    @InjectView(R.id.tvBaseID)
    TextView tvBaseID;
    @InjectView(R.id.tvMyTab)
    TextView tvMyTab;
    @InjectView(R.id.tvBaseXingZuo)
    TextView tvBaseXingZuo;
    @InjectView(R.id.tvBaseOccupation)
    TextView tvBaseOccupation;
    @InjectView(R.id.tvBaseAdress)
    TextView tvBaseAdress;
    @InjectView(R.id.tvBaseFeeling)
    TextView tvBaseFeeling;
    @InjectView(R.id.tvBaseIncome)
    TextView tvBaseIncome;
    @InjectView(R.id.tvHeight)
    TextView tvHeight;
    @InjectView(R.id.tvWeight)
    TextView tvWeight;
    @InjectView(R.id.imgId)
    ImageView imgId;
    @InjectView(R.id.tvIDAuType)
    TextView tvIDAuType;
    @InjectView(R.id.imgCar)
    ImageView imgCar;
    @InjectView(R.id.tvCarAuType)
    TextView tvCarAuType;
    @InjectView(R.id.imgVideo)
    ImageView imgVideo;
    @InjectView(R.id.tvVideoAuType)
    TextView tvVideoAuType;
    @InjectView(R.id.imgVideoBg)
    ImageView imgVideoBg;

    @InjectView(R.id.lyDotsCommonPhtot)//公开相册
    LinearLayout lyDotsCommonPhtot;
    @InjectView(R.id.lyDotsPrivatePhtot)
    LinearLayout lyDotsPrivatePhtot;
    @InjectView(R.id.viewpagerCommonPhtot)
    WrapContentHeightViewPager viewpagerCommonPhtot;
    @InjectView(R.id.viewpagerPrivatePhtot)
    WrapContentHeightViewPager viewpagerPrivatePhtot;


    @InjectView(R.id.tvSecretAlbum)
    TextView tvSecretAlbum;
    @InjectView(R.id.tvMyAlbum)
    TextView tvMyAlbum;
    @InjectView(R.id.vwMyAlbum)
    View vwMyAlbum;
    @InjectView(R.id.vwSecretAlbum)
    View vwSecretAlbum;
    @InjectView(R.id.llSecretAlbum)
    LinearLayout llSecretAlbum;
    @InjectView(R.id.llMyAlbum)
    LinearLayout llMyAlbum;
    @InjectView(R.id.llILike)
    LinearLayout llILike;
    @InjectView(R.id.llExpectTa)
    LinearLayout llExpectTa;
    @InjectView(R.id.llAboutMe)
    LinearLayout llAboutMe;

    @InjectView(R.id.llBaseInfo)
    LinearLayout llBaseInfo;
    @InjectView(R.id.ivYueTa)
    ImageView ivYueTa;
    @InjectView(R.id.tvEmptyDecribe)
    TextView tvEmptyDecribe;


    @InjectView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @InjectView(R.id.tvMyAlbumLayout)
    TextView tvMyAlbumLayout;
    /**
     * uploadHandler also reads this flag when a batch finishes, to choose the album type sent by
     * submitPhotos ("0" public, "1" private). Switching tabs during an upload therefore changes
     * which album receives the photos.
     */
    private boolean publicAlbumSelected = true;  // 公开相册 or 隐私相册
    @InjectView(R.id.rlCommonPhtot)
    RelativeLayout rlCommonPhtot;
    @InjectView(R.id.rlPrivatePhtot)
    RelativeLayout rlPrivatePhtot;
    @InjectView(R.id.tvSecretAlbumLayout)
    TextView tvSecretAlbumLayout;

    @InjectView(R.id.rlView3)
    RelativeLayout rlView3;
    @InjectView(R.id.ivView1)
    ImageView ivView1;

    /**
     * Last values chosen in the wheel dialogs. Each dialog callback stores its choice here and
     * passes it to updateUserInfo, whose same-named parameters shadow these fields inside that
     * method.
     */
    String emotion = null;
    String height = null;
    String weight = null;
    String address = null;
    String occupation = null;
    String income = null;
    @InjectView(R.id.mineTag)
    TagGroup mineTag;
    @InjectView(R.id.iLikeTag)
    TagGroup iLikeTag;
    @InjectView(R.id.ExpectTag)
    TagGroup ExpectTag;

    @InjectView(R.id.ivMoreAlbum)
    ImageView ivMoreAlbum;

    @InjectView(R.id.rvBaseInfo)
    RecyclerView rvBaseInfo;
    @InjectView(R.id.rvGiftBox)
    RecyclerView rvGiftBox;

    @InjectView(R.id.dynamicRV)
    RecyclerView dynamicRV;
    @InjectView(R.id.rvCommentList)
    RecyclerView rvCommentList;

    @InjectView(R.id.llView1)
    LinearLayout llView1;

    @InjectView(R.id.rvMyTaskList)
    RecyclerView rvMyTaskList;
    GiftBoxListAdapter giftAdapter;

    /**
     * The profile being shown, replaced on every successful load. It stays null until the first
     * response arrives, which is why the click handlers that read it check for null first.
     */
    UserInfo userInfo;
    /**
     * Full response from the last load, holding the follow state and the photo lists. followUser
     * and unfollowUser flip its follow flag locally, so the icon and the next follow tap agree
     * without a reload.
     */
    UserCenterResponse centerResponse;

    /**
     * Read from the "toUid" extra in onCreate. Most ownership checks compare it with the logged-in
     * id from mPrefManager, and a null logged-in id counts as a visitor.
     */
    String targetUid; // 当前界面所需要展示用户的uid

    @InjectView(R.id.llMyPullInvitation)
    LinearLayout llMyPullInvitation;
    @InjectView(R.id.tvMyInvite)
    TextView tvMyInvite;
    @InjectView(R.id.tvMyAuthentication)
    TextView tvMyAuthentication;

    UserCenterPullTaskListAdapter pullTaskAdapter;
    @InjectView(R.id.vipCircle)
    ImageView vipCircle;
    @InjectView(R.id.vipIcon)
    ImageView vipIcon;
    @InjectView(R.id.tvGiftEmptyNotice)
    TextView tvGiftEmptyNotice;

    PersonalCommentAdpter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23 on, the top bar is padded down by the status bar height, because the page
        // draws under the status bar (isImmerseVisible returns true).
        if (Build.VERSION.SDK_INT >= 23) {
            findViewById(R.id.lyUserCenterTop).setPadding(0,PxToDp.getStatusBarHeight(this),0,0);
        }
        // Order matters here. targetUid must be set before setupViewsByOwnership compares it with
        // the logged-in id, and every adapter must exist before loadUserCenter, because its
        // response calls setNewData on them.
        targetUid = getIntent().getStringExtra("toUid");
        setupViewsByOwnership();
        setupDynamicList();
        setupCommentList();
        setupGiftList();
        setupTaskList(); //约会任务列表
        setupBaseInfoList();  //基础信息列表
        loadUserCenter();
        // Registration happens after the first load is queued. onUserCenterEvent reloads only for
        // the owner's page, and onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Switches the page between owner mode and visitor mode. It compares the logged-in id with
     * targetUid, so a logged-out viewer always gets visitor mode.
     */
    private void setupViewsByOwnership() {

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) {  // 是用户自己，不是他人
            llUserCenterBottom.setVisibility(View.GONE);
            ivEdit.setVisibility(View.VISIBLE);
            imgFollow.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            // The scroll view's bottom margin is 0 for the owner and 55dp for visitors, which
            // leaves room for the bottom action bar that only visitors see.
            lp.bottomMargin = PxToDp.dpToPx(this,0);
            userCenterAll.setLayoutParams(lp);

            // Owners get the editable base-info block. Visitors get the read-only two-column grid
            // that bindUserInfo fills from baseInfoList.
            llBaseInfo.setVisibility(View.VISIBLE);  // 展示基本信息
            rvBaseInfo.setVisibility(View.GONE);


        } else { // 是他人信息
            llUserCenterBottom.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            imgFollow.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            lp.bottomMargin = PxToDp.dpToPx(this,55);

            userCenterAll.setLayoutParams(lp);
            ivMoreAlbum.setVisibility(View.GONE);
            tvMyAlbum.setText("Ta的相册");
            tvMyInvite.setText("Ta的邀约");
            tvMyAuthentication.setText("Ta的认证");
            tvMyTab.setText("Ta的标签");
            llBaseInfo.setVisibility(View.GONE);
            rvBaseInfo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Gift grid with 4 columns and 7dp spacing. Nested scrolling is off so the outer
     * PullToZoomScrollView scrolls the whole page. A tap on any gift opens the full list rather
     * than the tapped gift: the owner's received-gift list, or the other user's gift box.
     */
    private void setupGiftList() {
        giftAdapter = new GiftBoxListAdapter();
        rvGiftBox.setLayoutManager(new GridLayoutManager(this, 4));
        int spacing = PxToDp.dpToPx(this, 7);
        rvGiftBox.addItemDecoration(new GridSpacingItemDecoration(4, spacing, false));
        rvGiftBox.setAdapter(giftAdapter);
        rvGiftBox.setNestedScrollingEnabled(false);

        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) { // 是用户自己，礼品盒
                    Intent intent = new Intent(UserCenterDiscardActivity.this, MyGetGiftListActivity.class);
                    intent.putExtra("toUid", targetUid);
                    startActivityWithAnimation_FromRightEnter(intent);
                } else { //是他人，查看他人礼物
                    Intent intent = new Intent(UserCenterDiscardActivity.this, OtherGiftBoxListActivity.class);
                    intent.putExtra("toUid", targetUid);
                    startActivityWithAnimation_FromRightEnter(intent);
                }
            }
        });
    }

    /**
     * The "more" link routes the same way as a tap on any gift cell, by the same ownership check.
     */
    @OnClick(R.id.more)
    void onGiftBoxClicked() {
        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) { // 是用户自己，礼品盒
            Intent intent = new Intent(UserCenterDiscardActivity.this, MyGetGiftListActivity.class);
            intent.putExtra("toUid", targetUid);
            startActivityWithAnimation_FromRightEnter(intent);
        } else { //是他人，查看他人礼物
            Intent intent = new Intent(UserCenterDiscardActivity.this, OtherGiftBoxListActivity.class);
            intent.putExtra("toUid", targetUid);
            startActivityWithAnimation_FromRightEnter(intent);
        }
    }

    /**
     * The comment list's layout manager has scrolling disabled, so the list lays out at full
     * height inside the outer scroll view. It shows only the evaluate list from the response;
     * tvMoreComment opens the full list.
     */
    private void setupCommentList() {

        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);

        rvCommentList.setLayoutManager(layoutManager);
        rvCommentList.addItemDecoration(new SpaceItemDecoration(this));
        commentAdapter = new PersonalCommentAdpter();
        rvCommentList.setAdapter(commentAdapter);
    }

    ShowPictureAdpter dynamicAdapter;

    /**
     * Dynamic thumbnails. Tapping any thumbnail opens the user's dynamic feed rather than the
     * picture. Logged-out viewers are sent to login first.
     */
    private void setupDynamicList() {
        dynamicAdapter = new ShowPictureAdpter();
        dynamicRV.setAdapter(dynamicAdapter);

        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (!mPrefManager.isLoggedIn()) {
                    startActivityWithAnimation_FromBottomEnter(new Intent(UserCenterDiscardActivity.this, PhoneLoginActivity.class));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("toUid", targetUid);
                    goToWithData(ToUserDynamicActivity.class, bundle);
                }
            }
        });
    }


    /**
     * Sizes the thumbnail strip to fit exactly imgCount square 40dp cells with 5dp gaps; for 3
     * cells the width is 3*40 + 5*2 = 130dp, converted to pixels. The grid gets imgCount columns
     * so all cells sit in one row. imgCount must be at least 1; bindUserInfo passes 1 for an empty
     * list.
     */
    void updateDynamicGrid(int imgCount) {
        int recyclerViewwidth = 0;
        int heightRecyclerView = 0;
        heightRecyclerView = PxToDp.dpToPx(this, 40);
        recyclerViewwidth = imgCount * heightRecyclerView + PxToDp.dpToPx(this, 5) * (imgCount - 1);
        dynamicRV.getLayoutParams().width = recyclerViewwidth;
        dynamicRV.getLayoutParams().height = heightRecyclerView;
        dynamicRV.setLayoutManager(new GridLayoutManager(this, imgCount));
        int spacing = PxToDp.dpToPx(this, 10);
        // The previous decoration is removed before the new one is added. Without this, every
        // reload would stack another spacing decoration and push the cells further apart.
        if (dynamicDecoration != null) {
            dynamicRV.removeItemDecoration(dynamicDecoration);
        }
        dynamicDecoration = new GridSpacingItemDecoration(imgCount, spacing, false);
        dynamicRV.addItemDecoration(dynamicDecoration);
    }

    RecyclerView.ItemDecoration dynamicDecoration;

    /**
     * Task list with a fixed size and no nested scrolling. Tapping any task opens the invitation
     * list for targetUid, not the task itself.
     */
    private void setupTaskList() {

        rvMyTaskList.setHasFixedSize(true);

        pullTaskAdapter = new UserCenterPullTaskListAdapter();
        rvMyTaskList.setLayoutManager(new LinearLayoutManager(this));
        rvMyTaskList.setAdapter(pullTaskAdapter);
        rvMyTaskList.setNestedScrollingEnabled(false);
        pullTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(UserCenterDiscardActivity.this, MyInvitationListActivity.class);
                intent.putExtra("toUid", targetUid);
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });

    }

    BaseInfoAdapter baseInfoAdapter;
    private List<BaseInfoVo> baseInfoList;

    /**
     * Two-column grid of label/value rows, visible only to visitors. Each bindUserInfo call
     * rebuilds its data from scratch.
     */
    private void setupBaseInfoList() {

        rvBaseInfo.setLayoutManager(new GridLayoutManager(this, 2));
        baseInfoAdapter = new BaseInfoAdapter();
        rvBaseInfo.setAdapter(baseInfoAdapter);
    }

    /**
     * Passes the current userInfo to the editor; it is null before the first load. A result under
     * REQUEST_EDIT_INFO makes onActivityResult reload the page.
     */
    @OnClick(R.id.ivEdit)
    void onEditClicked() {
        Intent intent = new Intent(UserCenterDiscardActivity.this, EditInfoActivity.class);
        intent.putExtra("userInfo", userInfo);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_EDIT_INFO);
    }

    /**
     * Logged-out viewers go to login. Otherwise the share dialog's report row is rewired: it
     * dismisses the share dialog, opens AccusationDialog, and hands the chosen reason to
     * reportUser.
     */
    @OnClick(R.id.share)
    void onShareClicked() {
        if (!mPrefManager.isLoggedIn()) {
            startActivityWithAnimation_FromBottomEnter(new Intent(UserCenterDiscardActivity.this, PhoneLoginActivity.class));
        } else {
            final ShareDialog shareDialog = new ShareDialog(this, targetUid, Constant.SHARE_TYPE_USER,"", targetUid);   //已登录
            shareDialog.llReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccusationDialog accusationDialog = new AccusationDialog(UserCenterDiscardActivity.this);
                    accusationDialog.setListener(new AccusationDialog.OnListener() {
                        @Override
                        public void onReasonSelected(String reason) {
                            reportUser(reason);
                        }
                    });
                    accusationDialog.show();
                    shareDialog.dismiss();
                }
            });
            shareDialog.show();
        }

    }

    /**
     * Only the owner can change the cover; taps from other viewers do nothing. The picker is set
     * to single select, and its result comes back under REQUEST_BACKGROUND, where the image is
     * compressed and uploaded and its key is then saved.
     */
    @OnClick(2131690525)
    void onCoverClicked() {

        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) { // 是用户自己,profile
            setupImagePicker(false);
            Intent intent = new Intent(UserCenterDiscardActivity.this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_BACKGROUND);
        }
    }

    /**
     * Switches between the public and private album panes by swapping the text colours, underline
     * views and pane visibility. publicAlbumSelected records the choice for rlPhoto and for the
     * upload handler.
     */
    @OnClick({R.id.llMyAlbum, R.id.llSecretAlbum})   //公开相册 or 隐私相册
    public void onSelectClicked(View view) {
        switch (view.getId()) {
            case R.id.llMyAlbum:  //公开相册可见
                tvMyAlbum.setTextColor(ContextCompat.getColor(this, R.color.c27));
                tvSecretAlbum.setTextColor(ContextCompat.getColor(this, R.color.c10));
                vwSecretAlbum.setVisibility(View.INVISIBLE);
                vwMyAlbum.setVisibility(View.VISIBLE);
                rlCommonPhtot.setVisibility(View.VISIBLE);
                rlPrivatePhtot.setVisibility(View.GONE);
                publicAlbumSelected = true;
                break;
            case R.id.llSecretAlbum:     //隐私相册可见
                tvMyAlbum.setTextColor(ContextCompat.getColor(this, R.color.c10));
                tvSecretAlbum.setTextColor(ContextCompat.getColor(this, R.color.c27));
                vwSecretAlbum.setVisibility(View.VISIBLE);
                vwMyAlbum.setVisibility(View.INVISIBLE);
                rlCommonPhtot.setVisibility(View.GONE);
                rlPrivatePhtot.setVisibility(View.VISIBLE);
                publicAlbumSelected = false;
                break;
        }
    }

    /**
     * Owner only, judged here by userInfo's id rather than by targetUid, so nothing happens before
     * the first load. Opens the full photo list with type "0" for public or "1" for private,
     * matching the current tab, along with the owner's VIP flag.
     */
    @OnClick(R.id.rlPhoto)
    public void rlPhoto(View view) {

        if (userInfo != null && userInfo.getId().equals(mPrefManager.getUserId())) { // 是用户自己

            Bundle bundle = new Bundle();
            if (publicAlbumSelected) {
                bundle.putString("type", "0");
                bundle.putString("toUid", targetUid);
                bundle.putBoolean("vip", userInfo.isVip());
            } else {
                bundle.putString("type", "1");
                bundle.putString("toUid", targetUid);
                bundle.putBoolean("vip", userInfo.isVip());
            }
            goToWithData(UserCenterPhotoListActivity.class, bundle);
        }
    }

    @OnClick(R.id.lyDynamic)
    public void lyDynamic(View view) {
        // Same route as tapping a dynamic thumbnail: login first when logged out, otherwise the
        // feed of targetUid.
        if (!mPrefManager.isLoggedIn()) {
            startActivityWithAnimation_FromBottomEnter(new Intent(UserCenterDiscardActivity.this, PhoneLoginActivity.class));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("toUid", targetUid);
            goToWithData(ToUserDynamicActivity.class, bundle);
        }
    }

    @OnClick(R.id.userIcon)
    public void userIcon(View view) {
        // Nothing happens before the first load. The owner chooses between viewing the avatar and
        // replacing it through the single-select picker (REQUEST_AVATAR); visitors go straight to
        // the viewer.
        if (userInfo != null) {
            if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) { // 是用户自己

                UserCenterHeadDialog userCenterHeadDialog = new UserCenterHeadDialog(this);
                userCenterHeadDialog.setListener(new UserCenterHeadDialog.OnPicturePickerListener() {
                    @Override
                    public void onLookSelected() {
                        // The viewer gets a one-item list holding the avatar key as stored in
                        // userInfo, opened at position 0.
                        List<String> urls = new ArrayList<String>();
                        urls.add(userInfo.getAvatar());

                        Bundle bundle = new Bundle();
                        bundle.putInt("position", 0);
                        bundle.putStringArrayList("imgdatas", (ArrayList<String>) urls);
                        goToWithData(BigPhotoActivity.class, bundle);
                    }

                    @Override
                    public void onChangeSelected() {
                        setupImagePicker(false);
                        Intent intent = new Intent(UserCenterDiscardActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_AVATAR);
                    }
                });
                userCenterHeadDialog.show();
            } else {
                List<String> urls = new ArrayList<String>();
                urls.add(userInfo.getAvatar());

                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putStringArrayList("imgdatas", (ArrayList<String>) urls);
                goToWithData(BigPhotoActivity.class, bundle);
            }

        }
    }

    /**
     * 更多评论
     */
    @OnClick(R.id.tvMoreComment)
    public void tvMoreComment(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("toUid", targetUid);
        goToWithData(MoreEvaluationActivity.class, bundle);
    }

    @OnClick(R.id.llView1)
    void onEditTagClicked() {
        // Only the owner can open the tag editor. The whole userInfo travels with the intent, and
        // a result under REQUEST_EDIT_TAG reloads the page.
        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) { // 是用户自己

            Intent intent = new Intent(UserCenterDiscardActivity.this, EditTagActivity.class);
            intent.putExtra("userInfo", userInfo);
            startActivityForResult(intent, REQUEST_EDIT_TAG);
        }
    }


    @OnClick({R.id.llTalk, R.id.llGift, R.id.ivYueTa})
    public void selectBottomClicked(View view) {
        // Visitor bottom bar. Each button logs its analytics event first, then does nothing until
        // the profile has loaded, and sends logged-out viewers to login.
        switch (view.getId()) {
            case R.id.llTalk:
                /**
                 * 聊天
                 */
                MobclickAgent.onEvent(this, "say_hello_btn");
                if (userInfo != null) {
                    if (!mPrefManager.isLoggedIn()) {
                        startActivityWithAnimation_FromBottomEnter(new Intent(UserCenterDiscardActivity.this, PhoneLoginActivity.class));
                    } else {
                        // Chat needs the viewer's own avatar to be proved; without that, only a
                        // toast appears.
                        if (mPrefManager.isAvatarProved()) {
                            ChatActivity.navToChat(UserCenterDiscardActivity.this, targetUid, TIMConversationType.C2C);
                        } else {
                            ToastUtil.show(UserCenterDiscardActivity.this, "您未进行头像认证，还不能聊天哦");
                        }

                    }
                }
                break;
            case R.id.llGift:
                MobclickAgent.onEvent(this, "send_gift_btn");
                if (userInfo != null) {
                    if (!mPrefManager.isLoggedIn()) {
                        startActivityWithAnimation_FromBottomEnter(new Intent(UserCenterDiscardActivity.this, PhoneLoginActivity.class));
                    } else {
                        // Opens the gift shop for this single recipient, with the target's id and
                        // profile. onActivityResult reloads the page only when the shop returns
                        // data under REQUEST_GIFT.
                        Intent intent = new Intent(this, GiftShopActivity.class);
                        intent.putExtra("peopleNumInt", 99);
                        intent.putExtra("isPull", false);
                        intent.putExtra("isUserCenter", true);
                        intent.putExtra("toUid", targetUid);
                        intent.putExtra("userInfo", userInfo);
                        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_GIFT);
                    }
                }
                break;

            case R.id.ivYueTa: //单独邀约

                MobclickAgent.onEvent(this, "meet_ta_btn");
                if (userInfo != null) {
                    if (!mPrefManager.isLoggedIn()) {
                        startActivityWithAnimation_FromBottomEnter(new Intent(UserCenterDiscardActivity.this, PhoneLoginActivity.class));
                    } else {

                        // Checks run in a fixed order and stop at the first failure: the viewer's
                        // avatar proof, then a stored latitude, then VIP status. A target without
                        // avatar proof only gets a warning toast; the request still goes ahead.
                        if (!mPrefManager.isAvatarProved()) {  // 需要头像认证

                            ToastUtil.show(UserCenterDiscardActivity.this, "您未进行头像认证，会降低邀约成功率，请头像认证后，再发布邀约");
                        } else if (TextUtils.isEmpty(mPrefManager.getLatitude())) {  // 需要定位
                            ToastUtil.show(UserCenterDiscardActivity.this, "请检查是否开启定位权限");
                        } else {
                            if (!mPrefManager.isVip()) {
                                ToastUtil.show(UserCenterDiscardActivity.this, "非VIP不允许发布单独邀约");
                            } else {
                                if (!"1".equals(userInfo.getAvatarProve())) {
                                    ToastUtil.show(UserCenterDiscardActivity.this, "对方未进行头像认证，请谨慎邀约");
                                }
                                showLoadingView();
                                // The server decides whether another one-to-one invitation is
                                // allowed. On code 200, the target's gender, the target's id and
                                // invite type 4 are stored in shared state (SPUtils and Constant).
                                // Any other code shows the server's message, and a transport
                                // failure only hides the spinner.
                                RetrofitHelper.getInstance().getApi().checkOneToOneTaskCount(mPrefManager.getUserId()).enqueue(new Callback<BaseResponse>() {
                                    @Override
                                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                        hidnLoadingView();
                                        if (response.isSuccessful()) {
                                            if (response.body().getCode() == 200) {
                                                SPUtils.put(UserCenterDiscardActivity.this, "alone_sex", userInfo.getGender());  // 性别
                                                Constant.inviteToUid = targetUid;
                                                Constant.inviteType = 4;
                                            } else {
                                                ToastUtil.show(UserCenterDiscardActivity.this, response.body().getMsg());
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
                    }
                }

                break;

        }

    }

    @OnClick(R.id.imgFollow)
    void onFollowClicked() {

        MobclickAgent.onEvent(this, "follow_btn");
        // Does nothing before the first load. Unfollowing needs confirmation in an alert dialog,
        // while following is sent at once. The choice rests on centerResponse's follow flag, which
        // followUser and unfollowUser keep current.
        if (centerResponse != null) {
            if (!mPrefManager.isLoggedIn()) {
                startActivityWithAnimation_FromBottomEnter(new Intent(UserCenterDiscardActivity.this, PhoneLoginActivity.class));
            } else {
                if (centerResponse.isFollow()) {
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
                    builder.create().show();
                } else {
                    followUser();
                }
            }
        }
    }

    @OnClick({R.id.llIDAu, R.id.llCarAu, R.id.llVideoAu})
    public void selectAuClicked(View view) {
        // ID and car verification are private: only the owner can open them, and visitors get a
        // toast. Video verification is public: the owner manages it, and a logged-in visitor can
        // play the video once it is proved.
        switch (view.getId()) {
            case R.id.llIDAu:
                if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) { // 是用户自己

                    if (userInfo != null) {
                        String idProve = userInfo.getIdProve();

                        Intent intent = new Intent(UserCenterDiscardActivity.this, IDAuIngActivity.class);
                        intent.putExtra("idProve", idProve);
                        intent.putExtra("idPicFront", userInfo.getIdPicFront());
                        intent.putExtra("idPicBack", userInfo.getIdPicBack());
                        // For ID, status "1" ends in the first branch, so a verified ID opens
                        // nothing. "0" and "-1" open the status screen with the stored pictures,
                        // and any other value, including null, starts the ID upload flow.
                        if ("1".equals(idProve)) { // 已认证，不跳转

                        } else if ("0".equals(idProve)) { //审核中

                            startActivityWithAnimation_FromRightEnter(intent);

                        } else if ("1".equals(idProve)) {  //已认证

                            startActivityWithAnimation_FromRightEnter(intent);
                        } else if ("-1".equals(idProve)) { //认证失败

                            startActivityWithAnimation_FromRightEnter(intent);
                        } else {

                            goToWithNoData(IDAuActivity.class);

                        }
                    }
                } else {
                    ToastUtil.show(UserCenterDiscardActivity.this, "这是隐私认证，不对外公开");
                }

                break;
            case R.id.llCarAu:
                if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) { // 是用户自己
                    if (userInfo != null) {
                        String carProve = userInfo.getCarProve();

                        Intent intent = new Intent(UserCenterDiscardActivity.this, CarIngActivity.class);
                        intent.putExtra("carProve", carProve);
                        intent.putExtra("carPic", userInfo.getCarPic());
                        intent.putExtra("carLogo", userInfo.getCarLogo());
                        // For the car, "0", "1" and "-1" all open the status screen with the
                        // picture and logo. Any other value starts the flow at the brand list.
                        if ("0".equals(carProve)) {
                            startActivityWithAnimation_FromRightEnter(intent);
                        } else if ("1".equals(carProve)) {
                            startActivityWithAnimation_FromRightEnter(intent);
                        } else if ("-1".equals(carProve)) {
                            startActivityWithAnimation_FromRightEnter(intent);
                        } else {
                            goToWithNoData(CarBrandListActivity.class);
                        }
                    }
                } else {
                    ToastUtil.show(UserCenterDiscardActivity.this, "这是隐私认证，不对外公开");
                }

                break;
            case R.id.llVideoAu:
                if (userInfo != null) { //非隐私
                    if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) { // 是用户自己
                        String videoProve = userInfo.getVideoProve();

                        Intent intent = new Intent(UserCenterDiscardActivity.this, VideoAuIngActivity.class);
                        intent.putExtra("videoProve", videoProve);
                        intent.putExtra("videoPic", userInfo.getVideoPic());
                        intent.putExtra("videoUrl", userInfo.getVideoUrl());
                        // Same routing as the car: a known status opens the status screen with the
                        // cover and the video url, and anything else, including null, opens the
                        // recording flow.
                        if ("0".equals(videoProve)) { //审核中

                            startActivityWithAnimation_FromRightEnter(intent);

                        } else if ("1".equals(videoProve)) { //已认证

                            startActivityWithAnimation_FromRightEnter(intent);

                        } else if ("-1".equals(videoProve)) { //认证失败

                            startActivityWithAnimation_FromRightEnter(intent);

                        } else { //未上传

                            goToWithNoData(VideoAuActivity.class);

                        }
                    } else {
                        if (!mPrefManager.isLoggedIn()) {
                            startActivityWithAnimation_FromBottomEnter(new Intent(UserCenterDiscardActivity.this, PhoneLoginActivity.class));
                        } else {
                            // For visitors an unproved video is ignored; only status "1" starts
                            // playback with the stored url and cover.
                            if ("1".equals(userInfo.getVideoProve())) {
                                PlayVideoActivity.startPlay(this, userInfo.getVideoUrl(), userInfo.getVideoPic());
                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * 邀约列表
     */
    @OnClick(R.id.llMyPullInvitation)
    void onInviteClicked() {
        // Logged-out viewers go to login first; otherwise the invitation list for targetUid opens.
        if (!mPrefManager.isLoggedIn()) {
            startActivityWithAnimation_FromBottomEnter(new Intent(UserCenterDiscardActivity.this, PhoneLoginActivity.class));
        } else {
            Intent intent = new Intent(this, MyInvitationListActivity.class);
            intent.putExtra("toUid", targetUid);
            startActivityWithAnimation_FromRightEnter(intent);
        }

    }

    @OnClick(R.id.ivBack)
    void onBackClicked() {
        onBackPressed();
    }


    @OnClick({R.id.tvHeight, R.id.tvWeight, R.id.tvBaseFeeling, R.id.tvBaseAdress, R.id.tvBaseOccupation, R.id.tvBaseIncome})
    void onInfoItemClicked(View view) {
        // Owner only. Each field opens a wheel preset to the current text, or to a default when
        // the text is empty. A choice updates the view at once and sends that single field to
        // updateUserInfo.
        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) { // 是用户自己
            switch (view.getId()) {
                case R.id.tvHeight:  // 身高
                    SingleLineWheelDialog heightDialog = new SingleLineWheelDialog(this);
                    if (!TextUtils.isEmpty(tvHeight.getText().toString())) {
                        heightDialog.setDataByIndex("身高", R.array.height, tvHeight.getText().toString());
                    } else {
                        heightDialog.setDataByIndex("身高", R.array.height, "165cm");
                    }

                    heightDialog.setSelectListener(new SelectDataListener() {
                        @Override
                        public void onSelected(String x, int w) {
                            // The wheel values carry a two-letter unit, so the last two characters
                            // are cut before sending: "175cm" becomes "175", and "65kg" becomes
                            // "65". The TextView keeps the unit.
                            height = x.substring(0, x.length() - 2);
                            tvHeight.setText(x);
                            updateUserInfo(null, height, null, null, null, null);
                        }
                    });
                    heightDialog.show();
                    break;
                case R.id.tvWeight:  // 体重
                    SingleLineWheelDialog weightDialog = new SingleLineWheelDialog(this);
                    if (!TextUtils.isEmpty(tvWeight.getText().toString())) {
                        weightDialog.setDataByIndex("体重", R.array.weight, tvWeight.getText().toString());
                    } else {
                        weightDialog.setDataByIndex("体重", R.array.weight, "65kg");
                    }

                    weightDialog.setSelectListener(new SelectDataListener() {
                        @Override
                        public void onSelected(String x, int w) {
                            weight = x.substring(0, x.length() - 2);
                            tvWeight.setText(x);
                            updateUserInfo(null, null, weight, null, null, null);
                        }
                    });
                    weightDialog.show();
                    break;
                case R.id.tvBaseFeeling:  // 感情
                    SingleLineWheelDialog feelingDialog = new SingleLineWheelDialog(this);
                    if (!TextUtils.isEmpty(tvBaseFeeling.getText().toString())) {
                        feelingDialog.setDataByIndex("感情", R.array.feeling, tvBaseFeeling.getText().toString());
                    } else {
                        feelingDialog.setDataByIndex("感情", R.array.feeling, "单身");
                    }

                    feelingDialog.setSelectListener(new SelectDataListener() {
                        @Override
                        public void onSelected(String x, int w) {
                            emotion = x;
                            tvBaseFeeling.setText(x);
                            updateUserInfo(emotion, null, null, null, null, null);
                        }
                    });
                    feelingDialog.show();
                    break;
                case R.id.tvBaseAdress:  //地址
                    // The address wheel reads its three levels from city.json. The selected area
                    // string is shown and sent unchanged.
                    TripleWheelDialog dialog2 = new TripleWheelDialog(this);
                    dialog2.show("常驻地", new FiledName("city.json", "citylist", "c", "a", "p", "n", "s"));
                    dialog2.setOnSelectDataListener(new SelectDataListener() {
                        @Override
                        public void onSelected(String mArea, int positionP) {
                            address = mArea;
                            tvBaseAdress.setText(mArea);
                            updateUserInfo(null, null, null, address, null, null);
                        }
                    });
                    dialog2.show();
                    break;
                case R.id.tvBaseOccupation:  // 职业
                    SingleLineWheelDialog occupationDialog = new SingleLineWheelDialog(this);
                    if (!TextUtils.isEmpty(tvBaseOccupation.getText().toString())) {
                        occupationDialog.setDataByIndex("职业", R.array.occupation, tvBaseOccupation.getText().toString());
                    } else {
                        occupationDialog.setDataByIndex("职业", R.array.occupation, "IT/互联网");
                    }

                    occupationDialog.setSelectListener(new SelectDataListener() {
                        @Override
                        public void onSelected(String x, int w) {
                            occupation = x;
                            tvBaseOccupation.setText(x);
                            updateUserInfo(null, null, null, null, occupation, null);
                        }
                    });
                    occupationDialog.show();
                    break;
                case R.id.tvBaseIncome:  // 收入
                    SingleLineWheelDialog incomeDialog = new SingleLineWheelDialog(this);
                    if (!TextUtils.isEmpty(tvBaseIncome.getText().toString())) {
                        incomeDialog.setDataByIndex("收入", R.array.income, tvBaseIncome.getText().toString());
                    } else {
                        incomeDialog.setDataByIndex("收入", R.array.income, "3000~5000");
                    }
                    incomeDialog.setSelectListener(new SelectDataListener() {
                        @Override
                        public void onSelected(String x, int w) {
                            income = x;
                            tvBaseIncome.setText(x);
                            updateUserInfo(null, null, null, null, null, income);
                        }
                    });
                    incomeDialog.show();
                    break;

            }

        }

    }


    /**
     * Sends only the field that changed; every other parameter is null. On code 200 it posts a
     * ModifyDataSuccessMsg for other subscribers. Other codes show the server's message, and a
     * transport failure only hides the spinner, so the locally updated text stays either way.
     */
    void updateUserInfo(String emotion, String height, String weight, String address, String occupation, String income) {

        showLoadingView();
        RetrofitHelper.getInstance().getApi().updateUserInfo(mPrefManager.getUserId(), null, null, null, height, weight, null, emotion, address, occupation, income, null, null).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(UserCenterDiscardActivity.this, "修改成功~");

                        EventBus.getDefault().post(new ModifyDataSuccessMsg(""));
                    } else {
                        ToastUtil.show(UserCenterDiscardActivity.this, response.body().getMsg());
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
     * Loads the profile of targetUid as seen by the logged-in user. Non-200 codes and failures
     * only hide the spinner, so the page keeps whatever it showed before.
     */
    void loadUserCenter() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().getUserCenter(mPrefManager.getUserId(), targetUid).enqueue(new Callback<UserCenterResponse>() {
            @Override
            public void onResponse(Call<UserCenterResponse> call, Response<UserCenterResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        UserCenterResponse responses = response.body().getDatas();
                        bindUserInfo(responses);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserCenterResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    private void bindUserInfo(UserCenterResponse responses) {
        // Fills every section of the page from one response. It returns early when the activity is
        // finishing, because the response can arrive after the user has left.
        if (responses == null || isFinishing()) {
            return;
        }

        UserInfo userInfo = responses.getUserInfo();
        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) { // 是用户自己,profile

            // For the owner, the fresh profile is also saved to preferences, which keeps the
            // cached account state in step with the server.
            mPrefManager.saveUserInfo(userInfo.getId(), userInfo.getSyid(),
                    userInfo.getAvatar(),
                    userInfo.getNickname(),
                    userInfo.getGender(), userInfo.getMobile(), userInfo.getAge(),
                    userInfo.getSignature(), userInfo.isVip(), userInfo.getAvatarProve(),
                    userInfo.getIdProve(), userInfo.getVideoProve(),
                    userInfo.getCarProve(), userInfo.getIdProveTime(), userInfo.getCarProveTime(), userInfo.getVideoProveTime(),
                    userInfo.getVipValidPeriod(), userInfo.getBackImageUrl(), userInfo.getMobileBind(), userInfo.getCarLogo(), userInfo.getVerifiedReason(), userInfo.getCompanyProve()); //保存用户信息

        }
        // centerResponse must be assigned before loadDistance, which reads the location from it.
        centerResponse = responses;
        this.userInfo = centerResponse.getUserInfo();
        // The cover and the avatar are stored as keys and loaded by appending them to the resource
        // host. The default background is shown while loading and on error.
        Glide.with(UserCenterDiscardActivity.this)
                .load(("http://resource.example/" + this.userInfo.getBackImageUrl()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.default_user_center_top_bg)
                .error(R.drawable.default_user_center_top_bg)
                .crossFade()
                .into(ivBigUserInfo);
        loadDistance();

        ImageLoaderUtils.loadImage(this, userIcon, "http://resource.example/" + this.userInfo.getAvatar());
        if (this.userInfo.isVip()) {
            vipCircle.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipCircle.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
        }
        userName.setText(this.userInfo.getNickname());
        if ("1".equals(this.userInfo.getIdProve())) {
            ivIdentity.setVisibility(View.VISIBLE);
        } else {
            ivIdentity.setVisibility(View.GONE);
        }
        if ("1".equals(this.userInfo.getCarProve())) {
            ivCar.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(ivCar, "http://resource.example/" + this.userInfo.getCarLogo());
        } else {
            ivCar.setVisibility(View.GONE);
        }
        if ("1".equals(this.userInfo.getVideoProve())) {
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }
        tvUserSgin.setText(this.userInfo.getSignature());

        tvBaseID.setText(this.userInfo.getSyid());

        // The visitor grid is rebuilt in a fixed order. ID always comes first. Weight, emotion and
        // address always appear, showing "保密" when empty. Constellation, job, height and income
        // are added only when present. The list therefore holds between 4 and 8 rows.
        BaseInfoVo baseInfo = null;
        baseInfoList = new ArrayList<>();

        baseInfo = new BaseInfoVo();
        baseInfo.setBaseDescribe("ID:");
        baseInfo.setBaseValue(this.userInfo.getSyid());
        baseInfoList.add(baseInfo);

        if (TextUtils.isEmpty(this.userInfo.getWeight())) {
            tvWeight.setText("");

            baseInfo = new BaseInfoVo();
            baseInfo.setBaseDescribe("体重:");
            baseInfo.setBaseValue("保密");
            baseInfoList.add(baseInfo);
        } else {
            // Weight and height are stored without units; "kg" and "cm" are appended only for
            // display.
            tvWeight.setText(this.userInfo.getWeight() + "kg");

            baseInfo = new BaseInfoVo();
            baseInfo.setBaseDescribe("体重:");
            baseInfo.setBaseValue(this.userInfo.getWeight() + "kg");
            baseInfoList.add(baseInfo);

        }

        tvBaseFeeling.setText(this.userInfo.getEmotion());
        if (!TextUtils.isEmpty(this.userInfo.getEmotion())) {

            baseInfo = new BaseInfoVo();
            baseInfo.setBaseDescribe("感情:");
            baseInfo.setBaseValue(this.userInfo.getEmotion());
            baseInfoList.add(baseInfo);

        } else {
            baseInfo = new BaseInfoVo();
            baseInfo.setBaseDescribe("感情:");
            baseInfo.setBaseValue("保密");
            baseInfoList.add(baseInfo);
        }


        if (!TextUtils.isEmpty(this.userInfo.getAddress())) {

            baseInfo = new BaseInfoVo();
            baseInfo.setBaseDescribe("住址:");
            baseInfo.setBaseValue(this.userInfo.getAddress());
            baseInfoList.add(baseInfo);

        } else {
            baseInfo = new BaseInfoVo();
            baseInfo.setBaseDescribe("住址:");
            baseInfo.setBaseValue("保密");
            baseInfoList.add(baseInfo);
        }

        tvBaseXingZuo.setText(this.userInfo.getConstellation());
        if (!TextUtils.isEmpty(this.userInfo.getConstellation())) {
            baseInfo = new BaseInfoVo();
            baseInfo.setBaseDescribe("星座:");
            baseInfo.setBaseValue(this.userInfo.getConstellation());
            baseInfoList.add(baseInfo);
        }

        tvBaseOccupation.setText(this.userInfo.getJob());

        if (!TextUtils.isEmpty(this.userInfo.getJob())) {
            baseInfo = new BaseInfoVo();
            baseInfo.setBaseDescribe("职业:");
            baseInfo.setBaseValue(this.userInfo.getJob());
            baseInfoList.add(baseInfo);
        }

        if (TextUtils.isEmpty(this.userInfo.getHeight())) {
            tvHeight.setText("");

        } else {
            tvHeight.setText(this.userInfo.getHeight() + "cm");

            baseInfo = new BaseInfoVo();
            baseInfo.setBaseDescribe("身高:");
            baseInfo.setBaseValue(this.userInfo.getHeight() + "cm");
            baseInfoList.add(baseInfo);
        }

        tvBaseIncome.setText(this.userInfo.getIncome());
        if (!TextUtils.isEmpty(this.userInfo.getIncome())) {
            baseInfo = new BaseInfoVo();
            baseInfo.setBaseDescribe("收入:");
            baseInfo.setBaseValue(this.userInfo.getIncome());
            baseInfoList.add(baseInfo);
        }
        baseInfoAdapter.setNewData(baseInfoList);

        // Gender "1" selects the boy drawables; any other value, including null, selects the girl
        // drawables.
        tvAge.setText(this.userInfo.getAge());
        if ("1".equals(this.userInfo.getGender())) {
            llGender.setBackgroundResource(R.drawable.gender_boy_bg);
            ivGender.setImageResource(R.drawable.gender_boy);
        } else {
            llGender.setBackgroundResource(R.drawable.gender_girl_bg);
            ivGender.setImageResource(R.drawable.gender_girl);
        }

        // Addresses are split on "-". Two parts are shown as they are. With three parts the first
        // two are kept, except when any part names one of the four municipalities; then the first
        // part is dropped, so the city does not repeat. For example, "A-B-C" shows "A-B". Any
        // other count shows the raw string, and an empty address leaves the previous text.
        if (!TextUtils.isEmpty(this.userInfo.getAddress())) {
            List<String> list = Arrays.asList(this.userInfo.getAddress().split("-"));
            if (list.size() == 2) {
                tvBaseAdress.setText(list.get(0) + "-" + list.get(1));
            } else if (list.size() == 3) {
                if (list.contains("北京市") || list.contains("天津市") || list.contains("重庆市") || list.contains("上海市")) {
                    tvBaseAdress.setText(list.get(1) + "-" + list.get(2));
                } else {
                    tvBaseAdress.setText(list.get(0) + "-" + list.get(1));
                }
            } else {
                tvBaseAdress.setText(this.userInfo.getAddress());
            }
        }

        // The owner always sees all three tag sections, each filled only when its list has
        // entries. Visitors see a section only when its list has entries.
        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) { // 是用户自己,profile  保密设置

            if (responses.getUserInfo().getMyTagList() != null && !responses.getUserInfo().getMyTagList().isEmpty()) {
                mineTag.setTags(responses.getUserInfo().getMyTagList());
            }

            if (responses.getUserInfo().getLikesList() != null && !responses.getUserInfo().getLikesList().isEmpty()) {
                iLikeTag.setTags(responses.getUserInfo().getLikesList());
            }

            if (responses.getUserInfo().getTaTagList() != null && !responses.getUserInfo().getTaTagList().isEmpty()) {
                ExpectTag.setTags(responses.getUserInfo().getTaTagList());
            }
        } else {
            //1.  关于TA
            if (responses.getUserInfo().getMyTagList() != null && !responses.getUserInfo().getMyTagList().isEmpty()) {
                llAboutMe.setVisibility(View.VISIBLE);
                mineTag.setTags(responses.getUserInfo().getMyTagList());
            } else {
                llAboutMe.setVisibility(View.GONE);
            }

            //2.  TA喜欢
            if (responses.getUserInfo().getLikesList() != null && !responses.getUserInfo().getLikesList().isEmpty()) {
                iLikeTag.setTags(responses.getUserInfo().getLikesList());
                llILike.setVisibility(View.VISIBLE);
            } else {
                llILike.setVisibility(View.GONE);
            }

            //3.  期待TA
            if (responses.getUserInfo().getTaTagList() != null && !responses.getUserInfo().getTaTagList().isEmpty()) {
                ExpectTag.setTags(responses.getUserInfo().getTaTagList());
                llExpectTa.setVisibility(View.VISIBLE);
            } else {
                llExpectTa.setVisibility(View.GONE);
            }

            // The empty-state text appears only when all three lists are null. Three empty but
            // non-null lists hide both the sections and this text.
            if ((responses.getUserInfo().getMyTagList() == null && responses.getUserInfo().getLikesList() == null && responses.getUserInfo().getTaTagList() == null)) {
                tvEmptyDecribe.setVisibility(View.VISIBLE);
            } else {
                tvEmptyDecribe.setVisibility(View.GONE);
            }
        }

        tvConstellation.setText(this.userInfo.getConstellation());

        // Verification labels map "0", "1" and "-1" to in review, verified and failed; anything
        // else, including null, reads as not uploaded. Only the verified status swaps in the
        // verified icon.
        if ("0".equals(this.userInfo.getCarProve())) {
            tvCarAuType.setText("认证中");
        } else if ("1".equals(this.userInfo.getCarProve())) {
            tvCarAuType.setText("已认证");
            imgCar.setImageResource(R.drawable.user_center_car_au);
        } else if ("-1".equals(this.userInfo.getCarProve())) {
            tvCarAuType.setText("认证失败");
        } else { //未上传
            tvCarAuType.setText("未上传");
        }

        if ("0".equals(this.userInfo.getIdProve())) {
            tvIDAuType.setText("认证中");
        } else if ("1".equals(this.userInfo.getIdProve())) {
            tvIDAuType.setText("已认证");
            imgId.setImageResource(R.drawable.user_center_id_au);
        } else if ("-1".equals(this.userInfo.getIdProve())) {
            tvIDAuType.setText("认证失败");
        } else { //未上传
            tvIDAuType.setText("未上传");
        }
        // The video icon and the cover view are reset first, so a reload after a status change
        // does not keep an old cover. A proved video then hides the icon and shows its cover image
        // instead.
        imgVideoBg.setVisibility(View.GONE);
        imgVideo.setVisibility(View.VISIBLE);
        if ("0".equals(this.userInfo.getVideoProve())) {
            tvVideoAuType.setText("认证中");
        } else if ("1".equals(this.userInfo.getVideoProve())) {
            tvVideoAuType.setText("已认证");
            imgVideo.setImageResource(R.drawable.user_center_audio_au);
            imgVideo.setVisibility(View.GONE);
            imgVideoBg.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(this, imgVideoBg, "http://resource.example/" + this.userInfo.getVideoPic());
        } else if ("-1".equals(this.userInfo.getVideoProve())) {
            tvVideoAuType.setText("认证失败");
        } else { //未上传
            tvVideoAuType.setText("未上传");
        }
        tvNamicNum.setText(responses.getCommunityCount());

        // The thumbnail strip shows at most the first three community photos. A null or empty list
        // still sizes the grid for one cell, since updateDynamicGrid needs at least one column.
        if (responses.getCommunityPhotoList() != null && responses.getCommunityPhotoList().size() > 3) {

            List<String> urls = new ArrayList<String>();
            for (int i = 0; i < 3; i++) {
                urls.add(responses.getCommunityPhotoList().get(i));
            }
            updateDynamicGrid(urls.size());
            dynamicAdapter.setNewData(urls);
        } else {
            updateDynamicGrid(responses.getCommunityPhotoList() == null || responses.getCommunityPhotoList().size() == 0 ? 1 : responses.getCommunityPhotoList().size());
            dynamicAdapter.setNewData(responses.getCommunityPhotoList());
        }


        // The "more" arrow is hidden only when the count string is exactly "0".
        if ("0".equals(responses.getCommunityCount())) {
            findViewById(R.id.ivdynamicRVMore).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ivdynamicRVMore).setVisibility(View.VISIBLE);
        }

        // The task, gift and comment adapters are replaced only when the new list has entries, so
        // an empty list keeps any rows from an earlier load.
        if (responses.getMyTaskList() != null && !responses.getMyTaskList().isEmpty()) {
            pullTaskAdapter.setNewData(responses.getMyTaskList());
        }
        if (responses.getMyGiftList() != null && !responses.getMyGiftList().isEmpty()) {
            giftAdapter.setNewData(responses.getMyGiftList());
            tvGiftEmptyNotice.setVisibility(View.GONE);
        } else {
            tvGiftEmptyNotice.setVisibility(View.VISIBLE);

            // The empty-gift text differs for the owner, who is encouraged to post, and for
            // visitors, who are invited to send the first gift.
            if (mPrefManager.isLoggedIn() && mPrefManager.getUserId().equals(targetUid)) { // 用户自己
                tvGiftEmptyNotice.setText("还没有礼物哦...发个圈子或邀约让别人注意到你吧~");
            } else {
                tvGiftEmptyNotice.setText("Ta还没收到礼物，您可以给Ta赠送第一份礼物哦~");
            }

        }
        if (responses.getMyEvaluateList() != null && !responses.getMyEvaluateList().isEmpty()) {
            commentAdapter.setNewData(responses.getMyEvaluateList());
        }

        // The follow icon is set from the server's flag on every load.
        if (centerResponse.isFollow()) {
            imgFollow.setImageResource(R.drawable.follow_bg);
        } else {
            imgFollow.setImageResource(R.drawable.unfollow_bg);
        }

    }


    /**
     * Follows targetUid. On code 200 the local follow flag and the icon switch without a reload;
     * other codes show the server's message, and failures only hide the spinner.
     */
    void followUser() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().followUser(PrefManager.getInstance().getUserId(), targetUid).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        centerResponse.setFollow(true);
                        imgFollow.setImageResource(R.drawable.follow_bg);

                        ToastUtil.show(UserCenterDiscardActivity.this, "关注成功");
                    } else {
                        ToastUtil.show(UserCenterDiscardActivity.this, "" + response.body().getMsg());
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
     * Mirror of followUser: on code 200 it clears the local flag and switches the icon back.
     */
    void unfollowUser() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().unfollowUser(PrefManager.getInstance().getUserId(), targetUid).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        centerResponse.setFollow(false);
                        imgFollow.setImageResource(R.drawable.unfollow_bg);
                        ToastUtil.show(UserCenterDiscardActivity.this, "取消成功");
                    } else {
                        ToastUtil.show(UserCenterDiscardActivity.this, "" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }


    private void setupPhotoPager(WrapContentHeightViewPager viewpager, LinearLayout dotLayout, List<String> dataPick, boolean isVIP, boolean isPrivate, boolean ownership) {
        // Builds one ViewPager page per 8 tiles, plus a matching row of 12dp dots with 10dp gaps.
        // A visitor's empty album is left untouched. For the owner, even an empty album yields one
        // page holding the add tile, so dotLayout always has a child 0 to select. Dots show only
        // when there are two or more pages.
        if (!ownership && (dataPick == null || dataPick.size() == 0)) {
            return;
        }
        dotLayout.removeAllViews();
        List<View> pagers = new ArrayList<View>();
        int pagerSize = this.countPhotoPages(dataPick, isVIP, isPrivate, ownership);
        for (int i = 0; i < pagerSize; i++) {
            pagers.add(createPhotoPage(dataPick, i, isVIP, isPrivate, ownership));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PxToDp.dpToPx(UserCenterDiscardActivity.this, 12),
                    PxToDp.dpToPx(UserCenterDiscardActivity.this, 12));
            layoutParams.setMargins(0, 0, PxToDp.dpToPx(UserCenterDiscardActivity.this, 10), 0);
            dotLayout.addView(createDotView(i), layoutParams);
        }


        if (pagerSize > 1) {
            dotLayout.setVisibility(View.VISIBLE);
        } else {
            dotLayout.setVisibility(View.GONE);
        }
        viewpager.setAdapter(new PhotoVPAdapter(pagers));
        dotLayout.getChildAt(0).setSelected(true);
        // The listener keeps one dot selected, the one at the current page index, by clearing all
        // dots and then selecting that one.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int i, float l, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                for (int j = 0; j < dotLayout.getChildCount(); j++) {
                    dotLayout.getChildAt(j).setSelected(false);
                }
                dotLayout.getChildAt(i).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * Counts pages as the ceiling of tiles divided by 8; the owner's tiles include one add tile
     * while the album is below its limit. For example, a non-VIP owner with 7 public photos has 8
     * tiles and 1 page, and with 12 photos the album is full, so 12 tiles give 2 pages.
     */
    private int countPhotoPages(List<String> pickPhoto, boolean isVIP, boolean isPrivate, boolean ownership) {
        int sum = pickPhoto.size();
        if (ownership) {
            if (isPrivate) {
                if (isVIP) {
                    if (sum < MAX_PRIVATE_PHOTO_VIP) {
                        sum += 1;
                    }
                } else {
                    if (sum < MAX_PRIVATE_PHOTO) {
                        sum += 1;
                    }
                }
            } else {
                if (isVIP) {
                    if (sum < MAX_PUBLIC_PHOTO_VIP) {
                        sum += 1;
                    }
                } else {
                    if (sum < MAX_PUBLIC_PHOTO) {
                        sum += 1;
                    }
                }
            }
        }
        // Integer ceiling: 12 tiles give 12/8 + 1 = 2 pages, and 16 give exactly 16/8 = 2.
        return sum % PHOTOS_PER_PAGE == 0 ? sum / PHOTOS_PER_PAGE : sum / PHOTOS_PER_PAGE + 1;
    }

    private ImageView createDotView(int id) {
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (this.LAYOUT_INFLATER_SERVICE);
        ImageView dotImage = (ImageView) inflater.inflate(R.layout.dot_image, null)
                .findViewById(R.id.face_dot);
        // The dot's view id is set to its page index.
        dotImage.setId(id);
        return dotImage;
    }


    private View createPhotoPage(final List<String> dataPick, final int pagerPosition,
                                 final boolean isVIP, final boolean isPrivate, final boolean ownership) {
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (this.LAYOUT_INFLATER_SERVICE);
        // Builds page pagerPosition. It copies the photo keys, puts the "-1" add marker at the
        // front when the owner's album is below its limit, and slices that list to the page's
        // range. For example, a VIP owner with 12 public photos gets 13 entries, so page 0 holds
        // entries 0 to 7 and page 1 holds entries 8 to 12.
        View view = inflater.inflate(R.layout.include_user_center_photo_recyclerview, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setNestedScrollingEnabled(false);
        // A copy is made so that inserting the add marker never changes dataPick, which the click
        // handlers still index into.
        List<String> originList = new ArrayList<>(dataPick);
        if (ownership) {

            if (isPrivate) {
                if (isVIP) {
                    if (originList.size() < MAX_PRIVATE_PHOTO_VIP) {
                        originList.add(0, "-1");
                    }
                } else {
                    if (originList.size() < MAX_PRIVATE_PHOTO) {
                        originList.add(0, "-1");
                    }
                }
            } else {
                if (isVIP) {  // vip
                    if (originList.size() < MAX_PUBLIC_PHOTO_VIP) {
                        originList.add(0, "-1");
                    }
                } else {
                    if (originList.size() < MAX_PUBLIC_PHOTO) {
                        originList.add(0, "-1");
                    }
                }
            }

        }
        List<String> temp = new ArrayList<>();
        // The end index is clamped to the list size, so the last page may be short.
        temp.addAll(originList.subList(pagerPosition * PHOTOS_PER_PAGE, (pagerPosition + 1) * PHOTOS_PER_PAGE > originList.size() ? originList.size() : (pagerPosition + 1) * PHOTOS_PER_PAGE));
        final UserCenterPhotoAdpter photoAdapter = new UserCenterPhotoAdpter(isPrivate, ownership);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        int spacing = PxToDp.dpToPx(this, 10);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, spacing, true));
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setNewData(temp);
        // A visitor's private album is gated. Every other album opens the viewer, or the picker
        // when the add tile is tapped.
        if (!ownership && isPrivate) {  // 他人的隐私相册
            photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View itemView, int position1) {
                    if (!mPrefManager.isLoggedIn()) {
                        startActivityWithAnimation_FromBottomEnter(new Intent(UserCenterDiscardActivity.this, PhoneLoginActivity.class));
                    } else if (mPrefManager.isVip()) {
                        List<String> urls = new ArrayList<String>();
                        urls.add(userInfo.getAvatar());
                        urls.addAll(dataPick);
                        Bundle bundle = new Bundle();
                        if ("-1".equals(photoAdapter.getData().get(0))) {
                            bundle.putInt("position", pagerPosition * PHOTOS_PER_PAGE + position1 + 1 - 1);
                        } else {
                            bundle.putInt("position", pagerPosition * PHOTOS_PER_PAGE + position1 + 1);
                        }
                        bundle.putStringArrayList("imgdatas", (ArrayList<String>) urls);
                        goToWithData(BigPhotoActivity.class, bundle);
                    } else {
                        // Non-VIP viewers ask the server whether access was bought; if so, the
                        // viewer opens. Otherwise a dialog offers VIP through its confirm button,
                        // or a one-off purchase through its cancel button labelled as buy. The
                        // purchase needs a second confirmation before purchasePrivatePhoto runs,
                        // and request failures are ignored.
                        RetrofitHelper.getInstance().getApi().isWatchPrivatePhoto(mPrefManager.getUserId(), targetUid)
                                .enqueue(new Callback<WatchPrivatePhoto>() {
                                    @Override
                                    public void onResponse(Call<WatchPrivatePhoto> call, Response<WatchPrivatePhoto> response) {
                                        if (response.isSuccessful()) {
                                            if (response.body().getCode() == 200) {
                                                if (response.body().getDatas().isWatchPrivatePhoto()) {

                                                    List<String> urls = new ArrayList<String>();
                                                    urls.add(userInfo.getAvatar());
                                                    urls.addAll(dataPick);

                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("position", pagerPosition * PHOTOS_PER_PAGE + position1 + 1);
                                                    bundle.putStringArrayList("imgdatas", (ArrayList<String>) urls);
                                                    goToWithData(BigPhotoActivity.class, bundle);
                                                } else {
                                                    final CommonDialog dialog1 = new CommonDialog(UserCenterDiscardActivity.this);
                                                    dialog1.getTitleView().setText("您不是VIP不能查看精选相册");
                                                    dialog1.getContentView().setText("可通过以下方式进行查看：\n1普通用户升级为VIP\n2支付800金币/人/天");
                                                    dialog1.getCancelButton().setText("购买");
                                                    dialog1.getConfirmButton().setText("成为VIP");
                                                    dialog1.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog1.dismiss();
                                                            Intent intent = new Intent(UserCenterDiscardActivity.this, BuyVIPActivity.class);
                                                            intent.putExtra("from", UserCenterDiscardActivity.class);
                                                            startActivityWithAnimation_FromBottomEnter(intent);
                                                        }
                                                    });
                                                    dialog1.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog1.dismiss();

                                                            AlertDialog.Builder builder = new AlertDialog.Builder(UserCenterDiscardActivity.this);
                                                            builder.setMessage("确定要购买吗？");
                                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    purchasePrivatePhoto();
                                                                }
                                                            });
                                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            builder.create().show();

                                                        }
                                                    });

                                                    dialog1.show();

                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<WatchPrivatePhoto> call, Throwable t) {
                                    }
                                });
                    }
                }
            });
        } else {
            photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // Add tile: the selection limit is the album limit minus the current count in
                    // centerResponse, capped at 9. For example, a VIP with 3 private photos could
                    // add 13, which is capped to 9, and a non-VIP with 10 public photos may add 2.
                    if ("-1".equals(photoAdapter.getData().get(position))) {   //添加
                        int maxSize;
                        if (isPrivate) {
                            if (isVIP) {
                                maxSize = MAX_PRIVATE_PHOTO_VIP - centerResponse.getUserPrivatePhotoList().size();
                            } else {
                                maxSize = MAX_PRIVATE_PHOTO - centerResponse.getUserPrivatePhotoList().size();
                            }
                            if (maxSize > 9) {
                                maxSize = 9;
                            }
                            // The picker is switched to multi-select before the limit is set,
                            // because setupImagePicker resets the shared picker's mode.
                            setupImagePicker(true);
                            ImagePicker.getInstance().setSelectLimit(maxSize);
                            Intent intent = new Intent(UserCenterDiscardActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_PICK_ALBUM);

                        } else {
                            if (isVIP) {
                                maxSize = MAX_PUBLIC_PHOTO_VIP - centerResponse.getUserPublicPhotoList().size();
                            } else {
                                maxSize = MAX_PUBLIC_PHOTO - centerResponse.getUserPublicPhotoList().size();
                            }

                            if (maxSize > 9) {
                                maxSize = 9;
                            }
                            setupImagePicker(true);
                            ImagePicker.getInstance().setSelectLimit(maxSize);
                            Intent intent = new Intent(UserCenterDiscardActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_PICK_ALBUM);
                        }
                    } else {

                        List<String> urls = new ArrayList<String>();
                        // The image list starts with the avatar, so album photos are offset by
                        // one; the branch below corrects for the add tile.
                        urls.add(userInfo.getAvatar());
                        urls.addAll(dataPick);

                        Bundle bundle = new Bundle();
                        if ("-1".equals(originList.get(0))) {
                            // The add tile shifts every page by one: on page 0, position 1 is
                            // dataPick[0], and 0*8 + 1 + 1 - 1 = 1, which is urls[1].
                            bundle.putInt("position", pagerPosition * PHOTOS_PER_PAGE + position + 1 - 1);
                        } else {
                            bundle.putInt("position", pagerPosition * PHOTOS_PER_PAGE + position + 1);
                        }

                        bundle.putStringArrayList("imgdatas", (ArrayList<String>) urls);
                        goToWithData(BigPhotoActivity.class, bundle);
                    }
                }
            });
        }
        return view;
    }


    // 图片选择器配置
    private void setupImagePicker(boolean multiSelect) {
        // ImagePicker is a shared singleton, so settings persist between calls; each caller
        // therefore sets multi mode explicitly. Crops are rectangular, with an 800 by 800 focus
        // frame and a 1000 by 1000 output.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        if (multiSelect) {
            imagePicker.setMultiMode(true);
        } else {
            imagePicker.setMultiMode(false);
        }

        imagePicker.setStyle(CropImageView.Style.RECTANGLE);   //裁剪框的形状

        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == REQUEST_EDIT_TAG) {  // 图片选择返回
            // Album picks replace selectedImagePaths with the chosen paths before uploading, so
            // uploadHandler counts against this batch only.
            if (data != null && requestCode == REQUEST_PICK_ALBUM) {  //相册
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selectedImagePaths.clear();
                    for (int i = 0; i < images.size(); i++) {
                        selectedImagePaths.add(images.get(i).path);
                    }
                    showLoadingView();
                    uploadImages(selectedImagePaths);
                }
            } else if (data != null && requestCode == REQUEST_BACKGROUND) {  //背景图片

                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    showLoadingView();

                    // Only the first picked image is used. Its key has the form image/, then the
                    // user id and a random UUID, then .jpg. The key is kept in backImageKey so
                    // that updateBackImage can save it after the OSS upload succeeds.
                    String path = images.get(0).path;
                    String key = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
                    backImageKey = key;

                    try {
                        File originalFile = new File(path);
                        // Luban compresses the file synchronously here. If it throws IOException,
                        // BitmapUtils compresses the image instead, and the upload goes ahead
                        // either way.
                        File compressedImageFile = Luban.with(this).load(originalFile).get();
                        uploadToOss(key, compressedImageFile.getPath(), 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                        uploadToOss(key, BitmapUtils.compressImage(path), 1);
                    }
                }

            } else if (data != null && requestCode == REQUEST_AVATAR) {  //用户头像图片

                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    showLoadingView();
                    String path = images.get(0).path;
                    String key = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
                    // Same flow as the cover, with the key kept in avatarKey and direct 3, so the
                    // success message leads to updateAvatar.
                    avatarKey = key;
                    try {
                        File originalFile = new File(path);
                        File compressedImageFile = Luban.with(this).load(originalFile).get();
                        uploadToOss(key, compressedImageFile.getPath(), 3);
                    } catch (IOException e) {
                        e.printStackTrace();
                        uploadToOss(key, BitmapUtils.compressImage(path), 3);
                    }
                }

            }
        } else if (requestCode == REQUEST_GIFT) { //礼物
            // The gift shop's result reloads the page only when it returns data; edits to the
            // profile info or the tags always reload.
            if (null != data) {
                loadUserCenter();
            }
        } else if (requestCode == REQUEST_EDIT_INFO) {  //编辑个人资料
            loadUserCenter();
        } else if (requestCode == REQUEST_EDIT_TAG) {
            loadUserCenter();
        }

    }

    /**
     * Paths of the current album batch; uploadHandler waits for this many success messages.
     */
    List<String> selectedImagePaths = new ArrayList<>();
    /**
     * Comma-joined OSS keys of the batch. The upload thread builds it, and submitPhotos sends it.
     */
    String uploadKeys;
    /**
     * Keys of the last cover upload and the last avatar upload. Each is set before its upload
     * starts and read when the success message arrives.
     */
    String backImageKey;
    String avatarKey;

    private void uploadImages(final List<String> selectedImagePaths) {
        // Runs compression and uploads off the main thread. Each key is appended to uploadKeys
        // before its upload starts, so by the time all N success messages have arrived, every key
        // is in the string. For example, three images give "k1,k2,k3", and one image gives just
        // its key.
        uploadedCount = 0;

        new Thread() {
            @Override
            public void run() {
                super.run();
                uploadKeys = "";
                for (int i = 0; i < selectedImagePaths.size(); i++) {
                    String key = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
                    if (selectedImagePaths.size() == 1) {
                        uploadKeys = key;
                    } else {
                        if (i == selectedImagePaths.size() - 1) {
                            uploadKeys += key;
                        } else {
                            uploadKeys += key + ",";
                        }
                    }
                    try {
                        File originalFile = new File(selectedImagePaths.get(i));
                        File compressedImageFile = Luban.with(UserCenterDiscardActivity.this).load(originalFile).get();
                        // Each upload is asynchronous; its completion is reported through
                        // uploadHandler with message 200.
                        uploadToOss(key, compressedImageFile.getPath(), 2);
                    } catch (IOException e) {
                        e.printStackTrace();
                        uploadToOss(key, BitmapUtils.compressImage(selectedImagePaths.get(i)), 2);
                    }
                }
            }
        }.start();

    }

    /**
     * @param direct 1上传个人主页背景，2上传公共相册和隐私相册，3上传个人头像
     */
    private void uploadToOss(final String key, String path, final int direct) {
        // Uploads path to the "sy-public" bucket under key. Success maps direct 1, 2 and 3 to
        // messages 300, 200 and 400, and any failure sends 100. The messages go through
        // uploadHandler so that the follow-up work runs on the main thread.
        PutObjectRequest put = new PutObjectRequest("sy-public", key, path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "位置" + key + "%%%%%currentSize==========: " + currentSize + " totalSize===============:= " + totalSize);
            }
        });
        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", result.getETag() + "====================UploadSuccess===============================================");
                if (direct == 1) {
                    uploadHandler.sendEmptyMessage(300);
                } else if (direct == 2) {
                    uploadHandler.sendEmptyMessage(200);
                } else if (direct == 3) {
                    uploadHandler.sendEmptyMessage(400);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                uploadHandler.sendEmptyMessage(100);
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    // 文件上传结束后，上传到服务端
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // uploadHandler is created along with the activity on the main thread, so its messages
            // are handled there. A failure (100) hides the spinner but does not reset
            // uploadedCount; in a batch where one image fails, the count never reaches the batch
            // size and nothing is submitted.
            switch (msg.what) {
                case 100:  //上传失败
                    Log.d("PutObject", "失败");
                    ToastUtil.show(UserCenterDiscardActivity.this, "上传失败，请重试");
                    hidnLoadingView();
                    break;
                case 200: //一张上传成功，全部上传完成后提交到服务器
                    uploadedCount++;
                    // The keys are submitted only when every image of the batch has succeeded, and
                    // they go to whichever album tab is selected at that moment.
                    if (uploadedCount == selectedImagePaths.size()) {
                        if (publicAlbumSelected) {
                            submitPhotos("0"); //公共相册
                        } else {
                            submitPhotos("1"); //隐私相册
                        }
                    }
                    break;
                case 300:
                    updateBackImage();
                    break;
                case 400:
                    updateAvatar();
                    break;
            }
        }
    };


    /**
     * Registers the uploaded keys with the server under the album type. Success reloads the page
     * so the new photos appear; other codes and failures show a message.
     */
    void submitPhotos(String type) {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().addUserPhoto(type, mPrefManager.getUserId(), uploadKeys, null).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(UserCenterDiscardActivity.this, "上传成功");
                        loadUserCenter();
                    } else {
                        ToastUtil.show(UserCenterDiscardActivity.this, response.body().getMsg());
                    }


                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(UserCenterDiscardActivity.this, "上传失败");

            }
        });
    }

    // 修改背景
    void updateBackImage() {
        // Saves backImageKey as the cover. Success reloads the page, and a failure shows a toast.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().updateBackImageUrl(mPrefManager.getUserId(), backImageKey).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(UserCenterDiscardActivity.this, "上传成功");
                        loadUserCenter();
                    } else {
                        ToastUtil.show(UserCenterDiscardActivity.this, response.body().getMsg());
                    }


                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(UserCenterDiscardActivity.this, "上传失败");

            }
        });
    }

    // 修改头像
    void updateAvatar() {
        // Saves avatarKey as the avatar with the flag "1". Success reloads the page, and a failure
        // shows a toast.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().updateAvatar(mPrefManager.getUserId(), avatarKey, "1").enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(UserCenterDiscardActivity.this, "上传成功");
                        loadUserCenter();
                    } else {
                        ToastUtil.show(UserCenterDiscardActivity.this, response.body().getMsg());
                    }


                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(UserCenterDiscardActivity.this, "上传失败");

            }
        });
    }


    void reportUser(String reason) {
        showLoadingView();
        // Sends the report for targetUid with the reason chosen in AccusationDialog; a toast shows
        // the outcome.
        RetrofitHelper.getInstance().getApi().reportUser(mPrefManager.getUserId(), "2", reason, targetUid).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(UserCenterDiscardActivity.this, "举报成功");
                    } else {
                        ToastUtil.show(UserCenterDiscardActivity.this, response.body().getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    // 购买隐私相册
    void purchasePrivatePhoto() {
        showLoadingView();
        // Buys access to the private album of targetUid. Code -203 offers a recharge dialog that
        // leads to BuyGoldActivity. Success only shows a toast, so the next tap on a private photo
        // asks the server again.
        RetrofitHelper.getInstance().getApi().buyWatchPrivatePhoto(mPrefManager.getUserId(), targetUid).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(UserCenterDiscardActivity.this, "购买成功");


                    } else if (response.body().getCode() == -203) {
                        final CommonDialog commonDialog = new CommonDialog(UserCenterDiscardActivity.this);
                        commonDialog.getTitleView().setText("账户金额不足，是否充值？");
                        commonDialog.getContentView().setVisibility(View.GONE);
                        commonDialog.getCancelButton().setText("取消");
                        commonDialog.getConfirmButton().setText("确定");
                        commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commonDialog.dismiss();
                                goToWithNoData(BuyGoldActivity.class);
                            }
                        });
                        commonDialog.show();
                    } else {
                        ToastUtil.show(UserCenterDiscardActivity.this, response.body().getMsg());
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
     * Layout hooks overridden from ShareBaseActivity: no action bar, an immersive layout (hence
     * the status-bar padding in onCreate), and status-bar text that is not black.
     */
    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public boolean isImmerseVisible() {
        return true;
    }

    @Override
    public boolean isTopFontBlack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center_discard;
    }



    @Override
    public String getTitleText() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserCenterEvent(UserCenterEven event) {
        // Delivered on the main thread. It reloads only when the page shows the logged-in user.
        if (targetUid != null && targetUid.equals(mPrefManager.getUserId())) // 是用户自己
            loadUserCenter();
    }

    void loadDistance() {
        // The location is "longitude,latitude", so index 1 is read as latitude and index 0 as
        // longitude. A parse failure falls back to the plain distance. Otherwise an asynchronous
        // AMap reverse geocode runs within 200 m of the GPS point.
        if (!TextUtils.isEmpty(centerResponse.getUserInfo().getLocation())) {

            List<String> list = Arrays.asList(centerResponse.getUserInfo().getLocation().split(","));
            if (list.size() > 1) {
                Double latitude, longitude;
                try {
                    latitude = Double.valueOf(list.get(1));
                    longitude = Double.valueOf(list.get(0));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    if (!TextUtils.isEmpty(centerResponse.getUserInfo().getDistance())) {
                        tvDistance.setText(centerResponse.getUserInfo().getDistance() + "km");
                    }
                    return;
                }
                GeocodeSearch geoCodeSearch = new GeocodeSearch(this);
                geoCodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        // The province is matched against R.array.province by substring, and the
                        // first match replaces it. The label then shows that name with the
                        // distance, or only the name when there is no distance or the page is the
                        // viewer's own. Every other outcome falls back to the distance alone.
                        if (i == 1000) {  // 逆地理编码成功
                            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                                tvDistance.setText(regeocodeResult.getRegeocodeAddress().getProvince() + " " + centerResponse.getUserInfo().getDistance() + "km");
                                String[] provinces = getResources().getStringArray(R.array.province);
                                String city = regeocodeResult.getRegeocodeAddress().getProvince();
                                for (int i1 = 0; i1 < provinces.length; i1++) {
                                    if (regeocodeResult.getRegeocodeAddress().getProvince() != null && regeocodeResult.getRegeocodeAddress().getProvince().contains(provinces[i1])) {
                                        city = provinces[i1];
                                        break;
                                    }
                                }
                                if (!TextUtils.isEmpty(centerResponse.getUserInfo().getDistance())) {
                                    tvDistance.setText(city + " " + centerResponse.getUserInfo().getDistance() + "km");
                                } else {
                                    tvDistance.setText(city);
                                }
                                if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(userInfo.getId())) { // 是用户自己,profile
                                    tvDistance.setText(city);
                                }
                            } else {
                                if (!TextUtils.isEmpty(centerResponse.getUserInfo().getDistance())) {
                                    tvDistance.setText(centerResponse.getUserInfo().getDistance() + "km");
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(centerResponse.getUserInfo().getDistance())) {
                                tvDistance.setText(centerResponse.getUserInfo().getDistance() + "km");
                            }
                        }

                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }
                });
                // 逆编码参数
                LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "gps");
                geoCodeSearch.getFromLocationAsyn(query);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus only if this activity is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
