/*
 * Each public method works on the internal cache folder and, while external storage reports itself
 * mounted, on the external cache folder as well. getTotalCacheSize adds up both through a
 * recursive walk and formats the total. clearAllCache walks the same two folders and empties them
 * but keeps the folders. A null or missing folder counts as zero bytes or is skipped.
 */
package com.obrodex.baselib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: the internal cache folder and, when external storage is mounted, the external one.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder it cannot read, and such a folder adds nothing to the
        // total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds, keeping the folder. */
    private static void deleteContents(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The child is emptied before its own delete, because File.delete fails on a folder
            // that still holds entries.
            deleteContents(child);
            child.delete();
        }
    }

    /** For example 0B, 512B, 1.50KB, 2.00MB. */
    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes / 1024.0;
        int unit = 0;
        // The unit stops at GB, so 3,145,728 bytes gives 3072.0 and then 3.00MB, while 1024^4
        // bytes gives 1024.00GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
