/*
 * Hosts the home fragment in a bare AppCompatActivity with registered file-system stats. It checks
 * the storage label and bar, and where the send and receive tiles lead depending on location and
 * permission state.
 */
package com.prilania.tranmission.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilania.tranmission.R;
import com.prilania.tranmission.ui.mime.transfer.ReceiverActivity;
import com.prilania.tranmission.ui.mime.transfer.SelectFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OneMainFragmentTest {
    private AppCompatActivity activity;
    private View view;

    /**
     * Returns the started class name, or the action for intents without a component, such as the
     * settings screen or the permission request.
     */
    private String open(int id) {
        view.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void showsTheFreeStorageAndLeadsToSendingAndReceiving() throws Exception {
        // 1000 blocks with 257 available: the label shows 25%, with the fraction dropped, and
        // after 500 ms of idling the bar is 25.7% of the background width. The 300 free blocks
        // enter neither value.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 257);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OneMainFragment fragment = OneMainFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        view = fragment.requireView();
        assertEquals("25%", ((TextView) view.findViewById(R.id.txt_left_memory)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals((int) (view.findViewById(R.id.view_bg).getWidth() * 0.257), view.findViewById(R.id.view_gradiant).getLayoutParams().width);

        assertEquals(SelectFileActivity.class.getName(), open(R.id.constrain_send));
        // With location off, receiving opens the location settings; with it on, permissions are
        // requested instead.
        ShadowLocationManager location = shadowOf(activity.getSystemService(LocationManager.class));
        location.setLocationEnabled(false);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, open(R.id.constrain_receive));
        location.setLocationEnabled(true);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, open(R.id.constrain_receive));
        // Empty result arrays grant nothing, so no screen opens. Once every permission in the
        // manifest is granted, the same tile opens the receiver.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Application app = activity.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertEquals(ReceiverActivity.class.getName(), open(R.id.constrain_receive));
    }
}
