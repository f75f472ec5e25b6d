/*
 * Plays a frame animation on one ImageView when the activity is created. startAnim reuses an
 * AnimationDrawable already on the view and starts it only if it is not running. Otherwise it sets
 * the animation resource and starts the drawable that produces. getAnimationDrawable returns the
 * view's current drawable only when it is an AnimationDrawable, and null in every other case.
 */
package com.sy.shenyue.demo.activity;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.InjectView;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;

/**
 * 动画demo
 */
public class AnimationDemoActivity extends BaseActivity {
    @InjectView(R.id.imageAnim)
    ImageView imageAnim;
    int duration = 0;
    AnimationDrawable animationDrawable;

    Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_animation_demo;
    }

    @Override
    public String getTitleText() {
        return "动画demo";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAnim(imageAnim);

    }

    private void startAnim(ImageView ANIMVIEW) {
        animationDrawable = getAnimationDrawable(ANIMVIEW);
        if (animationDrawable == null) {//第一次加载，一定为空
            ANIMVIEW.setImageResource(R.drawable.animation_bangbangtang_anim);
            // The drawable is read again because setImageResource has just replaced it; start only
            // works if that resource is an AnimationDrawable, otherwise the lookup returns null.
            animationDrawable = getAnimationDrawable(ANIMVIEW);
            animationDrawable.start();
        } else {
            // The running check keeps a second call from restarting an animation that is already
            // playing.
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }

    }

    private void stopAnim(ImageView ANIMVIEW) {
    }


    private AnimationDrawable getAnimationDrawable(ImageView ANIMVIEW) {
        AnimationDrawable mAnimationDrawable = null;
        Drawable drawable = ANIMVIEW.getDrawable();
        // A view with no drawable, or a drawable of any other type, gives null.
        if (drawable != null && drawable instanceof AnimationDrawable) {
            mAnimationDrawable = (AnimationDrawable) drawable;
        }
        return mAnimationDrawable;
    }

}
