package com.viterbi.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Stand-in for the maker's SDK (com.viterbi.common): the app's folders for saved files. */
public class VtbFileUtil {
    /** The folder of that name under the app's pictures folder, created if missing. */
    public static String getBaseFilePath(Context context, String folder) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
