// Stand-in for lzy ImagePicker 0.6.x (com.lzy.imagepicker.loader.ImageLoader): the image loader
// that the app gives the picker to draw thumbnails and previews.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
