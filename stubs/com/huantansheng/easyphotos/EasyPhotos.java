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

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for EasyPhotos: picks pictures, or only videos, up to the count, through Android's own
 * picker, and hands back their files' paths and names. A picked item that has no file of its own
 * is copied into the app's cache first.
 */
public class EasyPhotos {
    private static final AtomicInteger requests = new AtomicInteger();
    private final ComponentActivity activity;
    private int count = 1;
    private String mimeType = "image/*";

    private EasyPhotos(Context activity) {
        this.activity = (ComponentActivity) activity;
    }

    public static EasyPhotos createAlbum(Context activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new EasyPhotos(activity);
    }

    public EasyPhotos setCount(int count) {
        this.count = count;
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
        String key = "easyphotos" + requests.incrementAndGet();
        if (count > 1) {
            ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(key, new ActivityResultContracts.GetMultipleContents(), uris -> {
                launcher[0].unregister();
                deliver(uris.subList(0, Math.min(count, uris.size())), callback);
            });
            launcher[0].launch(mimeType);
        } else {
            ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(key, new ActivityResultContracts.GetContent(), uri -> {
                launcher[0].unregister();
                deliver(uri == null ? Collections.emptyList() : Collections.singletonList(uri), callback);
            });
            launcher[0].launch(mimeType);
        }
    }

    private void deliver(List<Uri> uris, SelectCallback callback) {
        ArrayList<Photo> photos = new ArrayList<>();
        for (Uri uri : uris) {
            try {
                photos.add(toPhoto(uri));
            } catch (IOException ignored) {
                // an item that can't be read is left out
            }
        }
        if (photos.isEmpty()) {
            callback.onCancel();
        } else {
            callback.onResult(photos, false);
        }
    }

    private Photo toPhoto(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return new Photo(file.getAbsolutePath(), file.getName());
        }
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
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                in.transferTo(out);
            }
            path = copy.getAbsolutePath();
        }
        return new Photo(path, name);
    }
}
