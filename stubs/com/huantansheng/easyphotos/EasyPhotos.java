package com.huantansheng.easyphotos;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.FileIOUtils;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for EasyPhotos: picks one picture, or one video, through Android's own picker, and
 * hands back its file's path and name. A picked item that has no file of its own is copied into
 * the app's cache first.
 */
public class EasyPhotos {
    private static final AtomicInteger requests = new AtomicInteger();
    private final ComponentActivity activity;
    private String mimeType = "image/*";

    private EasyPhotos(Context activity) {
        this.activity = (ComponentActivity) activity;
    }

    /**
     * isShowCamera and imageEngine are ignored, so no camera entry is offered. In EasyPhotos,
     * isShowCamera adds one to its album.
     */
    public static EasyPhotos createAlbum(Context activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new EasyPhotos(activity);
    }

    /**
     * count is ignored and one item is always returned. EasyPhotos lets the user pick up to count
     * items.
     */
    public EasyPhotos setCount(int count) {
        return this;
    }

    public EasyPhotos setFileProviderAuthority(String authority) {
        return this;
    }

    public EasyPhotos onlyVideo() {
        mimeType = "video/*";
        return this;
    }

    @SuppressWarnings("unchecked")
    public void start(SelectCallback callback) {
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("easyphotos" + requests.incrementAndGet(), new ActivityResultContracts.GetContent(), uri -> {
            launcher[0].unregister();
            Photo photo = uri == null ? null : toPhoto(uri);
            if (photo == null) {
                callback.onCancel();
            } else {
                callback.onResult(new ArrayList<>(Collections.singletonList(photo)), false);
            }
        });
        launcher[0].launch(mimeType);
    }

    /** The picked item's file and name, or null when it can't be read. */
    private Photo toPhoto(Uri uri) {
        ContentResolver resolver = activity.getContentResolver();
        String name = uri.getLastPathSegment();
        String path = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                name = nameColumn >= 0 ? cursor.getString(nameColumn) : name;
                path = dataColumn >= 0 ? cursor.getString(dataColumn) : null;
            }
        }
        if (path == null || !new File(path).canRead()) {
            File copy = new File(activity.getCacheDir(), name);
            try {
                if (!FileIOUtils.writeFileFromIS(copy, resolver.openInputStream(uri))) {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }
            path = copy.getAbsolutePath();
        }
        return new Photo(path, name);
    }
}
