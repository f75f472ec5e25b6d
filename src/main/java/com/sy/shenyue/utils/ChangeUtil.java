package com.sy.shenyue.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of cache folders and their clearing.
 */
public class ChangeUtil {

    /** Total size in bytes of the files under dir, subfolders included. */
    public static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * Deletes the files under dir, subfolders included, that were last changed before time
     * (milliseconds). The folders themselves stay.
     */
    public static void deleteFolderFiles(File dir, long time) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteFolderFiles(f, time);
                } else if (f.lastModified() < time) {
                    f.delete();
                }
            }
        }
    }

    /** Two decimals and the largest unit below the size, e.g. 1536 gives "1.50KB" and 0 ".00B". */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
