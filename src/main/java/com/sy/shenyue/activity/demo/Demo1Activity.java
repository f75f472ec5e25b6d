/*
 * A demo screen, with the action bar and the immerse option both off, that animates an image's
 * drawable level. The image starts at level 10000, and two seconds later a self-reposting Runnable
 * begins stepping the level every 20 ms.
 */
package com.sy.shenyue.activity.demo;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;

public class Demo1Activity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_demo1;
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
    public boolean isImmerseVisible() {
        return false;
    }


    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageView = (ImageView) findViewById(R.id.iv_image_clip_left);
        imageView.setImageLevel(10000);

        handler.postDelayed(levelRunnable, 2000);
    }

    @Override
    protected void onDestroy() {
        // Stops the repost loop so the runnable no longer touches the image after the activity is
        // destroyed.
        handler.removeCallbacks(levelRunnable);
        super.onDestroy();
    }

    private int level = 0;
    private Handler handler = new Handler();
    // Cycles the drawable level from 0 up past 10000, then starts again
    Runnable levelRunnable = new Runnable() {
        @Override
        public void run() {

            // The level steps by 400, so 0, 400, ..., 10000 takes 26 runs. Because 10000 still
            // passes this check, the next run sets 10400 before level resets to 0.
            if (level <= 10000) {
                imageView.getDrawable().setLevel(level);
                handler.postDelayed(levelRunnable, 20);
                level +=400;
            }else {
                imageView.getDrawable().setLevel(level);
                handler.postDelayed(levelRunnable, 20);
                level = 0;
            }

        }
    };

    @OnClick(R.id.btaas)
    void btass() {

    }
}
