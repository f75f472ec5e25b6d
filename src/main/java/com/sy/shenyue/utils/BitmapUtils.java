package com.sy.shenyue.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Local picture compression (the fallback when Luban fails) and saving of bitmaps, all into the
 * image cache directory.
 */
public class BitmapUtils {

    /** Longest side of a compressed picture, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Writes a copy of the picture at path scaled so its longest side is at most MAX_SIDE, as a
     * JPEG, and returns the copy's path. When the file cannot be decoded or written, the original
     * path is returned so the caller still uploads something.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE * 2) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            float ratio = (float) MAX_SIDE / longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                    Math.round(bitmap.getHeight() * ratio), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        String saved = saveBitmap(System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg", bitmap);
        bitmap.recycle();
        return saved == null ? path : saved;
    }

    /**
     * Saves bitmap as a JPEG named fileName in the image cache directory and returns its path, or
     * null when it could not be written.
     */
    public static String saveBitmap(String fileName, Bitmap bitmap) {
        File file = new File(FileUtils.getImgCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
