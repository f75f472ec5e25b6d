// Stand-in for the Aliyun short-video demo helpers: copies the recorder's resources (the assets
// folder "AliyunDemo", e.g. its filters) into StorageUtils.getCacheDirectory, where the callers
// look for them. Nothing is copied when the app carries no such assets.
package com.aliyun.demo.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.aliyun.common.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    private static final String ASSETS_DIR = "AliyunDemo";

    public static void copyAll(Context context) {
        try {
            copy(context.getAssets(), ASSETS_DIR, new File(StorageUtils.getCacheDirectory(context), ASSETS_DIR));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copy(AssetManager assets, String path, File target) throws IOException {
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            target.mkdirs();
            for (String child : children) {
                copy(assets, path + "/" + child, new File(target, child));
            }
            return;
        }
        InputStream in;
        try {
            in = assets.open(path);
        } catch (IOException missing) {
            return;
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
