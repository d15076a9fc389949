/*
 * Opens the main screen on tab three with a fixed device brand, model and battery level, then
 * checks the phone info and where each tool tile leads. The first three tiles start their screen
 * directly. The others first ask for a picture with ACTION_GET_CONTENT, and the test answers with
 * a content URI so the resulting editor intent can be checked.
 */
package com.prilania.tranmission.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.prilania.tranmission.R;
import com.prilania.tranmission.ui.mime.conversion.UnitConversionActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerBackgroundActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerFilterActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerMattingActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerPuzzleActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerStickerActivity;
import com.prilania.tranmission.ui.mime.main.MainActivity;
import com.prilania.tranmission.ui.mime.main.activity.CalenderCalculateActivity;
import com.prilania.tranmission.ui.mime.media.MediaActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ThreeMainFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Brand, model and capacity are all set before tab three is clicked, and the page is
        // expected to show Acme X1 and 87%.
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("X1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf((BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 87);
        activity.findViewById(R.id.tab_three).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles before reading, so a start posted to the main thread is still caught.
     */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheBatteryLevelAndThePhone() {
        assertEquals("87%", ((TextView) activity.findViewById(R.id.txt_phone_power)).getText().toString());
        assertEquals("Acme X1", ((TextView) activity.findViewById(R.id.txt_phone_os)).getText().toString());
    }

    @Test
    public void eachTileOpensItsScreenWithThePickedPicture() throws Exception {
        assertEquals(UnitConversionActivity.class.getName(), tap(R.id.img_unit_conversion).getComponent().getClassName());
        assertEquals(CalenderCalculateActivity.class.getName(), tap(R.id.img_date_calculate).getComponent().getClassName());
        assertEquals(ImagerPuzzleActivity.class.getName(), tap(R.id.txt_picture_joint).getComponent().getClassName());

        // Storage permissions are granted before the picture tiles are tapped. The picked file is
        // created empty in external storage and is only ever passed along as a URI.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaActivityTest.forgetFileProviderFolders();
        File picture = new File(Environment.getExternalStorageDirectory(), "picked.png");
        new FileOutputStream(picture).close();
        int[] tiles = {R.id.txt_picture_filter, R.id.txt_portrait, R.id.txt_picture_ticket,
                R.id.txt_picture_letter, R.id.txt_picture_background};
        Class<?>[] screens = {ImagerFilterActivity.class, ImagerMattingActivity.class, ImagerStickerActivity.class,
                ImagerStickerActivity.class, ImagerBackgroundActivity.class};
        // Both sticker tiles open the same screen and differ only by the name extra; the other
        // tiles send no name.
        String[] names = {null, null, "图片贴纸", "图片文字", null};
        // Each tile must start a content request, which gets a RESULT_OK answer carrying the
        // file's provider URI; idling then lets the follow-up start happen.
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(activity, "com.lxd.bdkfsjyastgfuuiytr.fileprovider", picture)));
            shadowOf(Looper.getMainLooper()).idle();
            Intent editor = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), editor.getComponent().getClassName());
            // The editor receives a path in the app's cache directory under the picked file's
            // name, not the external storage location the URI pointed to.
            assertEquals(new File(activity.getCacheDir(), "picked.png").getAbsolutePath(), editor.getStringExtra("path"));
            assertEquals(names[i], editor.getStringExtra("name"));
        }
    }
}
