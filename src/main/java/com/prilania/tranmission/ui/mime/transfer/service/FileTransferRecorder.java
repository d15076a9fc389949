/*
 * Keeps one row per verified transfer in transfer.db, schema version 1. onCreate builds the
 * transfer table the first time the database opens. record() inserts name, size, MD5, sender, path
 * and the current time in milliseconds.
 */
package com.prilania.tranmission.ui.mime.transfer.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Keeps a record of each received transfer in SQLite. */
public class FileTransferRecorder extends SQLiteOpenHelper {

    public FileTransferRecorder(Context context) {
        super(context, "transfer.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transfer (id INTEGER PRIMARY KEY, name TEXT, size INTEGER, md5 TEXT, sender TEXT, path TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Values are passed as bound arguments, so quotes in file or sender names need no escaping.
     */
    void record(FileTransfer t) {
        getWritableDatabase().execSQL("INSERT INTO transfer (name, size, md5, sender, path, time) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{t.getFileName(), t.getFileSize(), t.getMd5(), t.getSenderName(), t.getFilePath(), System.currentTimeMillis()});
    }
}
