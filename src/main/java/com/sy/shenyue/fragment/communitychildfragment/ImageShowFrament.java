/*
 * Shows one full-size photo in a zoomable PhotoView and, on tap, shrinks it back to the
 * thumbnail's on-screen rectangle before the hosting BigPhotoMoveActivity closes. newInstance
 * packs the URL, thumbnail size, position and thumbnail coordinates into the arguments, and
 * onCreateView reads them back. onCreateView then starts a Glide load whose success callback sets
 * fittedHeight. A tap goes through onPhotoTap: while fittedHeight is still 0 the activity's own
 * exit animation runs, otherwise animateBackToThumb resizes and moves the view step by step and
 * then calls closeActivity.
 */
package com.sy.shenyue.fragment.communitychildfragment;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BigPhotoMoveActivity;
import com.sy.shenyue.utils.MyUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 动画放大显示照片
 */
public class ImageShowFrament extends Fragment {

    private PhotoView photoView;

    private ProgressBar progressBar;

    /**
     * Length in milliseconds of the shrink animation in animateBackToThumb.
     */
    private final int animationDuration = 300;

    /**
     * Height of the loaded image once scaled to the screen width, capped at the screen height. It
     * stays 0 until onResourceReady runs, and onPhotoTap treats 0 as "not loaded".
     */
    private int fittedHeight;

    private String imageUrl;// 照片地址

    private int thumbWidth; //开始时照片的宽高
    private int thumbHeight;
    PhotoViewAttacher attacher;
    private int position;//当前的position

    private int thumbX; //开始时照片的坐标 x y
    private int thumbY;

    /**
     * Values are stored with putSerializable and read back in onCreateView with getInt and
     * getString under the same keys, so the key "hight" must match on both sides.
     */
    public static ImageShowFrament newInstance(String urlImg, int width, int height, int position, int mX, int mY) {
        ImageShowFrament fragment = new ImageShowFrament();
        Bundle b = new Bundle();
        b.putSerializable("imgData", urlImg);
        b.putSerializable("width", width);
        b.putSerializable("hight", height);
        b.putSerializable("position", position);
        b.putSerializable("x", mX);
        b.putSerializable("y", mY);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frament_big_photo_move, container, false);
        // The fallbacks apply only when no arguments were set: a 50x50 thumbnail at the screen
        // centre, so the shrink animation still has a target.
        thumbWidth = getArguments() != null ? getArguments().getInt("width") : 50;
        thumbHeight = getArguments() != null ? getArguments().getInt("hight") : 50;
        position = getArguments() != null ? getArguments().getInt("position") : 0;
        thumbX = getArguments() != null ? getArguments().getInt("x") : MyUtils.getScreenWidth() / 2;
        thumbY = getArguments() != null ? getArguments().getInt("y") : MyUtils.getScreenHeight() / 2;

        progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);

        photoView = (PhotoView) v.findViewById(R.id.photoview);
        imageUrl = getArguments() != null ? getArguments().getString("imgData") : null;
        // A tap anywhere on the photo starts the exit path in onPhotoTap.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v2) {
                ImageShowFrament.this.onPhotoTap();
            }
        });

        // Requests the image at the screen height in both dimensions. The progress bar stays
        // visible until the load either fails or succeeds.
        Glide.with(this)
                .load(imageUrl)
                .override(MyUtils.getScreenHeight(), MyUtils.getScreenHeight())
                .placeholder(R.drawable.default_photo)
                .error(R.drawable.default_photo)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        photoView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        photoView.setImageDrawable(errorDrawable);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                  GlideAnimation<? super GlideDrawable> glideAnimation) {
                        photoView.setImageDrawable(resource);
                        progressBar.setVisibility(View.GONE);
                        // Height the image takes when scaled to fill the screen width. On a
                        // 1080x1920 screen, a 500x1000 image gives 1080/500*1000 = 2160, which is
                        // taller than the screen, so it is centre-cropped and fittedHeight becomes
                        // 1920. A 1000x500 image gives 540, which is kept as is.
                        int ferSize = Math.round((float) MyUtils.getScreenWidth()
                                / resource
                                .getIntrinsicWidth() * resource.getIntrinsicHeight());
                        if (MyUtils.getScreenHeight() < ferSize) {// 按屏幕宽度缩放后高于屏幕时居中裁剪
                            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                        fittedHeight = ferSize > MyUtils.getScreenHeight()
                                ? MyUtils.getScreenHeight() : ferSize;
                    }
                });
        return v;
    }

    // Animate the thumb back and close current activity
    public void animateBackToThumb() {
        ((BigPhotoMoveActivity) getActivity()).containerLayout.setBackgroundColor(Color.TRANSPARENT);
        // Clearing both backgrounds lets the content behind show through while the photo shrinks.
        photoView.setBackgroundColor(Color.TRANSPARENT);
        // CENTER_CROP keeps the image filling the view while its width and height move toward the
        // thumbnail's proportions.
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final int startHeight = fittedHeight;
        // The animation starts from the image as it appears vertically centred. With fittedHeight
        // 540 on a 1920-high screen, startY is (1920 - 540) / 2 = 690.
        final int startY = (MyUtils.getScreenHeight() - fittedHeight) / 2;

        // Runs from 0 to 100, and each update divides by 100 to get the 0..1 fraction that
        // IntEvaluator expects.
        ValueAnimator anim = ValueAnimator.ofFloat(0, 100);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            private IntEvaluator evaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue() / 100;
                // The cast requires the PhotoView's parent to be a RelativeLayout, because the
                // size and position are driven through its layout params and margins.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
                // IntEvaluator returns start + fraction * (end - start), truncated to int. At
                // fraction 0.5 with startHeight 540 and thumbHeight 200, the height is 370. Width,
                // top margin and left margin move along the same line.
                params.height = evaluator.evaluate(value, startHeight, thumbHeight);
                params.width = evaluator.evaluate(value, MyUtils.getScreenWidth(), thumbWidth);
                params.topMargin = evaluator.evaluate(value, startY, thumbY);
                params.leftMargin = evaluator.evaluate(value, 0, thumbX);
                photoView.setLayoutParams(params);
            }
        });
        anim.setDuration(animationDuration);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The activity is closed only after the view has reached the thumbnail rectangle.
                BigPhotoMoveActivity activity = (BigPhotoMoveActivity) getActivity();
                activity.closeActivity();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }


    // Callback when photo is tapped
    public void onPhotoTap() {
        // fittedHeight is still 0 while the image is loading or after the load failed, so there is
        // no measured start size to animate from.
        if (fittedHeight == 0) {
            // 图片尚未加载完成时直接退出
            ((BigPhotoMoveActivity) getActivity()).animateExit(thumbX, thumbY);
        } else {
            animateBackToThumb();
        }
    }
}
