package com.sy.shenyue.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads pictures to files and decodes them scaled down.
 */
public class ImgUtil {

    /**
     * Saves url to dirPath under the MD5 of url, the name the splash screens look for. An existing
     * file is kept unless overwrite is true. Returns the file, or null when the download failed.
     * Blocks: call it off the main thread.
     */
    public static File downloadToFile(String url, boolean overwrite, String dirPath) {
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, MD5.getMD5String(url));
        if (file.exists() && !overwrite) {
            return file;
        }
        File tmp = new File(dir, file.getName() + ".tmp");
        Request request = new Request.Builder().url(onImageHost(url)).build();
        try (Response response = OKHttpUtil.getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            try (InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return tmp.renameTo(file) ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
            return null;
        }
    }

    /**
     * url with the host of the setting "image.base.url" in place of the fixed picture host that the
     * code names; unset, or for a local path, url stays as it is.
     */
    public static String onImageHost(String url) {
        String base = System.getProperty("image.base.url");
        return base == null || !url.startsWith("http") ? url : base + url.substring(url.indexOf('/', url.indexOf("//") + 2) + 1);
    }

    /**
     * Decodes file halving its size while both sides stay at least requiredSize pixels. Returns
     * null when the file is not a picture.
     */
    public static Bitmap decodeFile(File file, int requiredSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        int scale = 1;
        while (width / 2 >= requiredSize && height / 2 >= requiredSize) {
            width /= 2;
            height /= 2;
            scale *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
