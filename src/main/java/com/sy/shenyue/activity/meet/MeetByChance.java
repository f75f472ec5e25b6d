/*
 * Plays a one-off entry animation with four ObjectAnimators. After a 300 ms delay the release
 * layout slides down by its own height over 1200 ms. When that slide ends, the chat and head
 * layouts are made visible and the remaining three animators start together. The chat panel rises
 * into place while the two head images move apart horizontally by equal distances.
 */
package com.sy.shenyue.activity.meet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;

public class MeetByChance extends BaseActivity {

    @InjectView(R.id.lyRelease) LinearLayout lyRelease;
    @InjectView(R.id.rlChat) RelativeLayout rlChat;
    @InjectView(R.id.rlWait) RelativeLayout rlWait;
    @InjectView(R.id.rlMoveHead) RelativeLayout rlMoveHead;
    @InjectView(R.id.imgLiftHead) ImageView imgLiftHead;
    @InjectView(R.id.imgRightHead) ImageView imgRightHead;

    ObjectAnimator lyReleaseAnimator;
    ObjectAnimator chatAnimator;
    ObjectAnimator liftHeadAnimator;
    ObjectAnimator rightHeadAnimator;

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meet_by_chance;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The delay lets the first layout pass run, because getHeight returns 0 on an unmeasured
        // view and lyRelease would then slide a distance of zero.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initAnimators();
                lyReleaseAnimator.start();
            }
        }, 300);

    }

    /**
     * Builds all four animators before any of them runs. The end listener on lyReleaseAnimator
     * reads the other three fields, which are assigned further down this method and so are set
     * long before the 1200 ms slide can finish.
     */
    void initAnimators() {
        /**
         * 发布布局的纵向移动动画，结束后显示聊天布局和头像动画
         */
        lyReleaseAnimator = ObjectAnimator.ofFloat(lyRelease, "translationY", 0f, lyRelease.getHeight());
        lyReleaseAnimator.setDuration(1200);
        lyReleaseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The chat and head layouts are revealed only here, so they first appear at the
                // start position of their own animators.
                rlChat.setVisibility(View.VISIBLE);
                chatAnimator.start();

                rlMoveHead.setVisibility(View.VISIBLE);
                liftHeadAnimator.start();
                rightHeadAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        /**
         * 随机匹配页面
         */
        chatAnimator = ObjectAnimator.ofFloat(rlChat, "translationY", PxToDp.dpToPx(this, 250), 0f);
        chatAnimator.setDuration(1000);

        /**
         * 左头像移动
         */
        liftHeadAnimator = ObjectAnimator.ofFloat(imgLiftHead, "translationX", 0f, -(MyUtils.getScreenWidth()/2 - PxToDp.dpToPx(MeetByChance.this, 40) - PxToDp.dpToPx(MeetByChance.this, 40)));
        liftHeadAnimator.setDuration(1000);

        /**
         * 右头像移动
         */
        rightHeadAnimator = ObjectAnimator.ofFloat(imgRightHead, "translationX", 0f, MyUtils.getScreenWidth()/2 - PxToDp.dpToPx(MeetByChance.this, 40) - PxToDp.dpToPx(MeetByChance.this, 40));
        rightHeadAnimator.setDuration(1000);



    }

}
