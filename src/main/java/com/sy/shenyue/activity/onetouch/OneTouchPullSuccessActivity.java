/*
 * Shows a confirmation after publishing. It reads taskId and toUid from the launching Intent,
 * loads the user's avatar, and runs a Timer that raises a displayed "pushed to N people" count
 * until the activity is destroyed. The button passes both extras on to the details screen and
 * closes this one.
 */
package com.sy.shenyue.activity.onetouch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.utils.ImageLoaderUtils;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class OneTouchPullSuccessActivity extends BaseActivity {

    @InjectView(R.id.UserIcon)
    ImageView UserIcon;
    @InjectView(R.id.tvPushNum)
    TextView tvPushNum;
    @InjectView(R.id.btnGoDetails)
    TextView btnGoDetails;

    private String taskId;
    private String toUid;

    int pushCount = 0;

    private Timer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_touch_pull_success;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        taskId = getIntent().getStringExtra("taskId");
        toUid = getIntent().getStringExtra("toUid");
        // The avatar URL is a fixed prefix joined with the head-icon path stored in preferences.
        ImageLoaderUtils.loadAvatar(this, UserIcon, "http://resource.example/" + mPrefManager.getHeadIcon());

        // Every 2 seconds the shown push count grows by a random 5..10
        timer = new Timer();
        // The first tick runs immediately with a 0 ms delay, so the count shows 5 to 10 from the
        // start.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // nextInt(6) returns 0..5, so adding 5 gives the 5..10 step.
                pushCount += (new Random().nextInt(6) + 5);

                // The TimerTask runs on the Timer's own thread, so the TextView update is posted
                // to the UI thread.
                OneTouchPullSuccessActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvPushNum.setText("已推送" + pushCount + "人");
                    }
                });
            }
        }, 0L, 2000L);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks once the screen is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.btnGoDetails)
    void btnGoDetails() {
        // Both extras are forwarded unchanged, and finish removes this screen from the back stack.
        Intent intent = new Intent(this, OneTouchDetailsActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("toUid", toUid);

        startActivityWithAnimation_FromBottomEnter(intent);
        finish();
    }
}
