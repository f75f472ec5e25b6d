/*
 * Plays one video through a MediaPlayer whose output goes to a Surface built from this view's
 * SurfaceTexture, and keeps its own playback state in currentState and lastState instead of asking
 * the player. The constructor creates a looping player and registers this view for every player
 * callback. openVideo sets the source and starts async preparation (CREATE), onPrepared moves to
 * PREPARE, and togglePlayPause then switches between PLAY and PAUSE. Player events are forwarded
 * to an optional MediaStateListener, and the Controller.ControlOper methods let an attached
 * Controller drive playback. release frees the player, and initVideoView must then recreate it
 * before another openVideo.
 */
package com.sy.shenyue.widget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.sy.shenyue.utils.LogUtil;

//公共view
public class VideoPlayTextureView extends TextureView implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener,
        TextureView.SurfaceTextureListener, Controller.ControlOper {
    /**
     * Created in initPlayer and set to null by releasePlayer; most methods check it for null
     * before use.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Each change copies the old value into lastState first, except the reset paths, which set
     * both to RESET.
     */
    private MediaState currentState = MediaState.RESET;// 状态
    private MediaState lastState = MediaState.RESET;
    /**
     * Set only through setVideoSize and read by onMeasure; zero in either one means the view
     * measures as a square.
     */
    private int videoWidth, videoHeight;
    private MediaStateListener stateListener;
    private Controller controller;
    /**
     * Wraps the SurfaceTexture handed to onSurfaceTextureAvailable; released and cleared in
     * releasePlayer.
     */
    private Surface surface;
    /**
     * Last percentage reported by onBufferingUpdate, returned as is by getBufferPercentage.
     */
    private int bufferPercent;

    /**
     * Changed only by setCurrentScreenStatus; toggleFullScreen only notifies the listener and
     * leaves this flag alone.
     */
    private boolean fullScreen = false;// 全屏or小屏

    private String videoPath;// 视频url

    public VideoPlayTextureView(Context context) {
        super(context);
        initPlayer(context);
    }

    public VideoPlayTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer(context);
    }

    /**
     * The previous controller is hidden before it is replaced; binding happens only if a player
     * exists at this moment.
     */
    public void setMediaController(Controller controller) {
        if (this.controller != null) {
            this.controller.hide();
        }
        this.controller = controller;
        updateController();
    }

    public Controller getController() {
        return controller;
    }

    /**
     * Casts the parent to FrameLayout, so once a controller and player are both present this view
     * must sit directly inside a FrameLayout or a ClassCastException is thrown.
     */
    protected void updateController() {
        if (mediaPlayer != null && controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView((FrameLayout) getParent());
        }
    }

    public MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    /**
     * Only swaps the reference: no listeners are registered and no surface is attached to the
     * given player.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * 初始化MedaPlayer
     */
    private void initPlayer(Context context) {
        mediaPlayer = new MediaPlayer();// 创建mediaPlayer
        mediaPlayer.setLooping(true);// 是否循环播放
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置流媒体类型
        // Lets onSurfaceTextureAvailable attach the output surface once the texture exists.
        setSurfaceTextureListener(this);

        // 播放完毕监听
        mediaPlayer.setOnCompletionListener(this);
        // 加载完毕监听
        mediaPlayer.setOnPreparedListener(this);
        // 播放错误监听
        mediaPlayer.setOnErrorListener(this);
        // 缓冲进度监听
        mediaPlayer.setOnBufferingUpdateListener(this);
        // 播放信息监听
        mediaPlayer.setOnInfoListener(this);
        // 拖动播放监听；
        mediaPlayer.setOnSeekCompleteListener(this);
        // 视频大小改变监听；
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    /**
     * Readies the view for playing: a player released before is replaced by a new one.
     */
    public void initVideoView() {
        // Does nothing while a player still exists, so calling it twice creates no second player.
        if (mediaPlayer == null) {
            initPlayer(getContext());
            // The texture stays available while the view is shown, so its callback won't come
            // again for the new player.
            if (isAvailable()) {
                onSurfaceTextureAvailable(getSurfaceTexture(), getWidth(), getHeight());
            }
        }
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * 控制播放视频宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The measure spec mode is ignored. Example: a 1080 px spec with no video size gives
        // 1080×1080; after setVideoSize(640, 360) the view is 640×360 whatever the spec.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width;
        if (videoWidth > 0 && videoHeight > 0) {
            width = videoWidth;
            height = videoHeight;
        }
        setMeasuredDimension(width, height);
    }

    public MediaState getCurrentMediaState() {
        return currentState;
    }

    public MediaState getLastMediaState() {
        return lastState;
    }

    @Override
    public void onCompletion(MediaPlayer player) {// 视频播放完毕回调函数
        // COMPLETE is one of the states from which togglePlayPause starts playback again.
        lastState = currentState;
        currentState = MediaState.COMPLETE;
        if (controller != null) {
            controller.setClickable(false);
            controller.setVisibility(View.GONE);
        }

        if (stateListener != null) {
            stateListener.onMediaCompletion(player);
        }
    }

    /**
     * 开始/暂停/恢复播放
     */
    public void togglePlayPause() {
        // Acts only in PLAY, PREPARE, PAUSE and COMPLETE; in CREATE, RESET or ERROR the call does
        // nothing.
        if (currentState == MediaState.PLAY) {
            // The state moves to PAUSE only if the player is really playing, but the listener and
            // controller are updated either way.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                lastState = currentState;
                currentState = MediaState.PAUSE;
                mediaPlayer.pause();
            }
            if (stateListener != null) {
                stateListener.onMediaPause();
            }
            if (controller != null) {
                controller.setClickable(true);
                controller.setVisibility(View.VISIBLE);
            }
        } else if (currentState == MediaState.PREPARE
                || currentState == MediaState.PAUSE
                || currentState == MediaState.COMPLETE) {
            // The listener hears onMediaStart before the player is started.
            if (stateListener != null) {
                stateListener.onMediaStart();
            }
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                lastState = currentState;
                currentState = MediaState.PLAY;
                mediaPlayer.start();
            }
            if (controller != null) {
                controller.setClickable(true);
                controller.setVisibility(View.VISIBLE);
                // After the state change above this is true whenever a player exists.
                controller.setEnabled(isReadyToPlay());// 准备播放
                controller.showWithTimeout(0);
            }


        }
    }

    /**
     * Guards against a second call after the player has already been released and set to null.
     */
    public void release() {
        if (mediaPlayer != null) {
            releasePlayer(true);
        }
    }

    /**
     * Leaves the view with no player and no surface; initVideoView has to run before openVideo can
     * be used again.
     */
    public void releasePlayer(boolean clearTargetSate) {
        lastState = MediaState.RESET;
        currentState = MediaState.RESET;
        if (surface != null) {
            surface.release();
            surface = null;
        }
        mediaPlayer.reset();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    /**
     * Skips the player reset when the state is already RESET; the player object is kept, so
     * openVideo can reuse it, and the controller is hidden in every case.
     */
    public void reset() {
        if (mediaPlayer != null) {
            if (currentState != MediaState.RESET) {
                mediaPlayer.reset();// 重置多媒体
                currentState = MediaState.RESET;
                lastState = MediaState.RESET;
            }
        }
        if (controller != null) {
            controller.hide();
        }
    }

    public void stopPlayback() {
        reset();
    }

    /**
     * @param path 视频地址
     */
    public void openVideo(String path) {
        // An empty or null path is reported to the listener with a null player and code 10000, and
        // the state stays unchanged.
        if (TextUtils.isEmpty(path)) {
            LogUtil.debug("mine", "视频地址错误视频地址错误");
            if (null != stateListener) {
                stateListener.onMediaError(null, 10000);
            }
            return;
        }

        // MediaPlayer takes setDataSource only when idle, so a player in CREATE, PLAY, PREPARE or
        // PAUSE is reset first.
        if (isInPlayableState()) {
            reset();
        }
        videoPath = path;
        try {
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once; the state stays CREATE until onPrepared moves it to
            // PREPARE.
            mediaPlayer.prepareAsync();
            lastState = currentState;
            currentState = MediaState.CREATE;
        } catch (Exception e) {
            LogUtil.debug("mine", "视频地址错误视频地址错误");
            if (null != stateListener) {
                stateListener.onMediaError(null, 10000);
            }

            Log.e("videoviewError", "e=" + e);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                          int height) {
        // 这个方法是在 Textureview 被监听到有效时被调用的
        // surface 是当前有效的 SurfaceTexture
        this.surface = new Surface(surface);// 创建Surface
        // A new Surface is built on every call; with no player yet, initVideoView calls this
        // method again after recreating one.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(this.surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // 在 SurfaceTexture 被destroyed 时调用，目前来看一般返回 false 即可
        this.surface = null;
        // Detaches the player's output; returning false tells TextureView not to release the
        // SurfaceTexture itself.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                            int height) {
        // 在 SurfaceTexture 尺寸改变时调用
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // 在 SurfaceTexture 指定的 updateTexImage 调用前调用，
        // updateTexImage 用于更新 SurfaceTexture 视频图像的更新
    }

    public void setMediaStateListener(MediaStateListener onPlayStateListener) { // 设置状态监听
        this.stateListener = onPlayStateListener;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // ERROR is short-lived: stopPlayback then resets the player and sets both states to RESET,
        // so the listener below already sees RESET from getCurrentMediaState.
        lastState = currentState;
        currentState = MediaState.ERROR;
        stopPlayback();
        if (stateListener != null) {
            stateListener.onMediaError(mp, what);// 错误回调
        }
        if (controller != null) {
            controller.setVisibility(View.GONE);
            controller.setClickable(false);
        }
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {// 缓冲进度
        this.bufferPercent = percent;
        if (stateListener != null) {
            stateListener.onMediaBufferingUpdate(mp, percent);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (stateListener != null) {
            stateListener.onMediaInfo(mp, what, extra);
        }
        // Returning false reports the info as not handled.
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {// 拖动完毕
        if (stateListener != null) {
            stateListener.onMediaSeekComplete(mp);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (stateListener != null) {
            stateListener.onMediaVideoSizeChanged(mp, width, height);
        }
    }

    /**
     * Gets the player callbacks forwarded above, plus the view's own pause, start and full-screen
     * events from togglePlayPause and toggleFullScreen.
     */
    public interface MediaStateListener {
        void onMediaCompletion(MediaPlayer mp);// 完成

        void onMediaPause();// 暂停

        void onMediaError(MediaPlayer mp, int what);// 播放错误

        void onMediaInfo(MediaPlayer mp, int what, int extra);

        void onMediaVideoSizeChanged(MediaPlayer mp, int width, int height);

        void onMediaBufferingUpdate(MediaPlayer mp, int bufferingProgress);

        void onMediaPrepared(MediaPlayer mp);

        void onMediaStart();// 开始播放（继续播放）

        void onMediaSeekComplete(MediaPlayer mp);

        void onMediaFullScreen();// 全屏

    }

    @Override
    public void start() {
        // start and pause both toggle, so each one pauses when playing and starts playback from
        // PREPARE, PAUSE or COMPLETE.
        togglePlayPause();// 开始播放或继续播放
    }

    @Override
    public void pause() {
        togglePlayPause();// 暂停
    }

    @Override
    public int getDuration() {
        // Returns -1 before a source is opened, after completion and after an error.
        return (isInPlayableState()) ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlayableState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int msec) {
        mediaPlayer.seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        return (isInPlayableState() && mediaPlayer.isPlaying());
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public void toggleFullScreen() {
        if (stateListener != null) {
            stateListener.onMediaFullScreen();
        }

    }

    @Override
    public boolean isFullscreenEnabled() {
        return true;
    }

    public void setCurrentScreenStatus(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * CREATE counts as playable, so getDuration and getCurrentPosition query the player while
     * preparation is still running.
     */
    private boolean isInPlayableState() {// 准备工作
        return ((mediaPlayer != null) && (currentState == MediaState.CREATE
                || currentState == MediaState.PLAY
                || currentState == MediaState.PREPARE || currentState == MediaState.PAUSE));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A prepared callback that arrives in PAUSE is ignored. Otherwise the state becomes
        // PREPARE without starting playback, which needs a later togglePlayPause.
        if (currentState != MediaState.PAUSE) {
            lastState = currentState;
            currentState = MediaState.PREPARE;
            if (controller != null) {
                controller.setClickable(false);
                controller.setVisibility(View.GONE);
            }

            if (stateListener != null) {
                stateListener.onMediaPrepared(mp);
            }
        }

    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    // 是否准备播放状态
    private boolean isReadyToPlay() {
        // Unlike isInPlayableState, this one includes COMPLETE and excludes CREATE and PAUSE.
        return (mediaPlayer != null && (currentState == MediaState.PREPARE
                || currentState == MediaState.PLAY || currentState == MediaState.COMPLETE));
    }
}
