package com.sy.shenyue.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.glider.GlideCircleTransform;

/**
 * Glide loads of the app's pictures: avatars as circles over default_avatar, pictures and video
 * covers cropped to the view over default_photo, car logos fitted over default_car_logo. A URL or
 * a local file path may be given.
 */
public class ImageLoaderUtils {

    private static DrawableRequestBuilder<String> request(Context context, String url, int placeholder, int error) {
        return Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(error)
                .crossFade();
    }

    // ---- avatars ----

    public static void loadAvatar(Context context, ImageView imageView, String url) {
        request(context, url, R.drawable.default_avatar, R.drawable.default_avatar)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /** A square icon (agent, star) over default_avatar, not cut to a circle. */
    public static void displayIcon(Context context, ImageView imageView, String url) {
        request(context, url, R.drawable.default_avatar, R.drawable.default_avatar).centerCrop().into(imageView);
    }

    // ---- car logos ----

    public static void loadCarLogo(ImageView imageView, String url) {
        request(imageView.getContext(), url, R.drawable.default_car_logo, R.drawable.default_car_logo)
                .fitCenter()
                .into(imageView);
    }

    // ---- pictures ----

    public static void loadImage(Context context, ImageView imageView, String url) {
        request(context, url, R.drawable.default_photo, R.drawable.default_photo).centerCrop().into(imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        loadImage(imageView.getContext(), imageView, url);
    }

    public static void loadImageWithDefaults(Context context, ImageView imageView, String url, int placeholder, int error) {
        request(context, url, placeholder, error).centerCrop().into(imageView);
    }
}
