/*
 * End-to-end Robolectric tests of sending a file over a local-only hotspot. ReceiverActivity
 * starts the hotspot through the Hotspot shadow, shows its name, password and QR code, and listens
 * on PORT. SelectFileActivity picks a file through FilePickerActivity, takes a faked scan result,
 * and requests a network; grantNetwork answers that request with loopback as DNS server, so the
 * send reaches the receiver in the same JVM. Hotspot's static flags carry state between the shadow
 * and the tests and are reset in setUp. The tests check delivery and records, the cleanup of
 * hotspot, thread, port and network request when a screen closes, and the toasts for missing
 * input.
 */
package com.prilania.tranmission.ui.mime.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.prilania.tranmission.ui.mime.transfer.service.FileReceiverService.PORT;
import static com.prilania.tranmission.ui.mime.transfer.service.FileTransferTest.port;
import static com.prilania.tranmission.ui.mime.transfer.service.FileTransferTest.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.zxing.CameraScan;
import com.prilania.tranmission.R;
import com.prilania.tranmission.utils.QRCode;
import com.prilania.tranmission.ui.mime.transfer.service.FileTransferRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.DataInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import me.rosuh.filepicker.FilePickerActivity;

/**
 * The shadow replaces every WifiManager in this class's tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TransferScreensTest.Hotspot.class)
public class TransferScreensTest {
    /** The platform's side of a local-only hotspot. */
    @Implements(WifiManager.class)
    public static class Hotspot extends ShadowWifiManager {
        /**
         * These are static because the tests read and set them without holding the shadow
         * instance.
         */
        static boolean stopped;
        /**
         * Milliseconds before onStarted is delivered; 0 delivers it on the next run of the
         * handler.
         */
        static long delay;
        /**
         * The shadowed WifiManager is needed to create its inner LocalOnlyHotspotReservation.
         */
        @RealObject WifiManager real;

        @Implementation
        protected void startLocalOnlyHotspot(WifiManager.LocalOnlyHotspotCallback callback, Handler handler) {
            // The SSID and passphrase must match the S and P fields of SCANNED, which the
            // receiver's QR code is compared against.
            SoftApConfiguration config = new SoftApConfiguration.Builder().setSsid("Share_48")
                    .setPassphrase("pass1234", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build();
            // The callback is posted to the caller's handler, so it runs on that handler's looper
            // after delay ms, even if the screen has closed by then.
            handler.postDelayed(() -> callback.onStarted(real.new LocalOnlyHotspotReservation(config)), delay);
        }

        @Implementation
        protected void stopLocalOnlyHotspot() {
            // Only a flag is recorded, and nothing is called through.
            stopped = true;
        }
    }

    /**
     * A Wi-Fi QR payload with T, S and P fields for type, SSID and password.
     */
    private static final String SCANNED = "WIFI:T:WPA;S:Share_48;P:pass1234;;";
    private ActivityController<SelectFileActivity> senderController;
    private SelectFileActivity sender;

    @Before
    public void setUp() throws Exception {
        // The statics outlive each test within the JVM, so they are cleared here.
        Hotspot.stopped = false;
        Hotspot.delay = 0;
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the manifest requests is granted, so permission requests find nothing
        // missing and answer without a dialog.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        senderController = Robolectric.buildActivity(SelectFileActivity.class).setup();
        sender = senderController.get();
    }

    private static boolean hotspotThreadAlive() {
        // This matches threads whose class name ends in ReceiverActivity$HandlerThread, so only a
        // nested subclass of that name counts.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getName().endsWith("ReceiverActivity$HandlerThread"));
    }

    /** Picks the file in the file picker and scans the receiver's code. */
    private void pickAndScan(String name, byte[] bytes) throws Exception {
        Files.write(new File(Environment.getExternalStorageDirectory(), name).toPath(), bytes);
        // The returned intent is the one the sender started for the picker, or null if it started
        // none.
        Intent pick = click(R.id.constrain_files);
        // The picker is built from the sender's intent so its options apply, and its first row is
        // clicked; the test relies on that row being the file just written.
        Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get().getListView().performItemClick(null, 0, 0);
        // The result carries no data, yet the next line requires tv_file to show the name.
        shadowOf(sender).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals(name, text(sender, R.id.tv_file));
        Intent scan = click(R.id.linear_send);
        shadowOf(sender).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, SCANNED));
    }

    /** The system grants the requested network, with this machine as the hotspot's DNS server. */
    private ShadowConnectivityManager grantNetwork() {
        // These are the sender's ConnectivityManager shadow and the network it grants.
        var cm = shadowOf(sender.getSystemService(ConnectivityManager.class));
        var network = ShadowNetwork.newInstance(5);
        LinkProperties link = new LinkProperties();
        // With loopback as DNS server, a sender that connects to that address reaches sockets in
        // this JVM.
        link.addDnsServer(InetAddress.getLoopbackAddress());
        cm.setLinkProperties(network, link);
        // Only the first registered callback is answered, and iterator().next() throws
        // NoSuchElementException if the sender registered none.
        cm.getNetworkCallbacks().iterator().next().onAvailable(network);
        return cm;
    }

    private Intent click(int id) {
        sender.findViewById(id).performClick();
        return shadowOf(sender).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean dialogSays(String title) {
        // Dialogs without a tv_title view give null here and are skipped.
        return ShadowDialog.getShownDialogs().stream().map(d -> (TextView) d.findViewById(R.id.tv_title))
                .anyMatch(t -> t != null && title.equals(t.getText().toString()));
    }

    @Test
    public void aPickedFileGoesToTheScannedHotspotAndArrives() throws Exception {
        var controller = Robolectric.buildActivity(ReceiverActivity.class).setup();
        var receiver = controller.get();
        // The receiver must be accepting connections on PORT before anything is sent.
        until(() -> port(true));
        assertEquals("热点名称: Share_48", text(receiver, R.id.txt_hot_spot_name));
        assertEquals("热点密码: pass1234", text(receiver, R.id.txt_hot_spot_ps));
        // sameAs compares the two bitmaps pixel by pixel, so the code must be built from the same
        // text at the same 500 size.
        assertTrue(QRCode.createQRCode(SCANNED, 500).sameAs(((BitmapDrawable) ((ImageView) receiver.findViewById(R.id.img_qr)).getDrawable()).getBitmap()));

        // 150 000 zero bytes, so a partial write shows up as a length or content mismatch.
        byte[] bytes = new byte[150_000];
        pickAndScan("song.mp3", bytes);
        grantNetwork();

        // Both titles must appear: the receiver's and the sender's.
        until(() -> dialogSays("接收成功") && dialogSays("发送完成"));
        File received = new File(receiver.getExternalFilesDir("receive"), "song.mp3");
        assertArrayEquals(bytes, Files.readAllBytes(received.toPath()));
        assertEquals("文件路径-->" + received, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(received.getPath()));
        // stringForQuery reads the first row's name and throws if the table is empty.
        assertEquals("song.mp3", DatabaseUtils.stringForQuery(new FileTransferRecorder(receiver).getReadableDatabase(), "SELECT name FROM transfer", null));
        // The receiver's thread stays alive while its screen is open; destroy must stop the
        // hotspot, free PORT and end that thread.
        assertTrue(hotspotThreadAlive());
        controller.destroy();
        assertTrue(Hotspot.stopped);
        until(() -> port(false) && !hotspotThreadAlive());
    }

    @Test
    public void aHotspotThatStartsAfterTheScreenClosedIsClosedAtOnce() {
        // onStarted arrives 1000 ms after the request, by which time the screen has already been
        // destroyed.
        Hotspot.delay = 1000;
        Robolectric.buildActivity(ReceiverActivity.class).setup().destroy();
        // The main looper clock moves one second, so a callback delayed by that much on the main
        // looper runs now.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(Hotspot.stopped);
        assertFalse(hotspotThreadAlive());
    }

    @Test
    public void leavingBeforeTheNetworkComesDropsTheRequest() throws Exception {
        pickAndScan("a.txt", new byte[]{1});
        var cm = shadowOf(sender.getSystemService(ConnectivityManager.class));
        senderController.destroy();
        // Destroying before grantNetwork must unregister the pending network callback.
        assertTrue(cm.getNetworkCallbacks().isEmpty());
    }

    @Test
    public void leavingWhileSendingDropsTheNetworkRequestAndShowsNoDialog() throws Exception {
        pickAndScan("a.txt", new byte[]{1, 2, 3});
        // A second send with the same scan is made, and the check below requires it to leave only
        // one network request registered.
        shadowOf(sender).receiveResult(click(R.id.linear_send), Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, SCANNED));
        // The test takes PORT itself and plays the receiver, so it can read the raw stream.
        try (ServerSocket server = new ServerSocket(PORT)) {
            var cm = grantNetwork();
            assertEquals(1, cm.getNetworkCallbacks().size());
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // The order the test expects from the sender is a string, the body length as a
                // long, two more strings, and then exactly that many bytes.
                in.readUTF();
                byte[] bytes = new byte[(int) in.readLong()];
                in.readUTF();
                in.readUTF();
                in.readFully(bytes);
                // The whole body is read before the screen closes, so leaving happens at the end
                // of the send.
                senderController.destroy();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // No dialog titled with the sending text may have been shown.
            assertFalse(dialogSays("正在发送"));
            assertTrue(cm.getNetworkCallbacks().isEmpty());
        }
    }

    @Test
    public void sendingWithoutAFileOrWifiToasts() {
        // No file has been picked yet.
        click(R.id.linear_send);
        assertEquals("请先选择要发送的文件", ShadowToast.getTextOfLatestToast());
        sender.getSystemService(WifiManager.class).setWifiEnabled(false);
        // There is still no file, yet the Wi-Fi toast must show, so the Wi-Fi check comes before
        // the file check.
        click(R.id.linear_send);
        assertEquals("请先打开WLAN", ShadowToast.getTextOfLatestToast());
    }
}
