package com.prilania.tranmission.ui.mime.transfer.service;

import android.util.Log;

import com.prilania.tranmission.ui.mime.transfer.common.OnNewTransferListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;

/** Listens on PORT and hands each connection on, until its Future is cancelled: the interrupt closes the channel and frees the port. */
public class FileReceiverService implements Runnable {
    public static final int PORT = 45678;
    private final OnNewTransferListener listener;

    public FileReceiverService(OnNewTransferListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // try-with-resources closes the channel on any exit. A bind failure, such as the port
        // already being in use, ends run right after the log line.
        try (ServerSocketChannel server = ServerSocketChannel.open()) {
            server.bind(new InetSocketAddress(PORT));
            while (true) {
                // The next accept waits until the listener returns. Nothing here ever closes the
                // accepted socket.
                listener.onNewTransfer(server.accept().socket());
            }
        } catch (IOException e) {
            Log.i("FileReceiverService", "stopped: " + e);
        }
    }
}
