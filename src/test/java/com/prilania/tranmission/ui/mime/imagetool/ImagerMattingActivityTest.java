/*
 * Runs the matting screen under Robolectric against a local HTTP server, which the
 * viterbi.api.base system property points at. setUp writes the picture and sets the property
 * before any test calls open(). Tests then click through the UI: start() presses the start button
 * and pumps the main looper until the loading dialog closes. tearDown stops the server and clears
 * the property so tests don't share them.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.prilania.tranmission.R;
import com.prilania.tranmission.ui.mime.media.MediaActivityTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import matting.MattingServer;

@RunWith(RobolectricTestRunner.class)
public class ImagerMattingActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private ImagerMattingActivity activity;
    private File picture;

    @Before
    public void setUp() throws Exception {
        // Passing 0 and reading the port back from getAddress() keeps the URL on whatever port the
        // server actually bound.
        server = MattingServer.start(0);
        System.setProperty("viterbi.api.base", "http://127.0.0.1:" + server.getAddress().getPort());
        MediaActivityTest.forgetFileProviderFolders();
        picture = new File(Environment.getExternalStorageDirectory(), "picture.jpg");
        // A black 40x30 JPEG; its width of 40 is what the background test checks after picking it.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("viterbi.api.base");
    }

    private void open(File file) {
        Intent intent = new Intent().putExtra("path", file.getPath());
        activity = Robolectric.buildActivity(ImagerMattingActivity.class, intent).setup().get();
    }

    /**
     * Toasts are reset first, so a null toast afterwards means none appeared for this click. The
     * loop sleeps 20 ms and idles the main looper up to 500 times, about 10 s, so the result
     * posted back to the main thread can run. The dialog is returned so callers can assert it
     * closed rather than timed out.
     */
    private Dialog start() throws InterruptedException {
        ShadowToast.reset();
        activity.findViewById(R.id.start).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        for (int i = 0; i < 500 && loading.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loading;
    }

    @Test
    public void startShowsTheCutOut() throws Exception {
        open(picture);
        ImageView image = activity.findViewById(R.id.iv_image);
        Drawable before = image.getDrawable();
        assertFalse(start().isShowing());
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        assertNotSame(before, image.getDrawable());
    }

    @Test
    public void errorAnswerAndFailedRequestCloseTheLoading() throws Exception {
        // An empty file gets an error answer, which must still close the dialog and show the
        // failure toast.
        open(folder.newFile("empty.txt"));
        assertFalse(start().isShowing());
        assertEquals("图片处理失败", ShadowToast.getTextOfLatestToast());
        // With the server stopped, the request itself fails; the dialog still closes, and the null
        // toast proves nothing was shown.
        server.stop(0);
        assertFalse(start().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Native graphics make the picked picture really decode, so its bitmap width can be checked.
     * Of the seven strip entries, entry 3 sets a built-in background and entry 0 starts a picker
     * whose result becomes the background.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stripSetsBackgroundAndSaveKeepsIt() throws Exception {
        open(picture);
        LinearLayout strip = activity.findViewById(R.id.ll_effect_container);
        View bg = activity.findViewById(R.id.cl_bg);
        assertEquals(7, strip.getChildCount());
        strip.getChildAt(3).performClick();
        assertEquals(R.mipmap.matting_bg3, shadowOf(bg.getBackground()).getCreatedFromResId());
        strip.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(activity, "com.lxd.bdkfsjyastgfuuiytr.fileprovider", picture)));
        assertEquals(40, ((BitmapDrawable) bg.getBackground()).getBitmap().getWidth());
        ImageToolTest.assertSavesPngOf(activity, bg);
    }
}
