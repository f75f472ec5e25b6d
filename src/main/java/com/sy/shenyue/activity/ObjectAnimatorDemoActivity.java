/*
 * Plays a four-step animation on the view iv when btn is tapped. onCreate only builds the
 * animators and chains them through end listeners. The first set slides iv, and its end starts a
 * rotation. The rotation's end starts the return set, and the return set's end builds and starts a
 * colour-and-scale animation. btn only starts the first set, so the listeners must be attached in
 * onCreate before any tap can happen.
 */
package com.sy.shenyue.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.MyUtils;

public class ObjectAnimatorDemoActivity extends BaseActivity {

    @InjectView(R.id.iv)
    View iv;

    ObjectAnimator rotateAnimator;
    AnimatorSet returnSet;
    AnimatorSet firstSet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_object_animator_demo;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both translations run together for 1000 ms. translationX starts and ends at a quarter of
        // the screen width, so it only places iv there. translationY moves from the full screen
        // height to a quarter of the screen width; on a screen 1080 px wide, that end point is 270
        // px.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(iv, "translationX", MyUtils.getScreenWidth() / 4, MyUtils.getScreenWidth() / 4);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(iv, "translationY", MyUtils.getScreenHeight(), MyUtils.getScreenWidth() / 4);
        firstSet = new AnimatorSet();
        firstSet.setDuration(1000);
        firstSet.play(anim1).with(anim2);

        // Two full turns about the Y axis, 0 to 720 degrees, over 1500 ms.
        rotateAnimator = ObjectAnimator.ofFloat(iv, "rotationY", 0, 2 * 360);
        rotateAnimator.setDuration(1500);

        // Brings both translations back to 0 over 1000 ms, ending where iv was laid out.
        ObjectAnimator anima3 = ObjectAnimator.ofFloat(iv, "translationX", MyUtils.getScreenWidth() / 4, 0);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(iv, "translationY", MyUtils.getScreenWidth() / 4, 0);
        returnSet = new AnimatorSet();
        returnSet.setDuration(1000);
        returnSet.play(anima3).with(anim4);

        firstSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rotateAnimator.start();
            }
        });
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                returnSet.start();
            }
        });
        returnSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The property names are turned into setters on iv, such as setBackgroundColor and
                // setScaleX. Scale rises from 1.0 to 1.2, holds there across three keyframes and
                // falls back to 1.0. This runs over 2000 ms at an accelerating pace.
                PropertyValuesHolder colorHolder = PropertyValuesHolder.ofInt("BackgroundColor",
                        0xFF55AA11, 0xFF115633, 0xFF123344, 0xFFFFFFFF);
                PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("ScaleX",
                        1.0f, 1.1f, 1.2f, 1.2f, 1.2f, 1.1f, 1.0f);
                PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("ScaleY",
                        1.0f, 1.1f, 1.2f, 1.2f, 1.2f, 1.1f, 1.0f);
                ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(iv, colorHolder, scaleXHolder, scaleYHolder);
                anim.setDuration(2000);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.start();
            }
        });


    }


    @OnClick(R.id.btn)
    void btn() {
        firstSet.start();
    }
}
