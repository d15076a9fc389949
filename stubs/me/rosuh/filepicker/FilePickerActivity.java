package me.rosuh.filepicker;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import me.rosuh.filepicker.config.FilePickerManager;

/** Stand-in for AndroidFilePicker: a plain list of shared storage; a folder opens, back goes up, a file is picked. */
public class FilePickerActivity extends ListActivity {
    private final File root = Environment.getExternalStorageDirectory();
    private File dir;
    private File[] files;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        setListAdapter(adapter);
        open(root);
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        open(files[position]);
    }

    private void open(File file) {
        if (file.isDirectory()) {
            dir = file;
            // Hidden files are listed too; the library hides them unless it is configured to show
            // them.
            File[] found = file.listFiles();
            files = found == null ? new File[0] : found;
            Arrays.sort(files);
            adapter.clear();
            for (File f : files) {
                adapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
            }
        } else {
            FilePickerManager.INSTANCE.saveData(Collections.singletonList(file.getPath()));
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (dir.equals(root)) {
            super.onBackPressed();
        } else {
            open(dir.getParentFile());
        }
    }
}
