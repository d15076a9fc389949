/*
 * Receives one file over an accepted socket on its own thread. It reads the sender's description,
 * passes it to the listener, and then blocks until resume() is called. After that it writes the
 * bytes into the app's external receive folder and computes the MD5 of the written file. It sends
 * a single boolean verdict back on the same socket, and only a match leads to a row in the
 * recorder. Every exception, a mismatch included, ends in onTransferFailed, and the
 * try-with-resources closes the socket in all cases.
 */
package com.prilania.tranmission.ui.mime.transfer.service;

import com.prilania.tranmission.common.App;
import com.prilania.tranmission.ui.mime.transfer.common.OnTransferChangeListener;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

/** Receives one file from a sender's socket into the app's receive folder, after resume(); checks its MD5 and records it. */
public class FileReceiverTask implements Runnable {
    private final Socket socket;
    private final OnTransferChangeListener listener;
    private final FileTransferRecorder recorder;
    /**
     * A count of one that holds run() between announcing the transfer and writing it. A resume()
     * that comes before run() reaches the wait lets it pass straight through, and calling resume()
     * again has no further effect.
     */
    private final CountDownLatch resumed = new CountDownLatch(1);
    /**
     * Stays null until the description has been read, so a failure while reading reports a null
     * transfer to the listener.
     */
    private FileTransfer fileTransfer;

    public FileReceiverTask(Socket socket, OnTransferChangeListener listener, FileTransferRecorder recorder) {
        this.socket = socket;
        this.listener = listener;
        this.recorder = recorder;
    }

    public void resume() {
        resumed.countDown();
    }

    @Override
    public void run() {
        try (Socket s = socket;
             DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
             DataOutputStream reply = new DataOutputStream(s.getOutputStream())) {
            fileTransfer = FileTransfer.read(in);
            listener.onReceiveFileTransfer(fileTransfer);
            // An interrupt here throws InterruptedException, which the catch below turns into a
            // failure callback.
            resumed.await();
            // Only the name is kept, so the file stays inside the receive folder.
            File file = new File(App.getInstance().getExternalFilesDir("receive"), new File(fileTransfer.getFileName()).getName());
            fileTransfer.setFilePath(file.getPath());
            listener.onStartTransfer(fileTransfer);
            try (OutputStream out = new FileOutputStream(file)) {
                fileTransfer.copy(in, out, listener);
            }
            listener.onStartComputeMD5(fileTransfer);
            boolean whole = fileTransfer.getMd5().equals(FileTransfer.md5(file));
            // The verdict is written before any throw, so the sender's readBoolean gets an answer
            // and reports the mismatch itself instead of hitting end of stream.
            reply.writeBoolean(whole);
            if (!whole) {
                throw new IOException("MD5校验失败");
            }
            recorder.record(fileTransfer);
            listener.onTransferSucceed(fileTransfer);
        } catch (Exception e) {
            listener.onTransferFailed(fileTransfer, e);
        }
    }
}
