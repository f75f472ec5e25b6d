/*
 * Adapts the picker's ImageLoader interface to Glide. displayImage turns a local path into a file
 * Uri and loads it into the view. clearMemoryCache empties Glide's memory cache for the whole
 * application.
 */
package com.sy.shenyue.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.R;

import java.io.File;

/**
 * The image picker's loader: draws local pictures with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // default_photo shows while loading and when the file cannot be decoded.
        // DiskCacheStrategy.ALL keeps both the source and the resized result.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .placeholder(R.drawable.default_photo)
                .error(R.drawable.default_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(BaseApplication.getAppContext()).clearMemory();
    }
}
