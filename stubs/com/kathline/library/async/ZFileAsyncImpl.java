package com.kathline.library.async;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.kathline.library.content.ZFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for ZFileManager's file scan: walks the device's shared storage off the main thread for
 * files with the given extensions and answers on the main thread.
 */
public class ZFileAsyncImpl implements ZFileAsync {
    private final CallBack callBack;

    public ZFileAsyncImpl(Context context, CallBack callBack) {
        this.callBack = callBack;
    }

    public void start(String[] suffixes) {
        List<String> wanted = Arrays.asList(suffixes);
        new Thread(() -> {
            List<ZFileBean> found = new ArrayList<>();
            scan(Environment.getExternalStorageDirectory(), wanted, found);
            new Handler(Looper.getMainLooper()).post(() -> callBack.invoke(found));
        }).start();
    }

    private void scan(File dir, List<String> wanted, List<ZFileBean> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, wanted, found);
            } else if (wanted.contains(FileUtils.getFileExtension(file).toLowerCase(Locale.ROOT))) {
                found.add(new ZFileBean(file));
            }
        }
    }
}
