/*
 * Overlays playback progress for a ControlOper at the bottom of an anchor ViewGroup, in two modes:
 * a mini progress bar, or full controls with a larger bar, both times and a tinted background.
 * setAnchorView inflates and binds the layout, and bindViews reads player.isFullscreenEnabled, so
 * setMediaPlayer must come first. show adds the overlay to the anchor once, starts a progress
 * refresh loop on MsgHandler and posts a timeout that collapses to mini mode. A tap switches
 * between the modes. MsgHandler holds the controller through a weak reference, and release drops
 * every queued message.
 */
package com.sy.shenyue.widget.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.sy.shenyue.R;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class Controller extends FrameLayout {

    private static final String TAG = Controller.class.getName();
    /**
     * Handled by calling hide, which detaches the overlay.
     */
    private static final int MSG_HIDE = 1;//隐藏
    /**
     * Refreshes progress and re-posts itself every 20 ms while playing and attached.
     */
    private static final int MSG_SHOW_PROGRESS = 2;//显示
    /**
     * Collapses to the mini progress bar; it does not detach the overlay.
     */
    private static final int MSG_RESET_TIMEOUT = 3;//超时了
    /**
     * Milliseconds before full controls collapse back to mini mode.
     */
    private static final int DEFAULT_TIMEOUT = 3000;
    private Context context;
    private ViewGroup anchor;
    private View rootView;
    private MagicProgressBar progressBar;
    private MagicProgressBar miniProgressBar;
    private LinearLayout controlBar;
    private TextView currentTimeText;
    private TextView durationText;
    /**
     * True from the moment showWithTimeout adds the overlay to the anchor until hide; it prevents
     * a second addView and ends the progress loop once cleared.
     */
    private boolean attached;
    private ControlOper player;
    private ImageView fullscreenButton;
    /**
     * When false, no click listener is installed, so a tap does not switch modes.
     */
    private boolean clickToShow = true;

    private Handler handler = new MsgHandler(this);

    private View.OnClickListener fullscreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleFullscreen();
        }
    };

    private View.OnClickListener contentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // From mini mode a tap expands the controls and restarts the collapse timer; from full
            // mode a tap collapses at once.
            if (miniProgressBar.getVisibility() == View.VISIBLE) {
                showFullControls();
                Message message = handler.obtainMessage(MSG_RESET_TIMEOUT);
                // Dropping queued collapses first means only the newest tap's 3-second timer runs.
                handler.removeMessages(MSG_RESET_TIMEOUT);
                handler.sendMessageDelayed(message, DEFAULT_TIMEOUT);
            } else {
                showMiniProgress();
            }
        }
    };

    public Controller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from XML, the view has no rootView, so onFinishInflate binds nothing until
        // setAnchorView creates the layout.
        rootView = null;
        this.context = context;
    }

    public Controller(Context context, boolean showClickToContentEvent) {
        super(context);
        this.context = context;
        this.clickToShow = showClickToContentEvent;
    }

    public Controller(Context context) {
        this(context, true); // 构造函数
    }

    public void release() {
        if (handler != null) {
            // Clears progress, collapse and hide messages together; the handler is then null.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onFinishInflate() {
        if (rootView != null)
            bindViews(rootView); // 界面控件绑定
        super.onFinishInflate();
    }

    public void setMediaPlayer(ControlOper player) {
        this.player = player;
        // Returns early until setAnchorView has bound the button; showWithTimeout calls it again
        // later.
        updateFullscreenButton();
    }

    public void setAnchorView(ViewGroup view) {
        this.anchor = view;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );

        // Clearing first makes a repeat call replace the layout instead of stacking a second copy.
        removeAllViews();
        View v = createView();
        addView(v, frameParams);
    }

    protected View createView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; its size comes from the match-parent params in setAnchorView.
        rootView = inflater.inflate(R.layout.controller, null);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View v) {
        if (this.clickToShow) {
            this.setOnClickListener(contentClickListener);
        }

        fullscreenButton = (ImageView) v.findViewById(R.id.fullscreen);
        // player must already be set, because this runs from setAnchorView.
        if (player.isFullscreenEnabled()) {
            if (fullscreenButton != null) {
                fullscreenButton.setOnClickListener(fullscreenClickListener);
            }
        } else {
            fullscreenButton.setVisibility(View.GONE);
        }

        progressBar = (MagicProgressBar) v.findViewById(R.id.mediacontroller_progress);
        miniProgressBar = (MagicProgressBar) v.findViewById(R.id.mediacontroller_progress2);
        controlBar = (LinearLayout) v.findViewById(R.id.ll_bg);

        durationText = (TextView) v.findViewById(R.id.time);
        currentTimeText = (TextView) v.findViewById(R.id.time_current);
        // The Formatter writes into formatBuilder, which formatTime empties before each use.
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    public void show() {
        showWithTimeout(DEFAULT_TIMEOUT);
    }

    public void showWithTimeout(int timeout) {

        // The overlay is added to the anchor only once; later calls just refresh the button, the
        // loop and the timeout.
        if (!attached && anchor != null) {

            // Filled in before adding so the first frame shows current times.
            updateProgress();

            FrameLayout.LayoutParams tableLayoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );
            anchor.addView(this, tableLayoutParams);
            attached = true;
        }

        updateFullscreenButton();

        // Starts the progress loop; MsgHandler stops re-posting when playback is paused or the
        // overlay is detached.
        handler.sendEmptyMessage(MSG_SHOW_PROGRESS);

        // A zero or negative timeout posts no collapse of its own.
        if (timeout > 0) {
            handler.removeMessages(MSG_RESET_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_RESET_TIMEOUT, timeout);
        }
    }

    public void collapseControls() {
        showMiniProgress();
    }

    public void hide() {
        if (anchor == null) {
            return;
        }

        try {
            anchor.removeView(this);
            if (handler != null) {
                handler.removeMessages(MSG_SHOW_PROGRESS);
            }
        } catch (IllegalArgumentException ex) {
            // The overlay's attached flag is still cleared below, so the next show adds it again.
            Log.w("MediaController", "already removed");
        }
        attached = false;

    }

    StringBuilder formatBuilder;
    Formatter formatter;

    private String formatTime(int timeMs) {
        // Example: 3725000 ms is 3725 s, giving 1 hour, 2 minutes, 5 seconds, shown as "1:02:05";
        // 65000 ms gives "01:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        // Minutes wrap at 60 because whole hours are shown separately.
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Formatter appends, so the builder is emptied or the previous time would remain in front.
        formatBuilder.setLength(0);

        return hours > 0 ?
                formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Returns the current position in milliseconds, or 0 without a player.
     */
    private float updateProgress() {
        float position = 0;
        if (player != null) {
            position = player.getCurrentPosition();
            float duration = player.getDuration();

            if (progressBar != null) {
                // Bars are left unchanged while the duration is not positive, avoiding a division
                // by zero; 15000 of 60000 ms gives 0.25.
                if (duration > 0) {
                    float percent = position / duration;
                    progressBar.setPercent(percent);
                    // Both bars get the same value so switching modes shows no jump.
                    miniProgressBar.setPercent(percent);
                }
            }

            if (durationText != null) {
                durationText.setText(formatTime((int) duration));
            }
            if (currentTimeText != null) {
                currentTimeText.setText(formatTime((int) position));
            }
        }
        return position;
    }

    private void showMiniProgress() {
        // Mini mode shows only the thin bar over a transparent background.
        miniProgressBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        currentTimeText.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        controlBar.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_default));
    }

    private void showFullControls() {
        // Full mode shows the large bar and both times over the tinted background.
        miniProgressBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        currentTimeText.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        controlBar.setBackgroundColor(getContext().getResources().getColor(R.color.c16));
    }

    public void updateFullscreenButton() {
        if (rootView == null || fullscreenButton == null || player == null) {
            return;
        }

        // The icon reflects the player's current state, so it must be refreshed after each toggle.
        if (player.isFullScreen()) {
            fullscreenButton.setImageResource(R.drawable.video_close_full_screen);
        } else {
            fullscreenButton.setImageResource(R.drawable.video_full_screen);
        }
    }

    private void toggleFullscreen() {
        if (player != null) {
            Log.i(TAG, "doToggleFullscreen");
            // The icon is not changed here; updateFullscreenButton must run afterwards to match
            // the new state.
            player.toggleFullScreen();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this class's name, not FrameLayout's.
        event.setClassName(Controller.class.getName());
    }

    @Override
    @SuppressLint("NewApi")
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(Controller.class.getName());
    }

    public interface ControlOper {
        /**
         * 控制开始
         */
        void start();

        /**
         * 控制暂停
         */
        void pause();

        /**
         * 获取总时长
         */
        int getDuration();

        /**
         * 获取当前播放进度
         */
        int getCurrentPosition();

        /**
         * 控制移动到某位置
         */
        void seekTo(int i);

        /**
         * 是否正在播放
         */
        boolean isPlaying();

        /**
         * 当前缓冲提示
         */
        int getBufferPercentage();

        /**
         * 是否可以暂停
         */
        boolean canPause();

        /**
         * 是否可以向后移动
         */
        boolean canSeekBackward();

        /**
         * 是否可以向前移动
         */
        boolean canSeekForward();

        /**
         * 是否开启了全屏
         */
        boolean isFullScreen();

        /**
         * 是否可以开启全屏
         */
        boolean isFullscreenEnabled();

        /**
         * 切换成全屏
         */
        void toggleFullScreen();
    }

    /**
     * Runs the controller's timed messages. It holds only a weak reference, so queued messages do
     * not keep the controller reachable.
     */
    private static class MsgHandler extends Handler {
        private final WeakReference<Controller> controllerRef;

        MsgHandler(Controller controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            Controller controller = controllerRef.get();
            // Messages are ignored once the controller is collected or has no player.
            if (controller == null || controller.player == null) {
                return;
            }

            switch (msg.what) {
                case MSG_HIDE:
                    controller.hide();
                    break;
                case MSG_SHOW_PROGRESS:
                    // When playback is paused the loop ends, and it restarts only with another
                    // show.
                    if (controller.player.isPlaying()) {
                        controller.updateProgress();
                        if (controller.attached && controller.player.isPlaying()) {
                            msg = obtainMessage(MSG_SHOW_PROGRESS);
                            // A 20 ms interval gives about 50 progress updates per second.
                            sendMessageDelayed(msg, 20);
                        }
                    }
                    break;
                case MSG_RESET_TIMEOUT:
                    controller.collapseControls();
                    break;
                default:
                    break;
            }
        }
    }
}
