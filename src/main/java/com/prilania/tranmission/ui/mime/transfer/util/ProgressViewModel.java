package com.prilania.tranmission.ui.mime.transfer.util;

import android.content.Context;

import com.prilania.tranmission.ui.mime.transfer.service.FileReceiverTask;

import java.util.concurrent.Future;

/** One incoming transfer: its task and the Future it runs under. */
public class ProgressViewModel {
    /**
     * Both fields stay null until whoever starts the transfer assigns them.
     */
    public FileReceiverTask task;
    public Future taskFuture;

    public ProgressViewModel(Context context) {
    }
}
