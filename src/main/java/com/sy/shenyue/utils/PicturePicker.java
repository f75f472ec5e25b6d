package com.sy.shenyue.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Where the camera writes a new photo.
 */
public class PicturePicker {

    /** A file Uri of a new, not yet existing JPEG in the cache directory. */
    public static Uri createImageUri(Context context) {
        File file = new File(FileCache.getInstance(context).getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        return Uri.fromFile(file);
    }
}
