/*
 * Shows the profile of the user whose id arrives as the "toUid" extra, in an owner mode or a
 * visitor mode chosen by comparing that id with the logged-in id held by mPrefManager. onCreate
 * wires the views and list adapters, then getUserCenterData fetches the profile and
 * setUserCenterData fills the header, albums, badges, tags, posts, tasks, gifts, comments and
 * follow button from the response. Albums are split into ViewPager pages of eight photos, with a
 * plus tile for the owner while an album is below its cap. Picked images are compressed and
 * uploaded to object storage, and a main-thread Handler counts finished uploads before registering
 * them with the server and fetching again.
 */
package com.sy.shenyue.activity.mine;

import android.content.Context;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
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
import com.sy.shenyue.activity.ShareBaseActivity;
import com.sy.shenyue.activity.chat.SayHelloActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.authentication.CarBrandListActivity;
import com.sy.shenyue.activity.mine.authentication.CarIngActivity;
import com.sy.shenyue.activity.mine.authentication.IDAuActivity;
import com.sy.shenyue.activity.mine.authentication.IDAuIngActivity;
import com.sy.shenyue.activity.mine.authentication.VideoAuActivity;
import com.sy.shenyue.activity.mine.authentication.VideoAuIngActivity;
import com.sy.shenyue.activity.onetouch.WantDateWhereActivity;
import com.sy.shenyue.adapter.GiftBoxListAdapter;
import com.sy.shenyue.adapter.PersonalCommentAdpter;
import com.sy.shenyue.adapter.PhotoVPAdapter;
import com.sy.shenyue.adapter.ShowPictureAdpter;
import com.sy.shenyue.adapter.UserCenterPhotoAdpter;
import com.sy.shenyue.adapter.UserCenterPullTaskListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.AccusationDialog;
import com.sy.shenyue.dialog.ShareDialog;
import com.sy.shenyue.eventbus.UserCenterEven;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.GlideImageLoader;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.SPUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.UserCenterResponse;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.vo.WatchPrivatePhoto;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.PullToZoomScrollView;
import com.sy.shenyue.widget.ScrollLinearLayoutManager;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.sy.shenyue.widget.WrapContentHeightViewPager;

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

/**
 * Relies on inherited helpers such as mPrefManager, showLoadingView/hidnLoadingView, goToWithData
 * and the animated start methods. Most click handlers first test whether the logged-in id equals
 * toUid, and they test userInfo or userCenterResponse for null because both stay null until the
 * first successful fetch.
 */
public class UserCenterActivity extends ShareBaseActivity {
    /**
     * The scroll view's layout params are replaced in initView, so that the bottom margin can
     * differ between owner mode and visitor mode.
     */
    @InjectView(R.id.userCenterAll)
    PullToZoomScrollView userCenterAll;
    @InjectView(R.id.ivBigUserInfo)
    ImageView ivBigUserInfo;
    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.ivEdit)
    ImageView ivEdit;
    @InjectView(R.id.ivMore)
    ImageView ivMore;
    @InjectView(R.id.userIcon)
    ImageView userIcon;
    @InjectView(R.id.ivGender)
    ImageView ivGender;
    @InjectView(R.id.llGender)
    LinearLayout llGender;
    @InjectView(R.id.userName)
    TextView userName;
    @InjectView(R.id.ivIdentity)
    ImageView ivIdentity;
    @InjectView(R.id.ivCar)
    ImageView ivCar;
    @InjectView(R.id.ivVideo)
    ImageView ivVideo;
    @InjectView(R.id.tvUserSgin)
    TextView tvUserSgin;
    @InjectView(R.id.tvHeightAndWeight)
    TextView tvHeightAndWeight;
    @InjectView(R.id.tvAge)
    TextView tvAge;
    @InjectView(R.id.tvDistance)
    TextView tvDistance;
    @InjectView(R.id.ivView1)
    ImageView ivView1;
    @InjectView(R.id.llView1)
    LinearLayout llView1;

    //个人相册
    @InjectView(R.id.llMyAlbum)
    LinearLayout llMyAlbum;
    /**
     * Label and underline of the public album tab; tvSecretAlbum and vwSecretAlbum below are the
     * matching pair for the private tab, and onSelectClicked swaps their colors and underline
     * visibility.
     */
    @InjectView(R.id.tvMyAlbum)
    TextView tvMyAlbum;
    @InjectView(R.id.ivMoreAlbum)
    ImageView ivMoreAlbum;
    @InjectView(R.id.vwMyAlbum)
    View vwMyAlbum;
    @InjectView(R.id.llSecretAlbum)
    LinearLayout llSecretAlbum;
    @InjectView(R.id.tvSecretAlbum)
    TextView tvSecretAlbum;
    @InjectView(R.id.vwSecretAlbum)
    View vwSecretAlbum;
    /**
     * Empty-album notices; setUserCenterData shows them only in visitor mode when the matching
     * list is null or empty, and it reaches them through findViewById rather than through these
     * fields.
     */
    @InjectView(R.id.tvMyAlbumLayout)
    TextView tvMyAlbumLayout;
    @InjectView(R.id.tvSecretAlbumLayout)
    TextView tvSecretAlbumLayout;

    @InjectView(R.id.rlView3)
    RelativeLayout rlView3;
    @InjectView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    /**
     * Public album pager and its dot row; initViewPager fills both, and rlCommonPhtot is the
     * container that the album tabs show or hide.
     */
    @InjectView(R.id.viewpagerCommonPhtot)
    WrapContentHeightViewPager viewpagerCommonPhtot;
    @InjectView(R.id.lyDotsCommonPhtot)
    LinearLayout lyDotsCommonPhtot;
    @InjectView(R.id.rlCommonPhtot)
    RelativeLayout rlCommonPhtot;
    /**
     * Private album pager, dot row and container, filled the same way with isVague set to true so
     * that the private caps and the private click rules apply.
     */
    @InjectView(R.id.viewpagerPrivatePhtot)
    WrapContentHeightViewPager viewpagerPrivatePhtot;
    @InjectView(R.id.lyDotsPrivatePhtot)
    LinearLayout lyDotsPrivatePhtot;
    @InjectView(R.id.rlPrivatePhtot)
    RelativeLayout rlPrivatePhtot;

    @InjectView(R.id.tvBaseID)
    TextView tvBaseID;
    @InjectView(R.id.tvBaseXingZuo)
    TextView tvBaseXingZuo;
    @InjectView(R.id.tvBaseAdress)
    TextView tvBaseAdress;
    @InjectView(R.id.tvBaseIncome)
    TextView tvBaseIncome;
    @InjectView(R.id.tvBaseFeeling)
    TextView tvBaseFeeling;
    @InjectView(R.id.tvBaseOccupation)
    TextView tvBaseOccupation;
    @InjectView(R.id.tvGoodAt)
    TextView tvGoodAt;
    @InjectView(R.id.tvToLearn)
    TextView tvToLearn;
    /**
     * mineTag shows the user's own tags followed by their pleased tags; likeTag shows TaTagList
     * and is only set when that list has entries.
     */
    @InjectView(R.id.mineTag)
    TagGroup mineTag;
    @InjectView(R.id.likeTag)
    TagGroup likeTag;
    /**
     * The text labels of the four verification rows are shown only in visitor mode, while their
     * icons switch between verified and unverified drawables in setUserCenterData.
     */
    @InjectView(R.id.tvIdentityAu)
    TextView tvIdentityAu;
    @InjectView(R.id.ivIdentityAu)
    ImageView ivIdentityAu;
    @InjectView(R.id.tvCarAu)
    TextView tvCarAu;
    @InjectView(R.id.ivCarAu)
    ImageView ivCarAu;
    @InjectView(R.id.ivVideoAu)
    ImageView ivVideoAu;
    @InjectView(R.id.tvVideoAu)
    TextView tvVideoAu;
    @InjectView(R.id.tvPhoneAu)
    TextView tvPhoneAu;
    @InjectView(R.id.ivPhoneAu)
    ImageView ivPhoneAu;


    /**
     * Post section: count text, a five-column grid of post photos and a clickable container that
     * opens the full post list for toUid.
     */
    @InjectView(R.id.tvNamicNum)
    TextView tvNamicNum;
    @InjectView(R.id.dynamicRV)
    RecyclerView dynamicRV;
    @InjectView(R.id.lyDynamic)
    LinearLayout lyDynamic;


    /**
     * Bottom action bar for date, chat, gift and follow; it is visible only in visitor mode, and
     * initView reserves 55dp under the scroll view for it.
     */
    @InjectView(R.id.llUserCenterBottom)
    LinearLayout llUserCenterBottom;
    @InjectView(R.id.tvFollow)
    TextView tvFollow;
    @InjectView(R.id.llUserName)
    LinearLayout llUserName;
    @InjectView(R.id.imgFollow)
    ImageView imgFollow;

    @InjectView(R.id.rvCommentList)
    RecyclerView rvCommentList;
    @InjectView(R.id.tvMoreComment)
    TextView tvMoreComment;
    @InjectView(R.id.rvGiftBox)
    RecyclerView rvGiftBox;

    /**
     * Filled with the community photo list in setUserCenterData; every item opens the same post
     * list, whatever its position.
     */
    private ShowPictureAdpter dynamicAdapter;
    /**
     * Comment list and gift box adapters; each gets new data only when the response holds a
     * non-empty list.
     */
    PersonalCommentAdpter commentAdpter;
    GiftBoxListAdapter rvGiftBoxAdpter;

    @InjectView(R.id.llMyPullInvitation)
    LinearLayout llMyPullInvitation;
    @InjectView(R.id.rvMyTaskList)
    RecyclerView rvMyTaskList;
    /**
     * Filled with the user's task list; tvTaskNum shows that list's size, or "0" when it is null
     * or empty.
     */
    UserCenterPullTaskListAdapter taskListAdapter;

    @InjectView(R.id.tvTaskNum)
    TextView tvTaskNum;
    @InjectView(R.id.ivGiftBoxArrow)
    ImageView ivGiftBoxArrow;

    /**
     * Page size of the album ViewPagers. viewPagerItem slices pages and computes big-photo indexes
     * with the literal 8, so the two must stay equal.
     */
    public static final int PHOTOSNUM = 8;//每页8个
    /**
     * Upload caps for the owner's public album. While the album holds fewer photos than the cap, a
     * plus tile is added, and the picker limit is the cap minus the current count.
     */
    public static final int PHOTOSALLNUM = 12;//非会员12个
    public static final int PHOTOSALLNUMVIP = 24;//会员24个
    /**
     * Upload caps for the owner's private album, used the same way as the public caps but with
     * smaller values.
     */
    public static final int VAGUEPHOTOSALLNUM = 8;//私密相册非会员8,VIP16
    public static final int VAGUEPHOTOSALLNUMVIP = 16;//私密相册非会员8,VIP16

    /**
     * Set by the album tabs. rlPhoto reads it, and so does the Handler when the last upload of a
     * batch finishes, so the target album is the tab selected at completion time, not at selection
     * time.
     */
    private boolean selectPublic = true;//true 普通相册
    /**
     * Request codes that onActivityResult uses to route picker results, the gift shop return and
     * the edit screen return.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_GIFT = 101;
    public static final int REQUEST_EDIT_CODE = 102;
    public static final int REQUEST_CODE_SELECT_BACKIMG = 103;



    /**
     * Local paths of the current batch of picked album images; its size is the number of
     * successful uploads the Handler waits for before calling addUserPhoto.
     */
    List<String> selectlist = new ArrayList<>();

    /**
     * Profile owner id from the launching intent; comparing it with mPrefManager.getUserId()
     * decides owner mode, and a null logged-in id always gives visitor mode.
     */
    private String toUid;//用户id

    /**
     * Last loaded response and its user; follow and unfollow change the follow flag on the
     * response in place, so the next tap on the follow button picks the right action.
     */
    UserCenterResponse userCenterResponse;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the status bar is made translucent, and the top bar is padded by the
        // status bar height so that its content starts below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            findViewById(R.id.lyUserCenterTop).setPadding(0, PxToDp.getStatusBarHeight(this), 0, 0);
        }
        // toUid must be read before initView, because initView compares it with the logged-in id.
        toUid = getIntent().getStringExtra("toUid");
        initView();
        initDamicRecycle();
        initCommentRecycle();
        initGiftBoxRecycle();
        initMyTaskRecycle();
        // The fetch starts only after every adapter exists, because setUserCenterData calls
        // setNewData on them.
        getUserCenterData();
        // Registers for UserCenterEven refresh events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    private void initView() {
        // Fresh MATCH_PARENT params for the scroll view; only the bottom margin differs between
        // the two branches below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Owner mode: editing and the gift arrow are shown, while the bottom bar, the more menu
        // and the verification labels are hidden.
        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(toUid)) {
            llUserCenterBottom.setVisibility(View.GONE);
            ivEdit.setVisibility(View.VISIBLE);
            tvIdentityAu.setVisibility(View.GONE);
            tvPhoneAu.setVisibility(View.GONE);
            tvVideoAu.setVisibility(View.GONE);
            tvCarAu.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            ivGiftBoxArrow.setVisibility(View.VISIBLE);
            // With no bottom bar in owner mode, the scroll view reaches the screen bottom.
            params.bottomMargin = PxToDp.dpToPx(this, 0);
            userCenterAll.setLayoutParams(params);
        } else {
            llUserCenterBottom.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            tvIdentityAu.setVisibility(View.VISIBLE);
            tvPhoneAu.setVisibility(View.VISIBLE);
            tvVideoAu.setVisibility(View.VISIBLE);
            tvCarAu.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            ivGiftBoxArrow.setVisibility(View.GONE);
            // Leaves 55dp under the scroll view for the bottom action bar made visible in this
            // branch.
            params.bottomMargin = PxToDp.dpToPx(this, 55);
            userCenterAll.setLayoutParams(params);
            // The more-album arrow is hidden only here; owner mode leaves it as the layout defines
            // it.
            ivMoreAlbum.setVisibility(View.GONE);
        }
    }


    private void initGiftBoxRecycle() {
        rvGiftBoxAdpter = new GiftBoxListAdapter();
        // Four-column grid with 7dp gaps; nested scrolling is turned off so the grid moves with
        // the outer scroll view instead of scrolling on its own.
        rvGiftBox.setLayoutManager(new GridLayoutManager(this, 4));
        rvGiftBox.addItemDecoration(new GridSpacingItemDecoration(4, PxToDp.dpToPx(this, 7), false));
        rvGiftBox.setAdapter(rvGiftBoxAdpter);
        rvGiftBox.setNestedScrollingEnabled(false);
        rvGiftBoxAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the owner can open the received-gift list; taps in visitor mode do nothing.
                if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(toUid)) {
                    Intent intent = new Intent(UserCenterActivity.this, MyGetGiftListActivity.class);
                    intent.putExtra("toUid", toUid);
                    startActivityWithAnimation_FromRightEnter(intent);
                }
            }
        });

    }

    private void initCommentRecycle() {
        // Scrolling is disabled in the layout manager so that the comment list lays out all its
        // rows inside the outer scroll view.
        ScrollLinearLayoutManager scrollLinearLayoutManager = new ScrollLinearLayoutManager(this);
        scrollLinearLayoutManager.setScrollEnabled(false);
        rvCommentList.setLayoutManager(scrollLinearLayoutManager);
        rvCommentList.addItemDecoration(new SpaceItemDecoration(this));
        commentAdpter = new PersonalCommentAdpter();
        rvCommentList.setAdapter(commentAdpter);
    }

    /**
     * 初始化动态
     */
    private void initDamicRecycle() {
        dynamicAdapter = new ShowPictureAdpter();
        // Five-column grid with 10dp gaps for post thumbnails.
        dynamicRV.setLayoutManager(new GridLayoutManager(this, 5));
        dynamicRV.addItemDecoration(new GridSpacingItemDecoration(5, PxToDp.dpToPx(this, 10), false));
        dynamicRV.setAdapter(dynamicAdapter);
        dynamicRV.setNestedScrollingEnabled(false);
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A login gate comes first; once logged in, every thumbnail opens the same post
                // list for toUid, whatever its position.
                if (!mPrefManager.isLoggedIn()) {
                    startActivityWithAnimation_FromBottomEnter(new Intent(UserCenterActivity.this, PhoneLoginActivity.class));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("toUid", toUid);
                    goToWithData(ToUserDynamicActivity.class, bundle);
                }
            }
        });
    }

    private void initMyTaskRecycle() {
        rvMyTaskList.setHasFixedSize(true);//RecyclerView尺寸固定
        taskListAdapter = new UserCenterPullTaskListAdapter();
        rvMyTaskList.setLayoutManager(new LinearLayoutManager(this));
        rvMyTaskList.setAdapter(taskListAdapter);
        rvMyTaskList.setNestedScrollingEnabled(false);
        taskListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any task row opens the invitation list for toUid; unlike the section header in
                // llMyPullInvitation, there is no login check here.
                Intent intent = new Intent(UserCenterActivity.this, MyInvitationListActivity.class);
                intent.putExtra("toUid", toUid);
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
    }

    @OnClick(R.id.ivEdit)
    void ivEdit() {
        // Passes the loaded userInfo, which is null before the first fetch; REQUEST_EDIT_CODE
        // makes onActivityResult fetch again whatever the result code is.
        Intent intent = new Intent(this, EditInfoActivity.class);
        intent.putExtra("userInfo", userInfo);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_EDIT_CODE);
    }

    @OnClick(R.id.ivMore)
    void ivMore() {
        if (!mPrefManager.isLoggedIn()) {
            startActivityWithAnimation_FromBottomEnter(new Intent(this, PhoneLoginActivity.class));
        } else {
            // The share dialog gets toUid both as target and as extra id; its report row is given
            // a new listener that opens the reason picker and closes the share dialog.
            final ShareDialog shareDialog = new ShareDialog(this, toUid, Constant.SHARE_TYPE_USER, "", toUid);
            shareDialog.llReport.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccusationDialog accusationDialog = new AccusationDialog(UserCenterActivity.this);
                    accusationDialog.setListener(new AccusationDialog.OnListener() {
                        @Override
                        public void onReasonSelected(String message) {
                            // The chosen reason text goes straight to accusation, which reports
                            // toUid.
                            accusation(message);
                        }
                    });
                    accusationDialog.show();
                    shareDialog.dismiss();
                }
            });
            shareDialog.show();
        }
    }

    @OnClick(R.id.ivBigUserInfo)
    void ivBigUserInfo() {
        // Only the owner may change the background; single-select mode is used, so cropping
        // applies and the result is handled under REQUEST_CODE_SELECT_BACKIMG.
        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(toUid)) {
            initImagePicker(false);
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT_BACKIMG);
        }

    }

    @OnClick({R.id.llMyAlbum, R.id.llSecretAlbum})
    public void onSelectClicked(View view) {
        // Exactly one album container is visible after a click, and selectPublic records which one
        // it is for later uploads and for rlPhoto.
        switch (view.getId()) {
            case R.id.llMyAlbum:
                tvMyAlbum.setTextColor(ContextCompat.getColor(this, R.color.c1));
                tvSecretAlbum.setTextColor(ContextCompat.getColor(this, R.color.c10));
                vwSecretAlbum.setVisibility(View.INVISIBLE);
                vwMyAlbum.setVisibility(View.VISIBLE);
                rlCommonPhtot.setVisibility(View.VISIBLE);
                rlPrivatePhtot.setVisibility(View.GONE);

                selectPublic = true;
                break;
            case R.id.llSecretAlbum:
                tvMyAlbum.setTextColor(ContextCompat.getColor(this, R.color.c10));
                tvSecretAlbum.setTextColor(ContextCompat.getColor(this, R.color.c1));
                vwSecretAlbum.setVisibility(View.VISIBLE);
                vwMyAlbum.setVisibility(View.INVISIBLE);
                rlCommonPhtot.setVisibility(View.GONE);
                rlPrivatePhtot.setVisibility(View.VISIBLE);
                selectPublic = false;
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.rlPhoto)
    public void rlPhoto(View view) {
        // Owner mode is checked here against the loaded userInfo id rather than toUid, so taps
        // before the first fetch are ignored.
        if (userInfo != null && userInfo.getId().equals(mPrefManager.getUserId())) {
            Bundle bundle = new Bundle();
            // The photo list screen gets type "0" for the public album or "1" for the private one,
            // plus the owner's VIP flag so that it can apply the matching cap.
            if (selectPublic) {
                bundle.putString("type", "0");
                bundle.putString("toUid", toUid);
                bundle.putBoolean("vip", userInfo.isVip());
            } else {
                bundle.putString("type", "1");
                bundle.putString("toUid", toUid);
                bundle.putBoolean("vip", userInfo.isVip());
            }
            goToWithData(UserCenterPhotoListActivity.class, bundle);
        }
    }

    @OnClick(R.id.lyDynamic)
    public void lyDynamic(View view) {
        if (!mPrefManager.isLoggedIn()) {
            startActivityWithAnimation_FromBottomEnter(new Intent(this, PhoneLoginActivity.class));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("toUid", toUid);
            goToWithData(ToUserDynamicActivity.class, bundle);
        }
    }

    @OnClick(R.id.userIcon)
    public void userIcon(View view) {
        if (userInfo != null) {
            // The avatar goes first and the public photos follow, so the viewer opens at index 0
            // on the avatar.
            List<String> showList = new ArrayList<>();
            showList.add(userInfo.getAvatar());
            if (userCenterResponse.getUserPublicPhotoList() != null) {
                showList.addAll(userCenterResponse.getUserPublicPhotoList());
            }
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            bundle.putStringArrayList("imgdatas", (ArrayList<String>) showList);
            goToWithData(BigPhotoActivity.class, bundle);
        }

    }


    @OnClick(R.id.tvMoreComment)
    public void tvMoreComment(View view) {
        // No login check; the full comment list opens for toUid.
        Bundle bundle = new Bundle();
        bundle.putString("toUid", toUid);
        goToWithData(MoreEvaluationActivity.class, bundle);
    }

    @OnClick({R.id.llYueTa, R.id.llTalk, R.id.llGift, R.id.llFollow})
    public void selectBottomClicked(View view) {
        switch (view.getId()) {
            case R.id.llYueTa:
                if (userInfo != null) {
                    // The gates run in order: login, own avatar verification, then local VIP
                    // status, and each failure shows a toast or the login screen and stops there.
                    if (!mPrefManager.isLoggedIn()) {
                        startActivityWithAnimation_FromBottomEnter(new Intent(this, PhoneLoginActivity.class));
                    } else if (!mPrefManager.isAvatarProved()) {
                        ToastUtil.show(this, "您未进行头像认证，会降低邀约成功率，请头像认证后，再发布邀约");
                    } else if (!mPrefManager.isVip()) {
                        ToastUtil.show(this, "非VIP不允许发布单独邀约");
                    } else {
                        // A target without a verified avatar only triggers a warning; the
                        // invitation flow still goes on.
                        if (!"1".equals(userInfo.getAvatarProve())) {
                            ToastUtil.show(this, "对方未进行头像认证，请谨慎邀约");
                        }
                        showLoadingView();
                        // The server decides whether another one-to-one invitation is allowed;
                        // only code 200 continues, other codes show the server message, and
                        // failures just hide the loader.
                        RetrofitHelper.getInstance().getApi().checkOneToOneTaskCount(mPrefManager.getUserId()).enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                hidnLoadingView();
                                if (response.isSuccessful()) {
                                    if (response.body().getCode() == 200) {
                                        // The target's gender and id are stored in shared places
                                        // before opening the date-place screen with fromWhere 4,
                                        // so the target must be set before that screen starts.
                                        SPUtils.put(UserCenterActivity.this,
                                                "alone_sex", userInfo.getGender());
                                        Constant.inviteToUid=toUid;
                                        Intent intent = new Intent(UserCenterActivity.this, WantDateWhereActivity.class);
                                        intent.putExtra("fromWhere", 4);
                                        startActivityWithAnimation_FromRightEnter(intent);
                                    } else {
                                        ToastUtil.show(UserCenterActivity.this, response.body().getMsg());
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
                break;
            case R.id.llTalk:
                if (userInfo != null) {
                    if (!mPrefManager.isLoggedIn()) {
                        startActivityWithAnimation_FromBottomEnter(new Intent(this, PhoneLoginActivity.class));
                    } else if (!mPrefManager.isAvatarProved()) {
                        ToastUtil.show(this, "您未进行头像认证，还不能聊天哦");
                    } else {
                        // Only mutual followers (the user follows and is followed back) go to the
                        // IM chat screen; everyone else gets the say-hello screen with the loaded
                        // user info.
                        if (userCenterResponse.isFans() && userCenterResponse.isFollow()) {
                            //启动单聊界面
                            YWIMKit mIMKit = YWAPI.getIMKitInstance(mPrefManager.getUserId(), "YOUR_APP_KEY");
                            Intent intent = mIMKit.getChattingActivityIntent(toUid, "YOUR_APP_KEY");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, SayHelloActivity.class);
                            intent.putExtra("userInfo", userCenterResponse.getUserInfo());
                            startActivityWithAnimation_FromRightEnter(intent);
                        }
                    }
                }

                break;
            case R.id.llGift:
                if (userInfo != null) {
                    if (!mPrefManager.isLoggedIn()) {
                        startActivityWithAnimation_FromBottomEnter(new Intent(this, PhoneLoginActivity.class));
                    } else {
                        // The gift shop opens in user-center mode for toUid; if it returns any
                        // data under REQUEST_CODE_GIFT, onActivityResult fetches the profile again
                        // so that the gift box updates.
                        Intent intent = new Intent(this, GiftShopActivity.class);
                        intent.putExtra("peopleNumInt", 99);
                        intent.putExtra("isPull", false);
                        intent.putExtra("isUserCenter", true);
                        intent.putExtra("toUid", toUid);
                        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_CODE_GIFT);
                    }
                }
                break;
            case R.id.llFollow:
                if (userCenterResponse != null) {
                    if (!mPrefManager.isLoggedIn()) {
                        startActivityWithAnimation_FromBottomEnter(new Intent(this, PhoneLoginActivity.class));
                    } else {
                        // Unfollowing needs a confirm dialog, while following is sent at once;
                        // both update the button locally when the server returns code 200.
                        if (userCenterResponse.isFollow()) {
                            //unFollow
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);//创建对话框
                            builder.setMessage("确定要取消关注吗？");//设置内容
                            builder.setPositiveButton(getString(R.string.commit), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    unfollow();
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
                            //follow
                            follow();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ivVideoAu, R.id.ivIdentityAu, R.id.ivPhoneAu, R.id.ivCarAu})
    public void selectAuClicked(View view) {
        switch (view.getId()) {
            case R.id.ivVideoAu:
                if (userInfo != null) {
                    // In owner mode, video status "0", "1" and "-1" all open the status screen
                    // with the video details, and any other value, including null, opens the start
                    // of video verification.
                    if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(toUid)) {
                        String videoProve = userInfo.getVideoProve();
                        Intent intent = new Intent(this, VideoAuIngActivity.class);
                        intent.putExtra("videoProve", videoProve);
                        intent.putExtra("videoPic", userInfo.getVideoPic());
                        intent.putExtra("videoUrl", userInfo.getVideoUrl());
                        if ("0".equals(videoProve)) {
                            startActivityWithAnimation_FromRightEnter(intent);//审核中
                        } else if ("1".equals(videoProve)) {
                            startActivityWithAnimation_FromRightEnter(intent); //通过
                        } else if ("-1".equals(videoProve)) {
                            startActivityWithAnimation_FromRightEnter(intent); //没有通过
                        } else {
                            goToWithNoData(VideoAuActivity.class);//立即认证
                        }
                    } else {
                        // Visitors must be logged in, and the video plays only when its status is
                        // "1"; other statuses do nothing.
                        if (!mPrefManager.isLoggedIn()) {
                            startActivityWithAnimation_FromBottomEnter(new Intent(this, PhoneLoginActivity.class));
                        } else {//别人的视频认证查看视频
                            if ("1".equals(userInfo.getVideoProve())) {
                                PlayVideoActivity.launchIntent(this, userInfo.getVideoUrl(), userInfo.getVideoPic());
                            }
                        }
                    }
                }


                break;
            case R.id.ivIdentityAu:
                // ID and car verification are visible only to the owner and follow the same
                // "0"/"1"/"-1" status routing as video; visitors get a privacy toast instead.
                if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(toUid)) {
                    if (userInfo != null) {
                        String idProve = userInfo.getIdProve();
                        Intent intent = new Intent(this, IDAuIngActivity.class);
                        intent.putExtra("idProve", idProve);
                        intent.putExtra("idPicFront", userInfo.getIdPicFront());
                        intent.putExtra("idPicBack", userInfo.getIdPicBack());
                        if ("0".equals(idProve)) {//审核中
                            startActivityWithAnimation_FromRightEnter(intent);
                        } else if ("1".equals(idProve)) {
                            startActivityWithAnimation_FromRightEnter(intent); //通过
                        } else if ("-1".equals(idProve)) {
                            startActivityWithAnimation_FromRightEnter(intent); //没有通过
                        } else {
                            goToWithNoData(IDAuActivity.class);//立即认证
                        }
                    }
                } else {
                    ToastUtil.show(this, "这是隐私认证，不对外公开");
                }

                break;
            case R.id.ivPhoneAu:
                if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(toUid)) {
                    // The owner sees a confirmation toast only when a mobile number is stored; an
                    // empty number gives no feedback.
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobile())) {
                        ToastUtil.show(this, "已绑定成功");
                    }
                } else {
                    ToastUtil.show(this, "这是隐私认证，不对外公开");
                }
                break;
            case R.id.ivCarAu:
                if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(toUid)) {
                    if (userInfo != null) {
                        String carProve = userInfo.getCarProve();
                        Intent intent = new Intent(this, CarIngActivity.class);
                        intent.putExtra("carProve", carProve);
                        intent.putExtra("carPic", userInfo.getCarPic());
                        intent.putExtra("carLogo", userInfo.getCarLogo());
                        if ("0".equals(carProve)) {//审核中
                            startActivityWithAnimation_FromRightEnter(intent);
                        } else if ("1".equals(carProve)) {
                            startActivityWithAnimation_FromRightEnter(intent); //通过
                        } else if ("-1".equals(carProve)) {
                            startActivityWithAnimation_FromRightEnter(intent); //没有通过
                        } else {
                            goToWithNoData(CarBrandListActivity.class);//立即认证
                        }
                    }
                } else {
                    ToastUtil.show(this, "这是隐私认证，不对外公开");
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.llMyPullInvitation)
    void llMyPullInvitation() {

        // The invitation section header sends visitors who are not logged in to login first, then
        // opens the list for toUid.
        if (!mPrefManager.isLoggedIn()) {
            startActivityWithAnimation_FromBottomEnter(new Intent(this, PhoneLoginActivity.class));
        } else {
            Intent intent = new Intent(this, MyInvitationListActivity.class);
            intent.putExtra("toUid", toUid);
            startActivityWithAnimation_FromRightEnter(intent);
        }
    }


    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserCenterEven(UserCenterEven userCenterEven) {
        // Refresh events are acted on only in owner mode, since they concern the logged-in user's
        // own data.
        if (toUid != null && toUid.equals(mPrefManager.getUserId())) {
            getUserCenterData();
        }
    }

    void getUserCenterData() {
        showLoadingView();
        // Requests the profile of toUid as seen by the logged-in user, who may be null when logged
        // out.
        RetrofitHelper.getInstance().getApi().getUserCenter(mPrefManager.getUserId(), toUid).enqueue(new Callback<UserCenterResponse>() {
            @Override
            public void onResponse(Call<UserCenterResponse> call, Response<UserCenterResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    // Only code 200 is used; other codes, HTTP errors and network failures just
                    // hide the loader and keep whatever the screen already shows.
                    if (response.body().getCode() == 200) {
                        UserCenterResponse data = response.body().getDatas();
                        setUserCenterData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserCenterResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });


    }

    private void setUserCenterData(UserCenterResponse data) {
        // A response that arrives while the activity is finishing is dropped, so that views and
        // Glide are not touched on a closing screen.
        if (data == null || isFinishing()) {
            return;
        }
        UserInfo userInfoNew = data.getUserInfo();
        //自己的数据刷新
        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(toUid)) {
            // In owner mode the cached profile in mPrefManager is replaced with the fresh copy, so
            // that other screens reading it see the same state, including VIP and verification
            // values.
            mPrefManager.setUserData(userInfoNew.getId(), userInfoNew.getSyid(), userInfoNew.getAvatar(), userInfoNew.getNickname(), userInfoNew.getGender(), userInfoNew.getMobile(),
                    userInfoNew.getAge(), userInfoNew.getSignature(), userInfoNew.isVip(), userInfoNew.getAvatarProve(), userInfoNew.getIdProve(), userInfoNew.getVideoProve(),
                    userInfoNew.getCarProve(), userInfoNew.getIdProveTime(), userInfoNew.getCarProveTime(), userInfoNew.getVideoProveTime(), userInfoNew.getVipValidPeriod(), userInfoNew.getBackImageUrl(), userInfoNew.getMobileBind());
        }
        // Both fields are set before gettvDistance and the follow section below, which read them.
        userCenterResponse = data;
        userInfo = data.getUserInfo();
        //背景图片
        Glide.with(this).load("http://img.cdn.example/" + userInfo.getBackImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().placeholder(R.drawable.default_user_center_top_bg).error(R.drawable.default_user_center_top_bg).crossFade().into(ivBigUserInfo);
        //我的资料设置
        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(userInfo.getId())) {
            initViewPager(viewpagerCommonPhtot, lyDotsCommonPhtot, data.getUserPublicPhotoList(), userInfo.isVip(), false, true);
            initViewPager(viewpagerPrivatePhtot, lyDotsPrivatePhtot, data.getUserPrivatePhotoList(), userInfo.isVip(), true, true);
        } else {
            //TA人的相册
            initViewPager(viewpagerCommonPhtot, lyDotsCommonPhtot, data.getUserPublicPhotoList(), userInfo.isVip(), false, false);
            initViewPager(viewpagerPrivatePhtot, lyDotsPrivatePhtot, data.getUserPrivatePhotoList(), userInfo.isVip(), true, false);
            //暂无相册
            if (data.getUserPublicPhotoList() == null || data.getUserPublicPhotoList().size() == 0) {
                findViewById(R.id.tvMyAlbumLayout).setVisibility(View.VISIBLE);
            }
            if (data.getUserPrivatePhotoList() == null || data.getUserPrivatePhotoList().size() == 0) {
                findViewById(R.id.tvSecretAlbumLayout).setVisibility(View.VISIBLE);
            }
        }
        /*************基本信息******************************************************************************/

        /*****************************距离*********************************************************************************/
        gettvDistance();

        ImageLoaderUtils.loadAvatar(this, userIcon, "http://img.cdn.example/" + userInfo.getAvatar());
        // VIP users get the c8 name color, everyone else white_default.
        if (userInfo.isVip()) {
            userName.setTextColor(ContextCompat.getColor(this, R.color.c8));
        } else {
            userName.setTextColor(ContextCompat.getColor(this, R.color.white_default));
        }
        userName.setText(userInfo.getNickname());
        // The header badges for ID, car and video appear only for status "1"; the car badge also
        // loads the car logo image.
        if ("1".equals(userInfo.getIdProve())) {
            ivIdentity.setVisibility(View.VISIBLE);
        } else {
            ivIdentity.setVisibility(View.GONE);
        }
        if ("1".equals(userInfo.getCarProve())) {
            ivCar.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadCarLogo(ivCar, "http://img.cdn.example/" + userInfo.getCarLogo());
        } else {
            ivCar.setVisibility(View.GONE);
        }
        if ("1".equals(userInfo.getVideoProve())) {
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }
        tvUserSgin.setText(userInfo.getSignature());
        // The line shows when either value is present, for example height "170" and weight "60"
        // give "170cm/60kg".
        if (!TextUtils.isEmpty(userInfo.getHeight()) || !TextUtils.isEmpty(userInfo.getWeight())) {
            tvHeightAndWeight.setVisibility(View.VISIBLE);
            tvHeightAndWeight.setText(userInfo.getHeight() + "cm/" + userInfo.getWeight() + "kg");
        } else {
            tvHeightAndWeight.setVisibility(View.GONE);
        }
        tvAge.setText(userInfo.getAge());
        // Gender "1" gets the boy style; any other value, including null, gets the girl style.
        if ("1".equals(userInfo.getGender())) {
            llGender.setBackgroundResource(R.drawable.gender_boy_bg);
            ivGender.setImageResource(R.drawable.gender_boy);
        } else {
            llGender.setBackgroundResource(R.drawable.gender_girl_bg);
            ivGender.setImageResource(R.drawable.gender_girl);
        }
        tvBaseID.setText(userInfo.getSyid());
        tvBaseXingZuo.setText(userInfo.getConstellation());
        tvBaseOccupation.setText(userInfo.getJob());
        tvBaseFeeling.setText(userInfo.getEmotion());

        tvGoodAt.setText(userInfo.getGoodAt());
        tvToLearn.setText(userInfo.getWantToLearn());
        tvBaseAdress.setText(userInfo.getAddress());
        tvBaseIncome.setText(userInfo.getIncome());
        // An address with dashes is cut to its first two parts, so "A-B-C" shows as "A-B"; an
        // address without a dash keeps the full text set just above.
        if (!TextUtils.isEmpty(userInfo.getAddress())) {
            List<String> result = Arrays.asList(userInfo.getAddress().split("-"));
            if (result.size() > 1) {
                tvBaseAdress.setText(result.get(0) + "-" + result.get(1));
            }
        }
        /*****************************标签*********************************************************************************/
        List<String> myList = new ArrayList<>();//我的优点
        // Copies the user's own tags and then the pleased tags into one list, so both groups share
        // the mineTag view in that order.
        if (data.getUserInfo().getMyTagList() != null && !data.getUserInfo().getMyTagList().isEmpty()) {
            for (int i = 0; i < data.getUserInfo().getMyTagList().size(); i++) {
                myList.add(data.getUserInfo().getMyTagList().get(i));
            }
        }

        if (data.getUserInfo().getPleasedTagList() != null && !data.getUserInfo().getPleasedTagList().isEmpty()) {
            for (int i = 0; i < data.getUserInfo().getPleasedTagList().size(); i++) {
                myList.add(data.getUserInfo().getPleasedTagList().get(i));
            }
        }
        mineTag.setTags(myList);

        /*****************************我喜欢/他（她）*********************************************************************************/
        if (data.getUserInfo().getTaTagList() != null && !data.getUserInfo().getTaTagList().isEmpty()) {
            likeTag.setTags(data.getUserInfo().getTaTagList());
        }

        // The verification row icons switch to their verified drawable for status "1"; the phone
        // row counts as verified whenever a mobile number exists.
        if ("1".equals(userInfo.getIdProve())) {//会员隐私身份证认证 0 未认证  1 认证成功
            ivIdentityAu.setImageResource(R.drawable.user_center_id_au);
        } else {
            ivIdentityAu.setImageResource(R.drawable.user_center_id);
        }
        if ("1".equals(userInfo.getCarProve())) {//会员隐私车辆认证
            ivCarAu.setImageResource(R.drawable.user_center_car_au);
        } else {
            ivCarAu.setImageResource(R.drawable.user_center_car);
        }
        if ("1".equals(userInfo.getVideoProve())) {//会员隐私语音认证 0 未认证  1 认证成功
            ivVideoAu.setImageResource(R.drawable.user_center_audio_au);
        } else {
            ivVideoAu.setImageResource(R.drawable.user_center_audio);
        }
        if (!TextUtils.isEmpty(userInfo.getMobile())) {//安全手机认证
            ivPhoneAu.setImageResource(R.drawable.user_center_phone_au);
        } else {
            ivPhoneAu.setImageResource(R.drawable.user_center_phone);
        }
        /*****************************动态*********************************************************************************/
        tvNamicNum.setText(data.getCommunityCount());
        dynamicAdapter.setNewData(data.getCommunityPhotoList());
        // The more-arrow is hidden when there are no post photos and shown otherwise.
        if (data.getCommunityPhotoList() == null || data.getCommunityPhotoList().size() == 0) {
            findViewById(R.id.ivdynamicRVMore).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ivdynamicRVMore).setVisibility(View.VISIBLE);
        }
        /**************************************任务*********************************************************************************/
        if (data.getMyTaskList() != null && !data.getMyTaskList().isEmpty()) {
            tvTaskNum.setText(String.valueOf(data.getMyTaskList().size()));
            taskListAdapter.setNewData(data.getMyTaskList());
        } else {
            tvTaskNum.setText("0");
        }
        /**************************************礼物盒*********************************************************************************/
        if (data.getMyGiftList() != null && !data.getMyGiftList().isEmpty()) {
            rvGiftBoxAdpter.setNewData(data.getMyGiftList());
        }
        /**************************************印象/评价*************************************************************************************/
        if (data.getMyEvaluateList() != null && !data.getMyEvaluateList().isEmpty()) {
            commentAdpter.setNewData(data.getMyEvaluateList());
        }
        /**************************************bottom*********************************************************************************/
        if (userCenterResponse.isFollow()) {
            tvFollow.setText("取消关注");
            imgFollow.setImageResource(R.drawable.user_center_bottom_follow_ed);
        } else {
            tvFollow.setText("关注");
            imgFollow.setImageResource(R.drawable.user_center_bottom_follow);
        }


    }

    /**
     * 关注
     */
    void follow() {
        // Uses the PrefManager singleton's id; on code 200 the local follow flag and button flip
        // so that the next tap offers unfollow.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().followUser(PrefManager.getInstance().getUserId(), toUid).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        userCenterResponse.setFollow(true);
                        tvFollow.setText("取消关注");
                        imgFollow.setImageResource(R.drawable.user_center_bottom_follow_ed);
                        ToastUtil.show(UserCenterActivity.this, "关注成功");
                    } else {
                        ToastUtil.show(UserCenterActivity.this, "" + response.body().getMsg());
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
        // Mirror of follow: on code 200 the local flag becomes false and the button shows follow
        // again; other codes show the server message.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().unfollowUser(PrefManager.getInstance().getUserId(), toUid).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        userCenterResponse.setFollow(false);
                        tvFollow.setText("关注");
                        imgFollow.setImageResource(R.drawable.user_center_bottom_follow);
                        ToastUtil.show(UserCenterActivity.this, "取消成功");
                    } else {
                        ToastUtil.show(UserCenterActivity.this, "" + response.body().getMsg());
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
    public boolean isActionBarVisible() {
        // Overrides for the base activity: no action bar, this screen's layout and no title text.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * 显示照片的方法
     * 赋值方法
     */
    private void initViewPager(WrapContentHeightViewPager photoViewpager, LinearLayout photoDotsContainer, List<String> photos, boolean isVip, boolean isVague, boolean isMe) {
        // Visitors with an empty album get no pages at all; owners go on with an empty list so
        // that a page with just the plus tile is built.
        if (!isMe) {
            if (photos == null || photos.size() == 0) {
                return;
            }
        }
        if (photos == null) {
            photos = new ArrayList<>();
        }
        // Dots are cleared because this method runs again on every refresh for the same pager.
        photoDotsContainer.removeAllViews();

        List<View> views = new ArrayList<>();
        // pagerCount is at least 1 here: owners always count at least the plus tile or one photo,
        // and visitors reach this point only with photos, so child 0 exists when the first dot is
        // selected.
        int pagerCount = getPagerCount(photos, isVip, isVague, isMe);
        for (int i = 0; i < pagerCount; i++)  //有多少页，加多少个View
        {
            views.add(viewPagerItem(photos, i, isVip, isVague, isMe));
            // Each dot is 12dp square with a 10dp right gap, and the row is shown only when there
            // is more than one page.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PxToDp.dpToPx(this, 12), PxToDp.dpToPx(this, 12));
            layoutParams.setMargins(0, 0, PxToDp.dpToPx(this, 10), 0);
            photoDotsContainer.addView(dotsItem(i), layoutParams); //新建一个点，添加到线性布局中
        }
        if (pagerCount > 1) {
            photoDotsContainer.setVisibility(View.VISIBLE);
        } else {
            photoDotsContainer.setVisibility(View.GONE);
        }
        PhotoVPAdapter mVpAdapter = new PhotoVPAdapter(views);
        photoViewpager.setAdapter(mVpAdapter);
        photoDotsContainer.getChildAt(0).setSelected(true); //初始时将第一个点置为选中
        photoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Exactly one dot is selected at a time; the page index doubles as the dot index
            // because both are added in the same loop.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < photoDotsContainer.getChildCount(); i++) {
                    photoDotsContainer.getChildAt(i).setSelected(false); //取消全部圆点的选中状态
                }
                photoDotsContainer.getChildAt(position).setSelected(true); //当前页的小圆点选中
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取需要分页的数 多少页
     *
     * @param photos
     * @param isVip   是否是vip
     * @param isVague 是否隐私
     * @return
     */
    private int getPagerCount(List<String> photos, boolean isVip, boolean isVague, boolean isMe) {
        int all = photos.size();
        if (isMe) {
            if (isVague) {
                if (isVip) {
                    //隐私vip
                    if (all < VAGUEPHOTOSALLNUMVIP) {
                        all++;//加一个加号照片
                    }
                } else {
                    //隐私非vip
                    if (all < VAGUEPHOTOSALLNUM) {
                        all++;//加一个加号照片
                    }
                }
            } else {
                if (isVip) {
                    //公有vip
                    if (all < PHOTOSALLNUMVIP) {
                        all++;//加一个加号照片
                    }
                } else {
                    //公有非vip
                    if (all < PHOTOSALLNUM) {
                        all++;//加一个加号照片
                    }
                }
            }
        }
        // Ceiling division by PHOTOSNUM: 8 gives 1 page, 9 gives 2, 16 gives 2 and 0 gives 0.
        int count = 0;
        if (all % PHOTOSNUM == 0) {
            count = all / PHOTOSNUM;
        } else {
            count = all / PHOTOSNUM + 1;
        }
        return count;
    }

    private ImageView dotsItem(int position) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the dot's size and margin come from the params that
        // initViewPager passes to addView. The view id is set to the page index.
        View layout = inflater.inflate(R.layout.dot_image, null);
        ImageView iv = (ImageView) layout.findViewById(R.id.face_dot);
        iv.setId(position);
        return iv;
    }

    private View viewPagerItem(List<String> photos, int position, boolean isVip, boolean isVague, boolean isMe) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.include_user_center_photo_recyclerview, null);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.rv_list);
        recyclerView.setNestedScrollingEnabled(false);
        // A copy, so that the "-1" plus marker never enters the caller's list, which the click
        // handlers later use for image indexes.
        List<String> subListtt = new ArrayList<>(photos);
        if (isMe) {
            if (isVague) {
                if (isVip) {
                    //隐私vip
                    if (subListtt.size() < VAGUEPHOTOSALLNUMVIP) {
                        subListtt.add("-1");//加一个加号照片
                    }
                } else {
                    //隐私非vip
                    if (subListtt.size() < VAGUEPHOTOSALLNUM) {
                        subListtt.add("-1");//加一个加号照片
                    }
                }
            } else {
                if (isVip) {
                    //公有vip
                    if (subListtt.size() < PHOTOSALLNUMVIP) {
                        subListtt.add("-1");//加一个加号照片
                    }
                } else {
                    //公有非vip
                    if (subListtt.size() < PHOTOSALLNUM) {
                        subListtt.add("-1");//加一个加号照片
                    }
                }
            }
        }
        List<String> subList = new ArrayList<>();
        // Takes this page's slice of at most 8 items, clamped at the end; for example, 13 items on
        // page 1 gives indexes 8 to 12, so 5 tiles.
        subList.addAll(subListtt.subList(position * 8, (position + 1) * 8 > subListtt.size() ? subListtt.size() : (position + 1) * 8));
        final UserCenterPhotoAdpter userCenterPhotoAdpter = new UserCenterPhotoAdpter(isVague, isMe);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, PxToDp.dpToPx(this, 10), true));
        recyclerView.setAdapter(userCenterPhotoAdpter);
        userCenterPhotoAdpter.setNewData(subList);
        //自己的相册或公开相册：加号选图，其余查看大图
        if (isMe || !isVague) {
            userCenterPhotoAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    // "-1" marks the plus tile added above; it only exists in owner mode and is
                    // always the last item.
                    if ("-1".equals(userCenterPhotoAdpter.getData().get(pos))) {
                        if (isVague) {
                            //选择私密相册
                            int n;
                            // The picker limit is the room left under the cap, at most 9. For
                            // example, a VIP owner with 10 private photos may pick 6, and a
                            // non-VIP owner with 0 public photos gets 12, cut down to 9.
                            if (isVip) {
                                n = VAGUEPHOTOSALLNUMVIP - photos.size();
                            } else {
                                n = VAGUEPHOTOSALLNUM - photos.size();
                            }
                            if (n > 9) {
                                n = 9;
                            }
                            // The picker is set to multi-select before the limit is applied;
                            // results return under REQUEST_CODE_SELECT and go to whichever album
                            // selectPublic names when the uploads finish.
                            initImagePicker(true);
                            ImagePicker.getInstance().setSelectLimit(n);
                            Intent intent = new Intent(UserCenterActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        } else {
                            //选择公有相册
                            int n;
                            if (isVip) {
                                n = PHOTOSALLNUMVIP - photos.size();
                            } else {
                                n = PHOTOSALLNUM - photos.size();
                            }
                            if (n > 9) {
                                n = 9;
                            }
                            initImagePicker(true);
                            ImagePicker.getInstance().setSelectLimit(n);
                            Intent intent = new Intent(UserCenterActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        }

                    } else {
                        // The viewer list puts the avatar first, so the photo index is shifted by
                        // one. For example, the tile at pos 2 on page 1 gives 8+2+1 = 11, which is
                        // photos[10].
                        List<String> showList = new ArrayList<>();
                        showList.add(userInfo.getAvatar());
                        showList.addAll(photos);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position * 8 + pos + 1);
                        bundle.putStringArrayList("imgdatas", (ArrayList<String>) showList);
                        goToWithData(BigPhotoActivity.class, bundle);
                    }
                }
            });
        } else {
            //隐私相册且不是自己看到的是否能查看大图
            userCenterPhotoAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    // Private album access for visitors: login first, then the locally cached VIP
                    // flag, and otherwise a server check of whether this viewer may see toUid's
                    // private photos.
                    if (!mPrefManager.isLoggedIn()) {
                        startActivityWithAnimation_FromBottomEnter(new Intent(UserCenterActivity.this, PhoneLoginActivity.class));
                    } else if (mPrefManager.isVip()) {
                        //vip取本地是否vip判断
                        List<String> showList = new ArrayList<>();
                        showList.add(userInfo.getAvatar());
                        showList.addAll(photos);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position * 8 + pos + 1);
                        bundle.putStringArrayList("imgdatas", (ArrayList<String>) showList);
                        goToWithData(BigPhotoActivity.class, bundle);
                    } else {
                        //非vip取网络是否vip判断
                        RetrofitHelper.getInstance().getApi().isWatchPrivatePhoto(mPrefManager.getUserId(), toUid).enqueue(new Callback<WatchPrivatePhoto>() {
                            @Override
                            public void onResponse(Call<WatchPrivatePhoto> call, Response<WatchPrivatePhoto> response) {
                                if (response.isSuccessful()) {
                                    if (response.body().getCode() == 200) {
                                        boolean is = response.body().getDatas().isWatchPrivatePhoto();
                                        if (is) {
                                            List<String> showList = new ArrayList<>();
                                            showList.add(userInfo.getAvatar());
                                            showList.addAll(photos);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("position", position * 8 + pos + 1);
                                            bundle.putStringArrayList("imgdatas", (ArrayList<String>) showList);
                                            goToWithData(BigPhotoActivity.class, bundle);
                                        } else {
                                            //非vip可购买
                                            AlertDialog.Builder builder = new AlertDialog.Builder(UserCenterActivity.this);//创建对话框
                                            builder.setTitle("您不是VIP不能查看私密相册");//设置内容
                                            builder.setMessage("VIP可查看私密相册，普通用户可升级为VIP或通过支付800金币/人/天 进行查看");//设置内容
                                            builder.setPositiveButton("成为VIP", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(UserCenterActivity.this, BuyVIPActivity.class);
                                                    intent.putExtra("from", UserCenterActivity.class);
                                                    startActivityWithAnimation_FromBottomEnter(intent);
                                                }
                                            });
                                            builder.setNegativeButton("购买", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(UserCenterActivity.this);//创建对话框
                                                    builder.setMessage("确定要购买吗？");//设置内容
                                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            buyWatchPrivatePhoto();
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
                                            builder.create().show();
                                        }
                                    }
                                }
                            }

                            // Network failures of the access check show nothing, and the tap has
                            // no visible effect.
                            @Override
                            public void onFailure(Call<WatchPrivatePhoto> call, Throwable t) {

                            }
                        });

                    }

                }
            });
        }

        return layout;
    }


    //图片选择器
    private void initImagePicker(boolean isMultiMode) {
        // ImagePicker is a shared singleton, so these settings stay in place for later picker use;
        // callers set the selection limit after this call.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        if (isMultiMode) {
            imagePicker.setMultiMode(isMultiMode);
        } else {
            imagePicker.setMultiMode(isMultiMode);
        }

        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // A rectangular crop of 800 by 800 pixels saved as a 1000 by 1000 pixel file; cropping
        // takes effect only in single-select mode, which is the background image path.
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * 选择返回值
     *
     * @param requestCode 请求
     * @param resultCode  返回
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are recognised by their result code first; the gift and edit branches run
        // only for other result codes.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // The batch list is replaced, not appended, so that the Handler's count target
                    // matches only this selection.
                    selectlist.clear();
                    for (int i = 0; i < images.size(); i++) {
                        selectlist.add(images.get(i).path);
                    }
                    showLoadingView();
                    picUploadImge(selectlist);
                }
            } else if (data != null && requestCode == REQUEST_CODE_SELECT_BACKIMG) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    showLoadingView();
                    // Only the first picked image is used; its storage key, the user id followed
                    // by a random UUID, is kept in backImageUrl before uploading so that the
                    // success message can send it to the server.
                    String path = images.get(0).path;
                    String name = "image/" + PrefManager.getInstance().getUserId() +
                            UUID.randomUUID().toString() + ".jpg";
                    backImageUrl = name;
                    try {
                        // Compression runs synchronously here; if it throws IOException, a local
                        // compression of the original path is uploaded instead.
                        String p = Luban.with(this).load(new File(path)).get().getPath();
                        picUpload(name, p, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                        picUpload(name, BitmapUtils.compressImage(path), true);//压缩失败时改用本地压缩
                    }
                }


            }
        } else if (requestCode == REQUEST_CODE_GIFT) {
            // The profile is fetched again only when the gift shop returned an Intent.
            if (data != null) {
                getUserCenterData();
            }
        } else if (requestCode == REQUEST_EDIT_CODE) {
            // The edit screen return always triggers a new fetch, whatever the result code is.
            getUserCenterData();
        }

    }

    /**
     * Comma-joined storage keys of the current album batch, built before the uploads finish and
     * sent by addUserPhoto.
     */
    String photos;//上传后的参数

    /**
     * 照片上传
     *
     * @param paths
     */
    private void picUploadImge(final List<String> paths) {
        // Resets the success counter before the worker thread starts so that the Handler counts
        // from zero for this batch.
        count = 0;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Each image gets its own key from the user id and a random UUID; for example,
                // three paths give "k1,k2,k3" and one path gives just "k1".
                photos = "";
                for (int i = 0; i < paths.size(); i++) {

                    String name = "image/" + PrefManager.getInstance().getUserId() +
                            UUID.randomUUID().toString() + ".jpg";

                    if (paths.size() == 1) {
                        photos = (name);
                    } else {
                        if (i == paths.size() - 1) {
                            photos = photos + name;
                        } else {
                            photos = photos + name + ",";
                        }
                    }
                    try {
                        // Compression and the start of each upload run one by one on this worker
                        // thread; the uploads themselves finish asynchronously and report through
                        // the Handler.
                        String p = Luban.with(UserCenterActivity.this).load(new File(paths.get(i))).get().getPath();
                        picUpload(name, p, false);
                    } catch (IOException e) {
                        e.printStackTrace();
                        picUpload(name,
                                BitmapUtils.compressImage(paths.get(i)), false);//压缩失败时改用本地压缩
                    }
                }

            }
        }.start();
    }

    /**
     * Successful uploads of the current album batch; changed only in the Handler, on the main
     * thread.
     */
    int count;

    private void picUpload(final String name, String paths, final boolean isBackImage) {
        // Uploads the local file at the given path under the object key name; isBackImage decides
        // which Handler message a success sends.
        PutObjectRequest put = new PutObjectRequest("example-bucket",
                name, paths);

        //异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
                // Progress is only logged, with the key and byte counts.
                Log.d("PutObject", "位置" + name + "%%%%%" + "currentSize==========: " + currentSize
                        + " totalSize===============:= "
                        + totalSize);

            }
        });

        OssController.getOssClient().asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request,
                                          PutObjectResult result) {
                        Log.d("PutObject", result.getETag()
                                + "====================UploadSuccess===============================================");
                        // Success posts 300 for the background image or 200 for an album image;
                        // callbacks go through the Handler so that UI work runs on the main
                        // thread.
                        if (isBackImage) {
                            handler.sendEmptyMessage(300);
                        } else {
                            handler.sendEmptyMessage(200);
                        }

                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientExcepion, ServiceException serviceException) {
                        // Any failure posts 100, which shows an error and hides the loader; for an
                        // album batch the count then never reaches the batch size, so addUserPhoto
                        // is not called.
                        handler.sendEmptyMessage(100);
                        // 请求异常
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

    /**
     * Built during field initialization, which for an activity runs on the main thread, so
     * messages are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    Log.d("PutObject", "失败");
                    ToastUtil.show(UserCenterActivity.this, "上传失败，请重试");
                    hidnLoadingView();
                    break;
                case 200:
                    // Counts album uploads; when all of them have succeeded (for example, the
                    // third of three), the keys are registered in the album chosen by selectPublic
                    // at that moment.
                    count++;
                    if (count == selectlist.size()) {
                        if (selectPublic) {
                            addUserPhoto("0");//0普通相册 1私密相册
                        } else {
                            addUserPhoto("1");//0普通相册 1私密相册
                        }
                    }
                    break;
                case 300:
                    // The background image upload has finished; its key in backImageUrl is now
                    // sent to the server.
                    updateUserBackImageUrl();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 添加用户相册
     */
    void addUserPhoto(String type) {
        showLoadingView();
        // Sends the album type, user id and the comma-joined keys in photos; the fourth argument
        // is passed as null. On code 200 the profile is fetched again so that the new photos
        // appear.
        RetrofitHelper.getInstance().getApi().addUserPhoto(type, mPrefManager.getUserId(), photos, null).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    ToastUtil.show(UserCenterActivity.this, "上传成功");
                    getUserCenterData();
                } else if (response.isSuccessful()){
                    ToastUtil.show(UserCenterActivity.this, response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(UserCenterActivity.this, "上传失败");
            }
        });
    }

    /**
     * Storage key of the last uploaded background image, set before the upload starts.
     */
    String backImageUrl;

    void updateUserBackImageUrl() {
        showLoadingView();
        // On code 200 the profile is fetched again, which reloads the background through Glide;
        // other codes show the server message, and failures show a generic error.
        RetrofitHelper.getInstance().getApi().updateBackImageUrl(mPrefManager.getUserId(), backImageUrl).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    ToastUtil.show(UserCenterActivity.this, "上传成功");
                    getUserCenterData();
                } else if (response.isSuccessful()){
                    ToastUtil.show(UserCenterActivity.this, response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(UserCenterActivity.this, "上传失败");
            }
        });
    }

    void accusation(String message) {
        showLoadingView();
        // Reports toUid with the chosen reason; the result is shown only as a toast.
        RetrofitHelper.getInstance().getApi().reportUser(mPrefManager.getUserId(), "2", message, toUid).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(UserCenterActivity.this, "举报成功");
                    } else {
                        ToastUtil.show(UserCenterActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    void buyWatchPrivatePhoto() {
        showLoadingView();
        // A successful purchase only shows a toast; the viewer does not open on its own, so the
        // user taps the photo again.
        RetrofitHelper.getInstance().getApi().buyWatchPrivatePhoto(mPrefManager.getUserId(), toUid).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(UserCenterActivity.this, "购买成功");
                    } else {
                        ToastUtil.show(UserCenterActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    /**************************距离***************************************************************************************************/
    void gettvDistance() {
        // The location is stored as "longitude,latitude", for example "116.4,39.9", so index 1
        // gives the latitude and index 0 the longitude.
        if (!TextUtils.isEmpty(userCenterResponse.getUserInfo().getLocation())) {
            List<String> list = Arrays.asList(userCenterResponse.getUserInfo().getLocation().split(","));//经,纬度
            if (list.size() > 1) {
                Double Lat;
                Double Lon;
                // If either part does not parse, the plain distance text is shown, for example
                // "3.2km" when the distance is "3.2", and no geocode request is made.
                try {
                    Lat = Double.valueOf(list.get(1));
                    Lon = Double.valueOf(list.get(0));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    if (!TextUtils.isEmpty(userCenterResponse.getUserInfo().getDistance())) {
                        tvDistance.setText(userCenterResponse.getUserInfo().getDistance() + "km");
                    }
                    return;
                }
                GeocodeSearch geocoderSearch;
                geocoderSearch = new GeocodeSearch(this);
                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult result, int i) {
                        // Only result code 1000 with a formatted address uses the province; any
                        // other outcome falls back to the distance text.
                        if (i == 1000) {
                            if (result != null && result.getRegeocodeAddress() != null
                                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                                tvDistance.setText(result.getRegeocodeAddress().getProvince() +
                                        " " + userCenterResponse.getUserInfo().getDistance() + "km");
                                String[] list = getResources().getStringArray(R.array.province);
                                String p = result.getRegeocodeAddress().getProvince();
                                // The geocoder's province name is replaced by the first entry of
                                // the province array that it contains, which gives the shorter
                                // form; if none matches, the geocoder's text is kept.
                                for (int j = 0; j < list.length; j++) {
                                    if (result.getRegeocodeAddress().getProvince() != null) {
                                        if (result.getRegeocodeAddress().getProvince().contains(list[j])) {
                                            p = list[j];
                                            break;
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(userCenterResponse.getUserInfo().getDistance())) {
                                    tvDistance.setText(p + " " + userCenterResponse.getUserInfo().getDistance() + "km");
                                } else {
                                    tvDistance.setText(p);
                                }
                                // Visitors keep "province distance"; in owner mode the text is
                                // overwritten with the province alone.
                                if (mPrefManager.getUserId() == null ||
                                        !mPrefManager.getUserId().equals(userInfo.getId())) {
                                    return;
                                }
                                //我的距离只显示省
                                tvDistance.setText(p);
                            } else {
                                if (!TextUtils.isEmpty(userCenterResponse.getUserInfo().getDistance())) {
                                    tvDistance.setText(userCenterResponse.getUserInfo().getDistance() + "km");
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(userCenterResponse.getUserInfo().getDistance())) {
                                tvDistance.setText(userCenterResponse.getUserInfo().getDistance() + "km");
                            }
                        }
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }
                });
                LatLonPoint latLonPoint = new LatLonPoint(Lat, Lon);
                // Reverse geocodes the point with a 200 radius, treating the coordinates as GPS
                // coordinates; the result arrives in the listener above.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.GPS);
                geocoderSearch.getFromLocationAsyn(query);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if the activity is still registered, balancing the registration in
        // onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
