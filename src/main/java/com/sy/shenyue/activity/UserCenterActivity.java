/*
 * Shows the profile page of the user whose uid arrives as the "toUid" extra. onCreate chooses the
 * own-profile or other-user layout, then setStatusBarTranslucent fetches the profile and hands it
 * to populateUserCenter, which stores it in userCenterResponse and userInfo, builds the tab pager
 * on the first load, and fills the header. Chat, gift, order and follow actions first wait for
 * loaded data, then require a login. Picked images are compressed and uploaded to OSS; a Handler
 * message then triggers the server call, and that call re-fetches the profile. Video editor
 * results are forwarded over EventBus.
 */
package com.sy.shenyue.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.alone.AloneSelectTaskClasstionActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.activity.dynamic.SelectCoverActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.EditInfoActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.MyAlertDialog;
import com.sy.shenyue.dialog.ShareDialog;
import com.sy.shenyue.dialog.UserCenterHeadDialog;
import com.sy.shenyue.eventbus.ModifyDataSuccessMsg;
import com.sy.shenyue.eventbus.NoticeChildUpdataData;
import com.sy.shenyue.eventbus.UserCenterActivityVideoEvent;
import com.sy.shenyue.eventbus.UserCenterVideoEvent;
import com.sy.shenyue.fragment.BaseFragment;
import com.sy.shenyue.fragment.usercenter.UserCenterAlubmFragment;
import com.sy.shenyue.fragment.usercenter.UserCenterDataFragment;
import com.sy.shenyue.fragment.usercenter.UserCenterSkillFragment;
import com.sy.shenyue.fragment.usercenter.UserCenterVideoFragment;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.GlideImageLoader;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.SPUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.UserCenterResponse;
import com.sy.shenyue.vo.UserInfo;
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

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

/**
 * 个人详情
 */
public class UserCenterActivity extends ShareBaseActivity {
    /**
     * Request codes matched in onActivityResult: 102 always re-fetches on return, 103 carries the
     * picked avatar for upload, and 101 re-fetches only when result data comes back. Codes 104,
     * 2001, 2005 and 3001 are handled there as literals.
     */
    public static final int REQUEST_EDIT_INFO = 102;
    public static final int REQUEST_PICK_AVATAR = 103;
    public static final int REQUEST_GIFT = 101;
    /**
     * Uid of the profile being shown. It is compared with the logged-in user's id to decide
     * own-profile behaviour; a missing extra leaves it null, and equals then returns false, so the
     * page behaves as another user's profile.
     */
    private String targetUid;
    @InjectView(R.id.userCenterAll)
    CoordinatorLayout userCenterAll;
    @InjectView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @InjectView(R.id.llTop)
    LinearLayout llTop;
    @InjectView(R.id.llUserCenterBottom)
    LinearLayout llUserCenterBottom;

    @InjectView(R.id.tl_2)
    SlidingTabLayout slidingTabLayout;
    @InjectView(R.id.myViewpager)
    ViewPager viewPager;
    @InjectView(R.id.ivBigUserInfo)
    ImageView ivBigUserInfo;
    @InjectView(R.id.vipIcon)
    ImageView vipIcon;
    @InjectView(R.id.vipCircle)
    ImageView vipCircle;
    @InjectView(R.id.userIcon)
    ImageView userIcon;
    @InjectView(R.id.ivIdentity)
    ImageView ivIdentity;
    @InjectView(R.id.ivVideo)
    ImageView ivVideo;
    @InjectView(R.id.tvUserName)
    TextView tvUserName;
    @InjectView(R.id.ivCar)
    ImageView ivCar;
    @InjectView(R.id.ivGender)
    ImageView ivGender;
    @InjectView(R.id.tvAge)
    TextView tvAge;
    @InjectView(R.id.llivEdit)
    LinearLayout llivEdit;
    @InjectView(R.id.tvDistance)
    TextView tvDistance;
    @InjectView(R.id.tvHeightAndWeight)
    TextView tvHeightAndWeight;
    @InjectView(R.id.ivShare)
    ImageView ivShare;
    @InjectView(R.id.imgFollow)
    ImageView imgFollow;
    @InjectView(R.id.ivEnterPrise)
    ImageView ivEnterPrise;
    @InjectView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Tab title sets. Each must list its tabs in the same order in which
     * ViewPagerFragmentAdapter.getItem creates fragments for the same response conditions, or
     * titles and pages will not match.
     */
    String[] titlesAll = {"技能", "视频", "相册", "资料"};
    String[] titlesNoSkill = {"视频", "相册", "资料"};
    String[] titlesNoVideo = {"技能", "相册", "资料"};
    String[] titlesMinimal = {"相册", "资料"};

    private ViewPagerFragmentAdapter viewPagerAdapter;
    /**
     * Defaults only: onCreate overwrites both from SPUtils. maxVideoTime caps the crop length for
     * request 3001.
     */
    int minVideoTime = 3;//剪辑最短时间
    int maxVideoTime = 30;//剪辑最长时间
    private String videoCoverPath;//视频封面路径

    public static final int DEFAULT_ICON_SIZE = 24;
    public static final int DEFAULT_SPACING = 12;
    public static final int DEFAULT_PADDING = 8;
    public static final int DEFAULT_MARGIN = 16;
    public static final int DEFAULT_INNER_PADDING = 8;


    /**
     * OSS object keys, set in onActivityResult just before an upload starts and read by
     * uploadAvatar or uploadPhoto once the upload handler fires. A newer pick overwrites the key
     * before the earlier server call reads it.
     */
    String avatarKey;
    String photoKey;
    /**
     * Null until the first successful profile fetch. The bottom buttons and the avatar click do
     * nothing while it is null.
     */
    UserInfo userInfo;
    private String videoPath;//视频路径
    /**
     * Latest profile response, also returned by getUserCenterResponse. The pager adapter reads it
     * in getItem, so it must be assigned before an adapter is created.
     */
    UserCenterResponse userCenterResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used immediately after this call, so they must be available by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);
        // Read first because updateBottomLayout and the profile request both depend on it.
        targetUid = getIntent().getStringExtra("toUid");
        // Needed for onModifyDataSuccess; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        updateBottomLayout();
        initAppBarListener();
        // On API 23 and above the toolbar is padded by the status-bar height so its contents sit
        // below the status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            findViewById(R.id.toolbar).setPadding(0, PxToDp.getStatusBarHeight(this), 0, 0);
        }
        // First load passes false, so populateUserCenter builds the tabs instead of posting a
        // refresh event.
        setStatusBarTranslucent(false);
        // SPUtils.get returns an Object that is cast to int, with 3 and 30 as defaults when
        // nothing is stored. The fetch above is asynchronous, so these values are in place before
        // its callback arrives.
        minVideoTime = (int) SPUtils.get(this, "video_min_time", 3);
        maxVideoTime = (int) SPUtils.get(this, "video_max_time", 30);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread. It re-fetches with true, so the header is refreshed and child pages
     * are notified without the tabs being rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onModifyDataSuccess(ModifyDataSuccessMsg modifyDataSuccessMsg) {
        setStatusBarTranslucent(true);
    }


    /**
     * Own profile: the bottom action bar and follow button are hidden, edit is shown, and the
     * bottom margin is 0. Any other profile: bar and follow are shown, edit is hidden, and the
     * margin is 55dp so the bar does not cover content. The params type assumes the coordinator's
     * parent is a RelativeLayout.
     */
    private void updateBottomLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The null check means a viewer with no stored user id always gets the other-user layout.
        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) {
            llUserCenterBottom.setVisibility(View.GONE);
            llivEdit.setVisibility(View.VISIBLE);
            imgFollow.setVisibility(View.GONE);
            params.bottomMargin = PxToDp.dpToPx(this, 0.0F);
            userCenterAll.setLayoutParams(params);
        } else {
            llUserCenterBottom.setVisibility(View.VISIBLE);
            llivEdit.setVisibility(View.GONE);
            imgFollow.setVisibility(View.VISIBLE);
            params.bottomMargin = PxToDp.dpToPx(this, 55.0F);
            userCenterAll.setLayoutParams(params);
        }
    }


    @Override
    public String getTitleText() {
        return "";
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        onBackPressed();
    }


    @Override
    public boolean isImmerseVisible() {
        return true;
    }

    /**
     * Returns null until the first successful fetch.
     */
    public UserCenterResponse getUserCenterResponse() {
        return userCenterResponse;
    }

    /**
     * 修改资料
     */
    @OnClick(R.id.llivEdit)
    void onEditInfoClick() {
        // Passes the currently loaded userInfo. Returning under REQUEST_EDIT_INFO re-fetches
        // whatever the result code.
        Intent intent = new Intent(this, EditInfoActivity.class);
        intent.putExtra("userInfo", userInfo);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_EDIT_INFO);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.llTalk, R.id.tvXiaDan, R.id.llGift})
    void onBottomButtonClick(View view) {
        // Each branch logs its analytics event first. Nothing else happens until userInfo has
        // loaded, and logged-out viewers are sent to phone login.
        switch (view.getId()) {
            case R.id.llTalk:
                MobclickAgent.onEvent(this, "say_hello_btn");
                if (userInfo != null) {
                    if (mPrefManager.isLoggedIn()) {
                        if (mPrefManager.isAvatarProved()) {
                            // Opens a one-to-one chat with targetUid, but only once the viewer's
                            // own avatar has passed review; otherwise a notice dialog is shown.
                            ChatActivity.navToChat(this, targetUid, TIMConversationType.C2C);
                        } else {
                            new MyAlertDialog(this, "温馨提示", "您的头像审核中,通过后即可下单", "知道了", "");
                        }
                    } else {
                        goToWithNoData(PhoneLoginActivity.class);
                    }
                }
                break;
            case R.id.llGift:
                MobclickAgent.onEvent(this, "send_gift_btn");
                if (userInfo != null) {
                    if (mPrefManager.isLoggedIn()) {
                        // Gift sending needs a login but not avatar approval. The shop is opened
                        // for a result so that a returned gift can trigger a re-fetch.
                        Intent intent = new Intent(this, GiftShopActivity.class);
                        intent.putExtra("peopleNumInt", 99);
                        intent.putExtra("isPull", false);
                        intent.putExtra("isUserCenter", true);
                        intent.putExtra("toUid", targetUid);
                        intent.putExtra("userInfo", userInfo);
                        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_GIFT);
                    } else {
                        goToWithNoData(PhoneLoginActivity.class);
                    }
                }
                break;
            case R.id.tvXiaDan:
                MobclickAgent.onEvent(this, "meet_ta_btn");
                if (userInfo != null) {
                    if (mPrefManager.isLoggedIn()) {
                        if (mPrefManager.isAvatarProved()) {
                            // Placing an order checks the same avatar approval as chat, and is
                            // started without expecting a result.
                            Intent intent = new Intent(this, AloneSelectTaskClasstionActivity.class);
                            intent.putExtra("toUid", targetUid);
                            intent.putExtra("userInfo", userInfo);
                            startActivityWithAnimation_FromRightEnter(intent);
                        } else {
                            new MyAlertDialog(this, "温馨提示", "您的头像审核中,通过后即可下单", "知道了", "");
                        }
                    } else {
                        goToWithNoData(PhoneLoginActivity.class);
                    }
                }
                break;
            case R.id.ivYueTa:
                if (userInfo != null) {
                }
                break;
        }
    }

    @OnClick(R.id.userIcon)
    public void userIcon(View view) {
        if (userInfo != null) {
            if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) {
                UserCenterHeadDialog routerDialog = new UserCenterHeadDialog(this);
                routerDialog.setListener(new UserCenterHeadDialog.OnPicturePickerListener() {
                    @Override
                    public void onLookSelected() {
                        List<String> imageInfoList = new ArrayList<>();
                        imageInfoList.add(userInfo.getAvatar());

                        Bundle bundle = new Bundle();
                        bundle.putInt("position", 0);
                        bundle.putStringArrayList("imgdatas", ((ArrayList<String>) imageInfoList));
                        goToWithData(BigPhotoActivity.class, bundle);
                    }

                    @Override
                    public void onChangeSelected() {
                        // Picker is configured before launch; its result arrives in
                        // onActivityResult under REQUEST_PICK_AVATAR and is uploaded with type 1.
                        openImagePicker(false);
                        Intent intent = new Intent(UserCenterActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_PICK_AVATAR);
                    }
                });
                routerDialog.show();
            } else {
                List<String> imageInfoList = new ArrayList<>();
                imageInfoList.add(userInfo.getAvatar());

                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putStringArrayList("imgdatas", ((ArrayList<String>) imageInfoList));
                goToWithData(BigPhotoActivity.class, bundle);
            }
        }
    }

    /**
     * Runs from uploadHandler message 300, after the OSS upload has succeeded, and registers
     * avatarKey with the server. Code 200 re-fetches with true; another code shows the server's
     * message; a non-successful HTTP response only hides the loading view.
     */
    void uploadAvatar() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .updateAvatar(mPrefManager.getUserId(), avatarKey, "1").enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    ToastUtil.show(UserCenterActivity.this, "上传成功");
                    setStatusBarTranslucent(true);
                } else if (response.isSuccessful()) {
                    ToastUtil.show(UserCenterActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                hidnLoadingView();
                ToastUtil.show(UserCenterActivity.this, "上传失败");
            }
        });
    }

    /**
     * Fetches the profile for the viewer and targetUid, then passes data through to
     * populateUserCenter: false builds the tabs, true refreshes the existing ones. A non-200 code
     * or a network failure only hides the loading view, so the page keeps its previous content.
     */
    void setStatusBarTranslucent(final boolean data) {
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .getUserCenter(mPrefManager.getUserId(), targetUid).enqueue(new Callback<UserCenterResponse>() {
            @Override
            public void onResponse(Call<UserCenterResponse> call, Response<UserCenterResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    UserCenterResponse result = response.body().getDatas();
                    populateUserCenter(result, data);
                }
            }

            @Override
            public void onFailure(Call<UserCenterResponse> call, Throwable throwable) {
                hidnLoadingView();
                LogUtil.debug("mine", "失败-----------------------------------------");
            }
        });
    }

    int uploadCount;

    /**
     * Moves OSS completion work onto the thread the handler was created on, which here is the
     * activity's main thread. Codes: 100 reports failure, 200 counts a type-2 upload, 300
     * registers the avatar, 400 registers the photo. Any other code is ignored.
     */
    Handler uploadHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    Log.d("PutObject", "失败");
                    ToastUtil.show(UserCenterActivity.this, "上传失败，请重试");
                    hidnLoadingView();
                    break;
                case 200:
                    uploadCount++;
                    break;
                case 300:
                    uploadAvatar();
                    break;
                case 400:
                    uploadPhoto();
                    break;
            }
        }
    };

    @OnClick(R.id.ivShare)
    void onShareClick() {
        // Opens the share dialog for this user with its report row hidden before it is shown.
        ShareDialog share = new ShareDialog(this, targetUid,
                Constant.SHARE_TYPE_USER, "", targetUid);
        share.llReport.setVisibility(View.GONE);
        share.show();
    }

    @OnClick(R.id.ivVideo)
    void onVideoClick() {
        // Plays the profile video using the URL and cover stored on userInfo. The button is
        // visible only when the video flag is "1".
        PlayVideoActivity.startPlay(this, userInfo.getVideoUrl(), userInfo.getVideoPic());
    }

    private void populateUserCenter(UserCenterResponse result, boolean data) {
        //防止活动销毁时请求失败报错问题
        if (result == null) {
            return;
        }
        // A response that arrives after the activity has started finishing would otherwise touch
        // views of a closing screen.
        if (isFinishing()) {
            return;
        }
        // This local variable shadows the field. On the viewer's own profile the fresh values are
        // written back to PrefManager, so the stored login profile stays current.
        UserInfo userInfo = result.getUserInfo();
        if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(targetUid)) {
            mPrefManager.saveUserInfo(userInfo.getId(), userInfo.getSyid(), userInfo.getAvatar(), userInfo.getNickname(), userInfo.getGender(), userInfo.getMobile(), userInfo.getAge(), userInfo.getSignature(), userInfo.isVip(), userInfo.getAvatarProve(), userInfo.getIdProve(), userInfo.getVideoProve(), userInfo.getCarProve(), userInfo.getIdProveTime(), userInfo.getCarProveTime(), userInfo.getVideoProveTime(), userInfo.getVipValidPeriod(), userInfo.getBackImageUrl(), userInfo.getMobileBind(), userInfo.getCarLogo(), userInfo.getVerifiedReason(), userInfo.getCompanyProve());
        }
        // Assigned before any adapter is built because getItem reads userCenterResponse.
        userCenterResponse = result;
        this.userInfo = userCenterResponse.getUserInfo();
        // Refresh path: the tabs already exist, so an empty-text NoticeChildUpdataData is posted
        // for subscribers to reload.
        if (data) {
            EventBus.getDefault().post(new NoticeChildUpdataData(""));
        } else {
            // Tab choice: a non-null video list, even an empty one, counts as having video, and
            // any non-empty evaluation, tag or task list counts as having skills. For example, a
            // video list plus one tag gives titlesAll, with four tabs. The offscreen limit is
            // always tab count minus one, so every page stays alive.
            if (userCenterResponse.getCommunityVideoList() != null) {
                if ((userCenterResponse.getMyEvaluateList() != null && !userCenterResponse.getMyEvaluateList().isEmpty()) || (userCenterResponse.getUserTagList() != null && !userCenterResponse.getUserTagList().isEmpty()) || (userCenterResponse.getMyTaskList() != null && !userCenterResponse.getMyTaskList().isEmpty())) {
                    viewPagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), titlesAll);
                    viewPager.setAdapter(viewPagerAdapter);
                    viewPager.setOffscreenPageLimit(3);
                    slidingTabLayout.setViewPager(viewPager);
                } else {
                    viewPagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), titlesNoSkill);
                    viewPager.setAdapter(viewPagerAdapter);
                    viewPager.setOffscreenPageLimit(2);
                    slidingTabLayout.setViewPager(viewPager);
                }
            } else if ((userCenterResponse.getMyEvaluateList() != null && !userCenterResponse.getMyEvaluateList().isEmpty()) || (userCenterResponse.getUserTagList() != null && !userCenterResponse.getUserTagList().isEmpty()) || (userCenterResponse.getMyTaskList() != null && !userCenterResponse.getMyTaskList().isEmpty())) {
                viewPagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), titlesNoVideo);
                viewPager.setAdapter(viewPagerAdapter);
                viewPager.setOffscreenPageLimit(2);
                slidingTabLayout.setViewPager(viewPager);
            } else {
                viewPagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), titlesMinimal);
                viewPager.setAdapter(viewPagerAdapter);
                viewPager.setOffscreenPageLimit(1);
                slidingTabLayout.setViewPager(viewPager);
                // In the two-tab case the album tab opens when any private photo, public photo or
                // video list is non-empty; otherwise the data tab at index 1 opens.
                if ((userCenterResponse.getUserPrivatePhotoList() != null && !userCenterResponse.getUserPrivatePhotoList().isEmpty()) || (userCenterResponse.getUserPublicPhotoList() != null && !userCenterResponse.getUserPublicPhotoList().isEmpty()) || (userCenterResponse.getUserVideoList() != null && !userCenterResponse.getUserVideoList().isEmpty())) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        }
        // The header background is the avatar with a radius-50 blur and a centre crop, showing the
        // default top image until it loads.
        Glide.with(this).load("http://resource.example/" + userInfo.getAvatar()).placeholder(R.drawable.default_user_center_top_bg).bitmapTransform(new BlurTransformation(this, Glide.get(this).getBitmapPool(), 50), new CenterCrop(this)).into(ivBigUserInfo);
        // updateLocation reads userCenterResponse, so it must run after the assignment above.
        updateLocation();
        ImageLoaderUtils.loadAvatar(this, userIcon, "http://resource.example/" + userInfo.getAvatar());
        if (userInfo.isVip()) {
            vipCircle.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipCircle.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
        }
        // Proof flags are compared as the string "1". Null or any other value hides the badge, and
        // the constant-first equals avoids a null dereference.
        if ("1".equals(userInfo.getCompanyProve())) {
            ivEnterPrise.setVisibility(View.VISIBLE);
        } else {
            ivEnterPrise.setVisibility(View.GONE);
        }
        tvUserName.setText(userInfo.getNickname());
        if ("1".equals(userInfo.getIdProve())) {
            ivIdentity.setVisibility(View.VISIBLE);
        } else {
            ivIdentity.setVisibility(View.GONE);
        }
        if ("1".equals(userInfo.getCarProve())) {
            ivCar.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(ivCar, "http://resource.example/" + userInfo.getCarLogo());
        } else {
            ivCar.setVisibility(View.GONE);
        }
        if ("1".equals(userInfo.getVideoProve())) {
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }
        // Each part is empty when its value is empty. Height "175" with no weight shows "175cm/";
        // when both are empty, the lone "/" is replaced by an empty text.
        String height = TextUtils.isEmpty(userInfo.getHeight()) ? "" : userInfo.getHeight() + "cm";
        String width = TextUtils.isEmpty(userInfo.getWeight()) ? "" : userInfo.getWeight() + "kg";
        tvHeightAndWeight.setText(height + "/" + width);
        if (TextUtils.isEmpty(userInfo.getHeight()) && TextUtils.isEmpty(userInfo.getWeight())){
            tvHeightAndWeight.setText("");
        }
        tvAge.setText(userInfo.getAge());
        // Gender "1" gets the boy icon and colour c13; any other value, including null, gets the
        // girl style.
        if ("1".equals(userInfo.getGender())) {
            ivGender.setImageResource(R.drawable.user_center_boy_icon);
            tvAge.setTextColor(ContextCompat.getColor(this, R.color.c13));
        } else {
            ivGender.setImageResource(R.drawable.user_center_girl_bg);
            tvAge.setTextColor(ContextCompat.getColor(this, R.color.c35));
        }
        // Sets the initial follow icon; follow and unfollow later flip it locally without a
        // re-fetch.
        if (userCenterResponse.isFollow()) {
            imgFollow.setImageResource(R.drawable.user_center_follow_bg);
        } else {
            imgFollow.setImageResource(R.drawable.user_center_unfollow_bg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Avatar pick: only the first image is used. Its key is "image/" + user id + a random UUID
        // + ".jpg". Luban compresses it, with BitmapUtils as the fallback on IOException, and type
        // 1 leads through message 300 to uploadAvatar. resultCode is not checked, so a cancelled
        // pick is skipped only because data is null.
        if (data != null && requestCode == REQUEST_PICK_AVATAR) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                showLoadingView();
                String picturePath = images.get(0).path;
                String key = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
                avatarKey = key;
                try {
                    uploadImageToOss(key, Luban.with(this).load(new File(picturePath)).get().getPath(), 1);
                } catch (IOException e) {
                    e.printStackTrace();
                    uploadImageToOss(key, BitmapUtils.compressImage(picturePath), 1);
                }
            }
        } else if (requestCode == REQUEST_EDIT_INFO) {
            setStatusBarTranslucent(true);
        } else if (data != null && requestCode == 104) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                showLoadingView();
                String picturePath = images.get(0).path;
                String key = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
                photoKey = key;
                try {
                    uploadImageToOss(key, Luban.with(this).load(new File(picturePath)).get().getPath(), 3);
                } catch (IOException e) {
                    e.printStackTrace();
                    uploadImageToOss(key, BitmapUtils.compressImage(picturePath), 3);
                }
            }
        } else if (requestCode == REQUEST_GIFT) {
            if (data != null) {
                setStatusBarTranslucent(true);
            }
        } else if (requestCode == 2001) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    int resultType = data.getIntExtra("result_type", 0);
                    if (resultType == 4001) {//视频裁剪
                        long duration = data.getLongExtra("duration", 0);
                        if (duration > 30 * 1000) {
                            ToastUtil.showLong(this, "最长裁剪30秒");
                        } else {
                            videoPath = data.getStringExtra("crop_path");
                            if (!TextUtils.isEmpty(videoPath)) {
                                MediaMetadataRetriever media = new MediaMetadataRetriever();
                                media.setDataSource(videoPath);
                                Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                if (bitmap != null) {
                                    videoCoverPath = BitmapUtils.saveBitmap(System.currentTimeMillis() + ".jpg", bitmap);
                                }
                                // Release is wrapped so that a failure there cannot stop the event
                                // from being posted.
                                try { media.release(); } catch (Exception e) { e.printStackTrace(); }
                                UserCenterVideoEvent userCenterVideoEvent = new UserCenterVideoEvent(videoPath, videoCoverPath);
                                EventBus.getDefault().post(userCenterVideoEvent);
                            }
                        }
                    } else if (resultType == 4002) {//视频编辑
                        videoPath = data.getStringExtra("output_path");
                        if (!TextUtils.isEmpty(videoPath)) {
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(videoPath);
                            Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            if (bitmap != null) {
                                videoCoverPath = BitmapUtils.saveBitmap(System.currentTimeMillis() + ".jpg", bitmap);
                            }
                            try { media.release(); } catch (Exception e) { e.printStackTrace(); }
                            UserCenterVideoEvent userCenterVideoEvent = new UserCenterVideoEvent(videoPath, videoCoverPath);
                            EventBus.getDefault().post(userCenterVideoEvent);
                        }
                    }
                }
            }
        } else if (requestCode == 2005) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    int resultType = data.getIntExtra("result_type", 0);
                    if (resultType == 4001) {//视频裁剪
                        videoPath = data.getStringExtra("crop_path");
                        if (!TextUtils.isEmpty(videoPath)) {
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(videoPath);
                            Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            if (bitmap != null) {
                                videoCoverPath = BitmapUtils.saveBitmap(System.currentTimeMillis() + ".jpg", bitmap);
                            }
                            try { media.release(); } catch (Exception e) { e.printStackTrace(); }
                            UserCenterActivityVideoEvent userCenterActivityVideoEvent = new UserCenterActivityVideoEvent(videoPath, videoCoverPath);
                            EventBus.getDefault().post(userCenterActivityVideoEvent);
                        }
                    } else if (resultType == 4002) {//视频编辑
                        videoPath = data.getStringExtra("output_path");
                        if (!TextUtils.isEmpty(videoPath)) {
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(videoPath);
                            Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            if (bitmap != null) {
                                videoCoverPath = BitmapUtils.saveBitmap(System.currentTimeMillis() + ".jpg", bitmap);
                            }
                            try { media.release(); } catch (Exception e) { e.printStackTrace(); }
                            UserCenterActivityVideoEvent userCenterActivityVideoEvent = new UserCenterActivityVideoEvent(videoPath, videoCoverPath);
                            EventBus.getDefault().post(userCenterActivityVideoEvent);
                        }
                    }
                }
            }
        } else if (requestCode == 3001) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    int resultType = data.getIntExtra("result_type", 0);
                    if (resultType == 4001) {//视频裁剪
                        long duration = data.getLongExtra("duration", 0);
                        if (duration > maxVideoTime * 1000) {
                            ToastUtil.showLong(this, "最长裁剪" + maxVideoTime + "秒");
                        } else {
                            videoPath = data.getStringExtra("crop_path");
                            Intent intent = new Intent(UserCenterActivity.this, SelectCoverActivity.class);
                            intent.putExtra("videoPath", videoPath);
                            startActivityWithAnimation_FromRightEnter(intent);
                        }
                    } else if (resultType == 4002) {//视频编辑
                        videoPath = data.getStringExtra("output_path");
                        Intent intent = new Intent(UserCenterActivity.this, SelectCoverActivity.class);
                        intent.putExtra("videoPath", videoPath);
                        startActivityWithAnimation_FromRightEnter(intent);

                    }
                }
            }
        }
    }

    /**
     * Starts an asynchronous put of filePath under key. On success, type 1, 2 or 3 is mapped to
     * handler message 300, 200 or 400; any other type sends nothing. Every failure sends 100,
     * which shows a retry toast and hides the loading view. key and type are final because the
     * callbacks capture them.
     */
    private void uploadImageToOss(final String key, final String filePath, final int type) {
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest("example-public", key, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "位置" + key + "%%%%%currentSize==========: "
                        + currentSize + " totalSize===============:= " + totalSize);
            }
        });

        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", result.getETag() + "====================UploadSuccess===============================================");
                if (type == 1) {
                    uploadHandler.sendEmptyMessage(300);
                } else if (type == 2) {
                    uploadHandler.sendEmptyMessage(200);
                } else if (type == 3) {
                    uploadHandler.sendEmptyMessage(400);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                uploadHandler.sendEmptyMessage(100);
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Runs from handler message 400 and registers photoKey as a user photo. Responses are handled
     * as in uploadAvatar, and code 200 re-fetches the profile with true.
     */
    void uploadPhoto() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .addUserPhoto("1", mPrefManager.getUserId(), photoKey, null).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    ToastUtil.show(UserCenterActivity.this, "上传成功");
                    setStatusBarTranslucent(true);
                } else if (response.isSuccessful()) {
                    ToastUtil.show(UserCenterActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                hidnLoadingView();
                ToastUtil.show(UserCenterActivity.this, "上传失败");
            }
        });
    }


    /**
     * 关注
     */
    @OnClick(R.id.imgFollow)
    void onFollowClick() {
        // Does nothing until the profile has loaded. For a logged-in viewer, an existing follow
        // asks for confirmation before unfollow, while following happens at once.
        MobclickAgent.onEvent(this, "follow_btn");
        if (userCenterResponse != null) {
            if (mPrefManager.isLoggedIn()) {
                if (userCenterResponse.isFollow()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("确定要取消关注吗？");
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
                    follow();
                }
            } else {
                goToWithNoData(PhoneLoginActivity.class);
            }
        }
    }

    /**
     * On code 200 it sets the local follow flag and icon without a re-fetch, so the next click
     * sees the new state. Another code shows the server message; a failure only hides the loading
     * view.
     */
    void follow() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .followUser(PrefManager.getInstance().getUserId(), targetUid).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        userCenterResponse.setFollow(true);
                        imgFollow.setImageResource(R.drawable.user_center_follow_bg);
                        ToastUtil.show(UserCenterActivity.this, "关注成功");
                    } else {
                        ToastUtil.show(UserCenterActivity.this, "" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                hidnLoadingView();
            }
        });
    }

    /**
     * Mirrors follow: on code 200 the local flag is cleared and the unfollow icon is set.
     */
    void unfollow() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .unfollowUser(PrefManager.getInstance().getUserId(), targetUid).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        userCenterResponse.setFollow(false);
                        imgFollow.setImageResource(R.drawable.user_center_unfollow_bg);
                        ToastUtil.show(UserCenterActivity.this, "取消成功");
                    } else {
                        ToastUtil.show(UserCenterActivity.this, "" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                hidnLoadingView();
            }
        });
    }

    /**
     * AppBar 展开/折叠状态监听
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        /**
         * Starts as IDLE, so the first offset report always fires a callback; for an offset of 0
         * that is EXPANDED.
         */
        private State state = State.IDLE;

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (state != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                state = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (state != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                state = State.COLLAPSED;
            } else {
                if (state != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                state = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }


    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center;
    }

    void updateLocation() {
        // The location is split on commas, with element 1 read as latitude and element 0 as
        // longitude, so "116.4,39.9" becomes point (39.9, 116.4). A value with fewer than two
        // parts leaves tvDistance untouched; an unparsable number shows only the distance.
        if (!TextUtils.isEmpty(userCenterResponse.getUserInfo().getLocation())) {
            List<String> location = Arrays.asList(userCenterResponse.getUserInfo().getLocation().split(","));
            if (location.size() > 1) {
                Double x, y;
                try {
                    x = Double.valueOf(location.get(1));
                    y = Double.valueOf(location.get(0));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    if (!TextUtils.isEmpty(userCenterResponse.getUserInfo().getDistance())) {
                        tvDistance.setText(userCenterResponse.getUserInfo().getDistance() + "km");
                    }
                    return;
                }
                GeocodeSearch geocoderSearch = new GeocodeSearch(this);
                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        // 1000 is treated as success. Any other code, or a result without a
                        // formatted address, falls back to showing only the distance.
                        if (i == 1000) {
                            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                                tvDistance.setText(regeocodeResult.getRegeocodeAddress().getProvince() + " " + userCenterResponse.getUserInfo().getDistance() + "km");
                                // The first entry of the province array contained in the returned
                                // province name is shown in its place; with no match, the returned
                                // name is kept.
                                String[] provinces = getResources().getStringArray(R.array.province);
                                String province = regeocodeResult.getRegeocodeAddress().getProvince();
                                for (int index = 0; index < provinces.length; index++) {
                                    if (regeocodeResult.getRegeocodeAddress().getProvince() != null && regeocodeResult.getRegeocodeAddress().getProvince().contains(provinces[index])) {
                                        province = provinces[index];
                                        break;
                                    }

                                }
                                if (!TextUtils.isEmpty(userCenterResponse.getUserInfo().getDistance())) {
                                    tvDistance.setText(province + " " + userCenterResponse.getUserInfo().getDistance() + "km");
                                } else {
                                    tvDistance.setText(province);
                                }

                                // On the viewer's own profile only the province is shown, with no
                                // distance.
                                if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(userInfo.getId()))
                                    tvDistance.setText(province);
                            } else {
                                if (!TextUtils.isEmpty(userCenterResponse.getUserInfo().getDistance()))
                                    tvDistance.setText(userCenterResponse.getUserInfo().getDistance() + "km");
                            }
                        } else {
                            if (!TextUtils.isEmpty(userCenterResponse.getUserInfo().getDistance()))
                                tvDistance.setText(userCenterResponse.getUserInfo().getDistance() + "km");
                        }
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }
                });
                LatLonPoint latLonPoint = new LatLonPoint(x, y);
                // Reverse-geocodes within 200 around the point, treating it as a GPS coordinate;
                // the result arrives in the listener above.
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.GPS);
                geocoderSearch.getFromLocationAsyn(regeocodeQuery);
            }
        }
    }

    /**
     * getItem recomputes the same response conditions that populateUserCenter used to choose
     * titles, so pages and titles line up. A position outside the chosen layout returns null. As a
     * FragmentPagerAdapter, it asks getItem only for positions whose fragment the manager does not
     * already hold.
     */
    public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
        public ViewPagerFragmentAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        /**
         * Updated in setPrimaryItem each time the pager changes its primary page.
         */
        public Fragment currentFragment;

        @Override
        public Fragment getItem(int position) {
            BaseFragment instance = null;
            if (userCenterResponse.getCommunityVideoList() != null) {
                if ((userCenterResponse.getMyEvaluateList() != null && !userCenterResponse.getMyEvaluateList().isEmpty()) || (userCenterResponse.getUserTagList() != null && !userCenterResponse.getUserTagList().isEmpty()) || (userCenterResponse.getMyTaskList() != null && !userCenterResponse.getMyTaskList().isEmpty())) {
                    if (position == 0) {
                        instance = new UserCenterSkillFragment();
                    } else if (position == 1) {
                        instance = new UserCenterVideoFragment();
                    } else if (position == 2) {
                        instance = new UserCenterAlubmFragment();
                    } else if (position == 3) {
                        instance = new UserCenterDataFragment();
                    }
                } else {
                    if (position == 0) {
                        instance = new UserCenterVideoFragment();
                    } else if (position == 1) {
                        instance = new UserCenterAlubmFragment();
                    } else if (position == 2) {
                        instance = new UserCenterDataFragment();
                    }
                }
            } else {
                if ((userCenterResponse.getMyEvaluateList() != null && !userCenterResponse.getMyEvaluateList().isEmpty()) || (userCenterResponse.getUserTagList() != null && !userCenterResponse.getUserTagList().isEmpty()) || (userCenterResponse.getMyTaskList() != null && !userCenterResponse.getMyTaskList().isEmpty())) {
                    if (position == 0) {
                        instance = new UserCenterSkillFragment();
                    } else if (position == 1) {
                        instance = new UserCenterAlubmFragment();
                    } else if (position == 2) {
                        instance = new UserCenterDataFragment();
                    }
                } else {
                    if (position == 0) {
                        instance = new UserCenterAlubmFragment();
                    } else if (position == 1) {
                        instance = new UserCenterDataFragment();
                    }
                }

            }
            return instance;
        }

        private String[] titles;

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array; for positions below getCount it changes
            // nothing.
            return titles[position % titles.length];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentFragment = (Fragment) object;

            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * Configures the shared ImagePicker singleton, and the settings persist for the next launch of
     * ImageGridActivity. Cropping is always on, with a rectangular 800x800 focus area and
     * 1000x1000 output. Multi-select follows isCrop, so the avatar change passes false and picks
     * one image.
     */
    private void openImagePicker(boolean isCrop) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        if (isCrop) {
            imagePicker.setMultiMode(isCrop);
        } else {
            imagePicker.setMultiMode(isCrop);
        }
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * Expanded and in-between states use the white title and white share and back icons; only the
     * collapsed state switches to the dark title colour and icons.
     */
    private void initAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    tvUserName.setTextColor(getResources().getColor(R.color.white_default));
                    ivShare.setImageResource(R.drawable.user_center_share_icon_white);
                    ivBack.setImageResource(R.drawable.back_press_for_user_center_white);
                } else if (state == State.COLLAPSED) {
                    tvUserName.setTextColor(getResources().getColor(R.color.c9));
                    ivShare.setImageResource(R.drawable.user_center_share_icon_black);
                    ivBack.setImageResource(R.drawable.back_press_for_user_center_gray);
                } else {
                    tvUserName.setTextColor(getResources().getColor(R.color.white_default));
                    ivShare.setImageResource(R.drawable.user_center_share_icon_white);
                    ivBack.setImageResource(R.drawable.back_press_for_user_center_white);
                }
            }
        });
    }
}
