/*
 * FileTransferTest holds shared helpers, used by other tests, for waiting on a condition while the
 * main looper runs and for probing PORT. Its test feeds FileReceiverTask a header and a body over
 * a local socket pair. The body is either cut short or has a mismatching md5, and the test checks
 * that failure is reported and nothing is recorded.
 */
package com.prilania.tranmission.ui.mime.transfer.service;

import static com.prilania.tranmission.ui.mime.transfer.service.FileReceiverService.PORT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.os.Looper;

import com.prilania.tranmission.ui.mime.transfer.common.OnTransferChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {
    private FileReceiverTask task;

    /** Waits, bounded, while the main looper runs. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before any waiting, so a true one returns at once.
        boolean ok = done.getAsBoolean();
        // This runs at most 1000 rounds of idling and a 10 ms sleep, about 10 s, re-checking after
        // each; the assertTrue below fails the test on timeout.
        for (int i = 0; i < 1000 && !ok; i++, ok = done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ok);
    }

    /** Whether the port takes a connection (live) or a new listener (free). */
    public static boolean port(boolean live) {
        // live connects and succeeds only if something listens on PORT; free binds and succeeds
        // only if nothing holds it. Either socket closes at once, and Closeable lets both share
        // one try.
        try (Closeable c = live ? new Socket("127.0.0.1", PORT) : new ServerSocket(PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Logs the callbacks' names; resumes the receiving task at once. */
    private OnTransferChangeListener log(List<String> names) {
        // A dynamic proxy implements every listener method without listing them.
        return (OnTransferChangeListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{OnTransferChangeListener.class}, (p, m, a) -> {
            // Repeated calls in a row are logged once, so many progress calls give a single name.
            if (names.isEmpty() || !names.get(names.size() - 1).equals(m.getName())) names.add(m.getName());
            // This resumes the task from inside its own callback so run() can go on without anyone
            // answering.
            if (m.getName().equals("onReceiveFileTransfer")) task.resume();
            // null is a valid return for void methods only.
            return null;
        });
    }

    @Test
    public void aDroppedConnectionOrAWrongMd5Fails() throws Exception {
        FileTransferRecorder recorder = new FileTransferRecorder(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), new byte[1000]);
        FileTransfer transfer = new FileTransfer(file);
        transfer.setSenderName("小明");
        // The md5 is set by hand, and the 1000-length case relies on it not matching the file's
        // bytes.
        transfer.setMd5("0123456789abcdef0123456789abcdef");
        // 100 bytes stop short of the 1000-byte file, as a dropped connection would; 1000 sends it
        // whole, so that failure can come only from the md5.
        for (int length : new int[]{100, 1000}) {
            List<String> received = new ArrayList<>();
            // Port 0 picks a free port, so PORT is untouched. The client connects before accept,
            // and the backlog holds the connection.
            try (ServerSocket server = new ServerSocket(0); Socket s = new Socket("127.0.0.1", server.getLocalPort())) {
                transfer.write(new DataOutputStream(s.getOutputStream()));
                s.getOutputStream().write(new byte[length]);
                // Shutting down output gives the reader end-of-stream after the body instead of
                // blocking for more.
                s.shutdownOutput();
                task = new FileReceiverTask(server.accept(), log(received), recorder);
                // run() executes synchronously on the test thread, reading what was already
                // buffered.
                task.run();
            }
            assertEquals("onTransferFailed", received.get(received.size() - 1));
        }
        // Neither failed transfer may leave a row in the transfer table.
        assertEquals(0, DatabaseUtils.queryNumEntries(recorder.getReadableDatabase(), "transfer"));
    }
}
