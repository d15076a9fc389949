package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.FilePickerActivity;

/** Stand-in for AndroidFilePicker: opens FilePickerActivity for a result and keeps the picked paths. */
public final class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();
    private Activity activity;
    private List<String> data = new ArrayList<>();

    public FilePickerManager from(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Does nothing: this picker always returns one file, while the library's call switches to
     * single selection.
     */
    public FilePickerManager enableSingleChoice() {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
        activity = null;
    }

    public List<String> obtainData() {
        return data;
    }

    public void saveData(List<String> paths) {
        data = paths;
    }
}
