/*
 * Resolves file locations: paths in the app's private cache, and a check whether a file already
 * exists in a shared public directory.
 */
package com.tencent.qcloud.timchat.utils;

import android.os.Environment;

import com.tencent.qcloud.timchat.MyApplication;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 应用缓存目录下该文件名的路径
     */
    public static String getCacheFilePath(String fileName) {
        return new File(MyApplication.getContext().getCacheDir(), fileName).getAbsolutePath();
    }

    /**
     * 公共目录（如Environment.DIRECTORY_DOWNLOADS）下是否已有该文件
     */
    public static boolean isFileExist(String fileName, String type) {
        // Without mounted external storage this answers false and never touches the file.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return false;
        return new File(Environment.getExternalStoragePublicDirectory(type), fileName).exists();
    }
}
