/*
 * Sends one file to the receiver at serverIp. It first computes the MD5, because write() sends it
 * in the header. It then connects on the receiver service's port, writes the header followed by
 * exactly fileSize bytes, and blocks on the receiver's single boolean verdict. Success is reported
 * only after that verdict is true and the socket has closed. Every exception, a false verdict
 * included, goes to onTransferFailed.
 */
package com.prilania.tranmission.ui.mime.transfer.service;

import com.prilania.tranmission.ui.mime.transfer.common.OnTransferChangeListener;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/** Sends one file to the receiver at serverIp: its description, then its bytes; succeeds when the receiver has it whole. */
public class FileSenderTask implements Runnable {
    private final FileTransfer fileTransfer;
    private final String serverIp;
    private final OnTransferChangeListener listener;

    public FileSenderTask(FileTransfer fileTransfer, String serverIp, OnTransferChangeListener listener) {
        this.fileTransfer = fileTransfer;
        this.serverIp = serverIp;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.onStartComputeMD5(fileTransfer);
            File file = new File(fileTransfer.getFilePath());
            fileTransfer.setMd5(FileTransfer.md5(file));
            try (Socket socket = new Socket(serverIp, FileReceiverService.PORT);
                 DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                 DataInputStream reply = new DataInputStream(socket.getInputStream());
                 InputStream in = new FileInputStream(file)) {
                // write() flushes the buffered stream so the header leaves first. copy() flushes
                // after the last byte, so the receiver can finish its loop while this side waits
                // on readBoolean.
                fileTransfer.write(out);
                listener.onStartTransfer(fileTransfer);
                fileTransfer.copy(in, out, listener);
                if (!reply.readBoolean()) {
                    throw new IOException("接收端MD5校验失败");
                }
            }
            listener.onTransferSucceed(fileTransfer);
        } catch (Exception e) {
            listener.onTransferFailed(fileTransfer, e);
        }
    }
}
