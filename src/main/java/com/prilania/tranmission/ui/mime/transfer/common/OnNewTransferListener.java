package com.prilania.tranmission.ui.mime.transfer.common;

import java.net.Socket;

/** Told of each connection that the receiver service accepts. */
public interface OnNewTransferListener {
    /**
     * This is called on the listening thread, and the socket then belongs to the listener.
     */
    void onNewTransfer(Socket socket);
}
