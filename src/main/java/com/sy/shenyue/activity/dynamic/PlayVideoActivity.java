/*
 * Full-screen player for a single video shown with a cover image. Callers start it through
 * startPlay or startPlayWithType. Type "1" plays a local file and loads the cover path as given.
 * Any other value, including a missing type, prefixes both paths with a fixed server address and
 * plays the video through the application's caching proxy. The cover stays visible until rendering
 * starts, and tapping the video, pressing back or the activity stopping each finish it.
 */
package com.sy.shenyue.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.R;
import com.sy.shenyue.widget.video.MediaState;
import com.sy.shenyue.widget.video.VideoPlayTextureView;

/**
 * description 单独视频播放界面
 */
public class PlayVideoActivity extends AppCompatActivity implements
        MediaPlayer.OnCompletionListener, VideoPlayTextureView.MediaStateListener {
    //region 基本信息
    private static final String TAG_PREFIX = "devUser_";
    //endregion

    private VideoPlayTextureView playerView;
    private ImageView coverView;
    String videoUrl, imgUrl;
    /**
     * Only compared through "1".equals, so the null left by startPlay raises no exception and
     * counts as a server video.
     */
    String mediaType = "-1"; //媒体类型 1:本地视频，其他:服务器视频

    /**
     * Sends no type extra, so mediaType becomes null and the server branch is taken.
     */
    public static void startPlay(Activity act, String url, String imgUrl) {
        Intent intent = new Intent(act, PlayVideoActivity.class);
        intent.putExtra("videoUrl", url);
        intent.putExtra("imgUrl", imgUrl);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
    }

    /** 开始播放，并传入媒体类型
     * @param act activity
     * @param url videoUrl
     * @param imgUrl imgUrl
     * @param type "1":本地视频，其他:服务器视频
     */
    public static void startPlayWithType(Activity act, String url, String imgUrl, String type) {
        Intent intent = new Intent(act, PlayVideoActivity.class);
        intent.putExtra("videoUrl", url);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("type", type);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_for_alone);
        // From API 21 on, the layout extends behind transparent status and navigation bars.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        imgUrl = getIntent().getStringExtra("imgUrl");
        videoUrl = getIntent().getStringExtra("videoUrl");
        mediaType = getIntent().getStringExtra("type");

        coverView = (ImageView) findViewById(R.id.video_img);
        if ("1".equals(mediaType))
        //显示封面图
            Glide.with(BaseApplication.getAppContext()).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().crossFade().into(coverView);
        else
            //显示封面图
            Glide.with(BaseApplication.getAppContext()).load("http://files.example/"+imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().crossFade().into(coverView);

        playerView = (VideoPlayTextureView) findViewById(R.id.media_player);
        playerView.setKeepScreenOn(true);
        playerView.initVideoView();
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.activity_close_in_to_right, R.anim.activity_close_out_to_right);
            }
        });
        playerView.setMediaStateListener(this);
        startPlayback();
    }

    private void startPlayback() {
        // A video is only opened when the view's player is not already playing.
        if (!playerView.getMediaPlayer().isPlaying()) {
            if ("1".equals(mediaType))
            playerView.openVideo(videoUrl);
            else {
                //其他视频播放使用缓存机制
                String proxyUrl = BaseApplication.getProxyCacheServer(this).getProxyUrl("http://files.example/"+videoUrl);
                playerView.openVideo(proxyUrl);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop finishes the activity, so it is never resumed; onDestroy then releases the
        // player.
        finish();

    }

    @Override
    public void onMediaPause() {
    }

    @Override
    public void onMediaStart() {
        // The cover is hidden here only when the view was paused or completed; otherwise hiding is
        // left to onMediaInfo.
        if (playerView.getCurrentMediaState() == MediaState.PAUSE
                || playerView.getCurrentMediaState() == MediaState.COMPLETE) {
            findViewById(R.id.video_rl).setVisibility(View.GONE);
        }
    }

    @Override
    public void onMediaFullScreen() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the close animation, and returning false leaves the key unconsumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.activity_close_in_to_right, R.anim.activity_close_out_to_right);
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns off keep-screen-on before releasing, then nulls the field.
        if (playerView != null) {
            playerView.setKeepScreenOn(false);
            playerView.release();
            playerView = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public void onMediaCompletion(MediaPlayer mp) {

    }

    @Override
    public void onMediaPrepared(MediaPlayer mediaPlayer) {
       // Playback is toggled as soon as the media is prepared; no other method in this class
       // toggles it.
       playerView.togglePlayPause();
    }

    @Override
    public void onMediaInfo(MediaPlayer mp, int arg1, int arg2) {
        switch (arg1) {
            // The cover layer is removed when the first video frame renders, and other info codes
            // are ignored.
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                findViewById(R.id.video_rl).setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onMediaVideoSizeChanged(MediaPlayer player, int width, int height) {
        /** 根据视频的属性调整其显示的大小 */
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Fits the video to the screen width while keeping its aspect ratio. For example, a
        // 720x1280 video on a 1080-pixel-wide screen gets a height of 1080/720*1280 = 1920.
        playerView.setVideoSize(screenWidth, (int) ((float) screenWidth / width * height));
        playerView.requestLayout();
    }

    @Override
    public void onMediaSeekComplete(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onMediaError(MediaPlayer mp, final int code) {

    }

    @Override
    public void onMediaBufferingUpdate(MediaPlayer mp, int percent) {

    }

}
