/*
 * Each method names a subdirectory of the app's external files directory, creates it with mkdirs
 * when absent, and returns its path, so callers can write into it straight away.
 */
package com.sy.shenyue.utils;

import com.sy.shenyue.BaseApplication;

import java.io.File;

/**
 * 存放一些关于文件的操作。
 */

public class FileUtils {

    /**
     * 得到图片缓存的完全路径
     *
     * @return
     */
    public static String getImgCacheDir() {

        File file = new File(BaseApplication.getAppContext().getExternalFilesDir(null) + "/imgCache");

        if (!file.exists()) {

            file.mkdirs();
        }

        // Returns the concatenated string rather than file.getAbsolutePath(); it is the same path
        // text built above.
        return BaseApplication.getAppContext().getExternalFilesDir(null) + "/imgCache";
    }

    public static String getVoiceCacheDir() {

        File file = new File(BaseApplication.getAppContext().getExternalFilesDir(null) + "/voiceCache");

        if (!file.exists()) {

            file.mkdirs();
        }

        return BaseApplication.getAppContext().getExternalFilesDir(null) + "/voiceCache";
    }

    public static String getVideoCacheDir() {

        File file = new File(BaseApplication.getAppContext().getExternalFilesDir(null) + "/videoCache");

        if (!file.exists()) {

            file.mkdirs();
        }

        return BaseApplication.getAppContext().getExternalFilesDir(null) + "/videoCache";
    }

    /**
     * Directory of downloaded files such as the splash pictures, created when absent.
     */
    public static String getCachePath() {
        File file = new File(BaseApplication.getAppContext().getExternalFilesDir(null) + "/cache");

        if (!file.exists()) {

            file.mkdirs();
        }

        // Unlike the other three methods, this one returns the File's absolute path.
        return file.getAbsolutePath();
    }
}
