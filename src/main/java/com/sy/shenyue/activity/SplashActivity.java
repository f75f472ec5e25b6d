/*
 * Launch screen that decides where the app goes first. onCreate clears notifications, sets the
 * background and reads the cached ad list to pick an ad and schedule one routing message. It also
 * starts location, refreshes the login status and downloads a fresh ad list. The handler then
 * checks the version. On a version change it clears preferences and goes home; otherwise it logs
 * in to IM when a user and signature exist and opens the ad screen or home. loadCachedAd uses what
 * fetchBanners saved on an earlier launch: the "splash_ad" JSON and the image files.
 */
package com.sy.shenyue.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sy.shenyue.BaseAppManager;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.AppUtils;
import com.sy.shenyue.utils.FileUtils;
import com.sy.shenyue.utils.ImgUtil;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.MD5;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.SPUtils;
import com.sy.shenyue.vo.BlannerListResponse;
import com.sy.shenyue.vo.BlannerVo;
import com.sy.shenyue.vo.RefreshLoginStatusResponse;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.timchat.utils.PushUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * APP启动页
 */
public class SplashActivity extends BaseActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    // 腾讯IM的SDKAppID
    private static final int IM_SDK_APP_ID = 0;

    @InjectView(R.id.iv_bg)
    ImageView ivBg;

    /**
     * Set inside the handler each time it runs; nothing else in this class reads it.
     */
    boolean sameVersion = false;

    private Bitmap backgroundBitmap;
    private BitmapDrawable backgroundDrawable;

    private AMapLocationClient locationClient = null;

    /**
     * Runs once, after the delay set in loadCachedAd, and routes the launch: version check
     * first, then IM login, then ad or home.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Compares the version name stored last time with the running one.
            sameVersion=mPrefManager.getLastVersion().equals(AppUtils.getVersionName(SplashActivity.this));
            // After a version change the launch resets preferences with clear2, stores the new
            // version and goes straight home. That path skips the ad and the IM login.
            if (!sameVersion){
                mPrefManager.clear2();
                PrefManager.getInstance().setLastVersion(AppUtils.getVersionName(SplashActivity.this));
                goToWithNoData(HomeActivity.class);
                finish(false);
            }else {

                // IM login needs both the logged-in flag and a non-empty user signature. loginIm
                // is asynchronous, so navigation goes ahead without waiting for it.
                if (mPrefManager.isLoggedIn() && !TextUtils.isEmpty(mPrefManager.getUserSig())) {
                    //登陆
                    loginIm();
                    if (hasAd){
                        SplashAdActivity.start(SplashActivity.this,adImageUrl);
                    }else {
                        goToWithNoData(HomeActivity.class);
                    }

                } else {
                    if (hasAd){
                        SplashAdActivity.start(SplashActivity.this,adImageUrl);
                    }else {
                        goToWithNoData(HomeActivity.class);
                    }
                }

                finish(false);
                // The fade is applied only when the ad screen was opened.
                if (hasAd){
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); // 定义动画
                }

            }




        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelNotifications();// 进入app清空通知
        setBackground();
        // Runs before fetchBanners, so this launch shows an ad from the previous launch's cache
        // while fetchBanners overwrites that cache for the next one.
        loadCachedAd();
        startLocation();
        refreshLoginStatus(); // 刷新用户的登录状态
        fetchBanners();
    }

    /**
     * Written by loadCachedAd before the message is sent and read by the handler. hasAd stays
     * false unless a cached ad image exists and decodes.
     */
    String adImageUrl;
    boolean hasAd;

    void loadCachedAd() {
        String splash_ad = (String) SPUtils.get(this, "splash_ad", "");
        // Without a usable cached ad, the routing message waits 2000 ms; with one it waits 500 ms.
        int delay=2000;
        if (!TextUtils.isEmpty(splash_ad)){
            Gson gon = new Gson();
            try {
                BlannerListResponse blannerListResponse = gon.fromJson(splash_ad, BlannerListResponse.class);
                if (blannerListResponse!=null && blannerListResponse.getCarouselList()!=null && blannerListResponse.getCarouselList().size()>0){
                    List<BlannerVo> carouselList = blannerListResponse.getCarouselList();

                    Random rand = new Random();

                    // Picks a random entry in [0, size); with three entries the index is 0, 1 or
                    // 2.
                    int i = rand.nextInt(carouselList.size());

                    // On screens with density 2.0 or more, "_h" is appended, e.g. image "a"
                    // becomes "a_h". fetchBanners uses the same rule when it downloads, so the
                    // names match.
                    if (MyUtils.getDensity() >= 2.0) {
                        adImageUrl = carouselList.get(i).getImage()+"_h";
                    }else {
                        adImageUrl = carouselList.get(i).getImage();
                    }

                    // The cache file is named by the MD5 of the full resource URL;
                    // SplashAdActivity builds the same path to show the image.
                    File file1 = new File(FileUtils.getCachePath() + "/" + MD5.getMD5String("http://resource.app.example/" + adImageUrl));

                    if (file1.exists()){
                        // Decoding only checks that the file is a readable image, and the bitmap
                        // is recycled at once.
                        Bitmap bitmap = ImgUtil.decodeFile(file1, 20);
                        if (bitmap!=null){
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            delay=500;
                            hasAd=true;
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        // Sent on every path, so the launch is routed even with no cache.
        handler.sendEmptyMessageDelayed(0,delay);
    }

    void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        // Only a fix with error code 0 is stored: longitude and latitude as strings, plus the city
        // code when it is non-empty. Location then stops, and failed fixes keep the client running
        // until onDestroy.
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //经度
                        PrefManager.getInstance().setLongitude("" + aMapLocation.getLongitude());
                        //纬度
                        PrefManager.getInstance().setLatitude("" + aMapLocation.getLatitude());
                        if (!TextUtils.isEmpty(aMapLocation.getCityCode())) {
                            mPrefManager.setCityCode("" + aMapLocation.getCityCode());
                        }
                        locationClient.stopLocation();
                    }
                }
            }
        });
        locationClient.startLocation();
    }

    private void setBackground() {
        Resources resources = getResources();
        // Kept in a field so onDestroy can recycle it.
        backgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.splash_bg);
        backgroundDrawable = new BitmapDrawable(resources, backgroundBitmap);
        ivBg.setBackgroundDrawable(backgroundDrawable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message keeps the handler from routing after this screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * <p><strong>刷新用户的登录状态</strong></p>
     */
    void refreshLoginStatus() {
        // Sent only for a logged-in user, and both the response and any failure are ignored.
        if (mPrefManager.isLoggedIn()) {
            RetrofitHelper.getInstance().getApi().refreshLoginStatus(mPrefManager.getUserId(), "0", mPrefManager.getLocation(), mPrefManager.getCityCode()).enqueue(new Callback<RefreshLoginStatusResponse>() {
                @Override
                public void onResponse(Call<RefreshLoginStatusResponse> call, Response<RefreshLoginStatusResponse> response) {
                }

                @Override
                public void onFailure(Call<RefreshLoginStatusResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * <p><strong>初始化<br/>白话：腾讯IM初始化</strong></p>
     */
    void initIm() {
        // The IM log level comes from the "data" preferences under "loglvl", defaulting to the
        // ordinal of DEBUG.
        int i = getSharedPreferences("data", MODE_PRIVATE).getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
        // 初始化im
        InitBusiness.start(getApplicationContext(), i, IM_SDK_APP_ID);
        TIMUserConfig userConfig = new TIMUserConfig();
        // Being forced offline and an expired signature are handled the same way: every activity
        // is finished and HomeActivity opens in a new task with logout "1" and a message in
        // "title".
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        // 清空任务栈
                        BaseAppManager.getInstance().finishAll();
                        // 踢到登录界面
                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);//logOut
                        intent.putExtra("logout", "1");
                        intent.putExtra("title", "您的帐号已经在其他设备登录，若要在此设备继续使用，请重新登录");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onUserSigExpired() {
                        // 清空任务栈
                        BaseAppManager.getInstance().finishAll();
                        // 踢到登录界面
                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);//logOut
                        intent.putExtra("logout", "1");
                        intent.putExtra("title", "账号登录已过期，请重新登录");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        android.util.Log.i(TAG, "onConnected");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        android.util.Log.i(TAG, "onDisconnected");
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        android.util.Log.i(TAG, "onWifiNeedAuth");
                    }
                });

        // RefreshEvent's return value is not kept, while the other three initialisers replace
        // userConfig in turn before it is given to TIMManager.
        RefreshEvent.getInstance().init(userConfig);
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = MessageEvent.getInstance().init(userConfig);
        // 将刚刚配置的initConfig设置给当前的IMSDK实例
        TIMManager.getInstance().setUserConfig(userConfig);
    }

    /**
     * <p><strong>登录腾讯IM</strong></p>
     **/
    public void loginIm() {

        // In onError only code 6208 logs the user out the same way as a forced offline; other
        // codes are only logged. onSuccess sets imLoggedIn and calls the PushUtil and MessageEvent
        // getInstance methods.
        LoginBusiness.loginIm(PrefManager.getInstance().getUserId(), mPrefManager.getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.debug("dev", "腾讯登录界面聊天登录失败" + i + ":" + s);
                switch (i) {
                    case 6208:
                        BaseAppManager.getInstance().finishAll();
                        Intent intent2 = new Intent(SplashActivity.this, HomeActivity.class);//logOut
                        intent2.putExtra("logout", "1");
                        intent2.putExtra("title", "您的帐号已经在其他设备登录，若要在此设备继续使用，请重新登录");
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.debug("dev", "腾讯登录界面聊天登录成功:");
                BaseApplication.getInstance().imLoggedIn = true;
                //初始化推送
                PushUtil.getInstance();
                MessageEvent.getInstance();

            }
        });

    }

    /**
     * <p><strong>清空通知栏</strong></p>
     */
    private void cancelNotifications() {
        // Clears this app's system notifications and those posted by MiPush.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();
        MiPushClient.clearNotification(getApplicationContext());
    }

    /**
     * <p><strong>获取APP广告数据</strong></p>
     */
    void fetchBanners() {
        RetrofitHelper.getInstance().getApi().getCarouselList("4").enqueue(new Callback<BlannerListResponse>() {
            @Override
            public void onResponse(Call<BlannerListResponse> call, Response<BlannerListResponse> response) {
                // Only an HTTP success whose body code is 200 replaces the cache; on any other
                // result, or on failure, the previous "splash_ad" stays in place.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    final BlannerListResponse blannerListResponse = response.body().getDatas();
                    Gson gson = new Gson();
                    // The whole response is cached as JSON under "splash_ad" for loadCachedAd on
                    // the next launch.
                    String s = gson.toJson(blannerListResponse);
                    SPUtils.put(SplashActivity.this, "splash_ad",s);

                    //diskcache
                    String sufix = "";
                    // Same density rule as loadCachedAd, so both sides look for the same "_h"
                    // names.
                    if (MyUtils.getDensity() >= 2.0) {
                        sufix += "_h";
                    }
                    if (blannerListResponse.getCarouselList() != null) {
                        for (int i = 0; i < blannerListResponse.getCarouselList().size(); i++) {
                            final String imageName = blannerListResponse.getCarouselList().get(i).getImage()
                                    + sufix;
                            // Starts one thread per carousel image; none is joined, and the cache
                            // files may still be missing when the next launch reads them.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    ImgUtil.downloadToFile("http://resource.app.example/" + imageName, false, FileUtils.getCachePath());
                                }
                            }.start();

                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<BlannerListResponse> call, Throwable t) {

            }
        });
    }
}
