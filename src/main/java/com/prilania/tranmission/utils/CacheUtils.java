/*
 * Deletes everything under the internal and external cache folders, keeping the folders
 * themselves.
 */
package com.prilania.tranmission.utils;

import android.content.Context;

import java.io.File;

/** Empties the app's caches. */
public class CacheUtils {
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A null from listFiles(), as for a plain file, ends the recursion. Children go first
        // because delete() fails on a non-empty folder.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
