package com.prilania.tranmission.ui.mime.transfer.common;

import com.prilania.tranmission.ui.mime.transfer.service.FileTransfer;

/** The steps of one transfer, on the sending or the receiving side; called on the task's thread. */
public interface OnTransferChangeListener {
    /**
     * Views may only be touched on the main thread, so implementations must post any UI work
     * there.
     */
    void onStartComputeMD5(FileTransfer fileTransfer);

    void onReceiveFileTransfer(FileTransfer fileTransfer);

    void onStartTransfer(FileTransfer fileTransfer);

    /** Times in seconds, speeds in KB/s, progress in percent. */
    void onProgressChanged(FileTransfer fileTransfer, long totalTime, int progress, double instantSpeed, long instantRemainingTime, double averageSpeed, long averageRemainingTime);

    void onTransferSucceed(FileTransfer fileTransfer);

    void onTransferFailed(FileTransfer fileTransfer, Exception e);
}
