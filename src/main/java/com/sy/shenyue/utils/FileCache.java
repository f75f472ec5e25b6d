/*
 * Keeps one lazily created cache directory. It is <external storage>/<package>/image when external
 * storage is mounted, otherwise the app's internal cache directory, and it is created if missing.
 * Getters expose its path and a device-id file path inside it; clearCache deletes its entries and
 * getCacheSize sums their lengths.
 */
package com.sy.shenyue.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {

    private File cacheDir;

    public static final String IMAGE_DIR_NAME = "image";

    private static FileCache instance = null;

    /**
     * The first Context passed decides the directory; once instance exists, later contexts are
     * ignored.
     */
    public static FileCache getInstance(Context context){
        if(instance == null){
            instance = new FileCache(context);
        }
        return instance;
    }

    private FileCache(Context context) {
        // 找 SD卡
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            String packageName = context.getPackageName();

            String sdCardDir = Environment.getExternalStorageDirectory().getPath() + "/" + packageName;

            cacheDir = new File(sdCardDir, IMAGE_DIR_NAME);
        }
        else { // 如果SD卡不存在或无法使用，则使用内存卡上的缓存目录
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * 获取缓存路径
     * @return
     */
    public String getCacheDirPath() {
        return cacheDir.getAbsolutePath();
    }

    /**
     * 获取设备识别缓存文件路径
     * @return
     */
    public String getDeviceCacheFilePath() {
        return getCacheDirPath() + "/" + DeviceIdUtil.getDeviceIdFileName();
    }

    /**
     * 获取缓存路径
     * @return
     */
    public File getCacheDir() {
        return cacheDir;
    }


    public void clearCache() {
        clearDirectory(cacheDir);
    }

    /**
     * 删除子目录文件
     * @param dir
     */
    private void clearDirectory(File dir){
        // Only the direct entries of dir are deleted. listFiles returns null when the directory is
        // missing or unreadable, and then nothing is deleted.
        File[] files = dir.listFiles();
        if(files != null){
            for(File f : files){
                f.delete();
            }
        }
    }

    public long getCacheSize() {
        // Sums File.length over the direct entries only; the contents of subdirectories are not
        // walked.
        File[] files = cacheDir.listFiles();
        long length = 0;
        if (files != null) {
            for (File f : files) {
                if(f!=null){
                    length += f.length();
                }
            }
        }

        return length;
    }

}
