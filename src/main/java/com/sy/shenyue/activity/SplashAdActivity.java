/*
 * Shows a cached ad image for up to three seconds, then opens HomeActivity; tapping skip opens it
 * at once. start passes the ad image name under "adUrl". onCreate schedules the timeout and loads
 * the image from the local cache.
 */
package com.sy.shenyue.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.FileUtils;
import com.sy.shenyue.utils.MD5;

public class SplashAdActivity extends BaseActivity {


    @InjectView(R.id.iv_bg)
    ImageView ivBg;
    String adUrl;


    public static void start(Activity context,String url){
        Intent intent = new Intent(context, SplashAdActivity.class);
        intent.putExtra("adUrl",url);
        context.startActivity(intent);
        // Slides in from the right; SplashActivity may then override this with a fade after it
        // finishes.
        context.overridePendingTransition(R.anim.activity_open_in_from_right,R.anim.activity_open_out_from_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 3000 ms timeout is scheduled before the image loads, so the screen moves on even if
        // the image never appears.
        timeoutHandler.sendEmptyMessageDelayed(0,3000);
        adUrl = getIntent().getStringExtra("adUrl");

        // This must match the path SplashActivity.loadCachedAd checks: the cache path plus the MD5
        // of the full resource URL. A missing file leaves ivBg blank, but the timeout still
        // routes.
        String str = FileUtils.getCachePath() + "/" + MD5.getMD5String("http://resource.app.example/" + adUrl);
        Glide.with(BaseApplication.getAppContext())
                .load(str)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into(ivBg);

    }

    private Handler timeoutHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            goToWithNoData(HomeActivity.class);
            finish(false);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending timeout stops HomeActivity from being opened by a destroyed screen,
        // for example after a skip.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler = null;
    }

    @OnClick(R.id.lySkipAd)
    void lySkipAd() {
        goToWithNoData(HomeActivity.class);
        finish(false);
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_ad;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
