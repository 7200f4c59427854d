/*
 * Locates and manages the app's cache. Files go in the external cache when it exists and in the
 * internal one otherwise, while the size and clearing methods cover both. Downloads are handed to
 * FileDownLoad, and getSize and deleteContents walk the folder trees recursively.
 */
package cn.dorsavex.hlbase.utils;

import android.content.Context;

import cn.dorsavex.hlbase.core.retrofit.download.FileDownLoad;

import java.io.File;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

/**
 * The app's cache folder: downloads, temporary files, its size and its clearing.
 */
public class FileUtils {

    /**
     * The cache folder's path, ending with a separator so that a file name can follow it.
     */
    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, hence the
        // fallback to the internal cache.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static File downLoadFile(Context context, ResponseBody body, String fileName) {
        return FileDownLoad.downLoadFile(context, body, fileName);
    }

    public static File getTempFile(Context context) {
        // Always the same path, so each use overwrites the previous temporary file.
        return new File(getCacheDir(context) + "temp.png");
    }

    /**
     * The size of the internal and external caches as text, such as "0KB" or "1.5MB".
     */
    public static String getCacheSize(Context context) {
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        // Shows up to two decimals and drops trailing zeros. For example, 1,572,864 bytes is 1536
        // KB, which is not under 1024, so it becomes 1.5 and gives "1.5MB"; 0 bytes gives "0KB".
        DecimalFormat format = new DecimalFormat("0.##");
        double kb = size / 1024.0;
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        return format.format(mb / 1024) + "GB";
    }

    /**
     * Deletes what the internal and external caches hold; the folders themselves stay.
     */
    public static void deleteCacheDir(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then counts as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a folder that still holds
            // files. Failed deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }
}
