/*
 * Checks the main screen's bottom tabs and its Wi-Fi receiver under Robolectric. Tests click tab
 * views and call shown(), which idles the main looper and then lists the visible fragments. The
 * controller from setUp is reused to recreate or tear down the same activity.
 */
package com.prilania.tranmission.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.prilania.tranmission.R;
import com.prilania.tranmission.ui.mime.main.fra.MyMainFragment;
import com.prilania.tranmission.ui.mime.main.fra.OneMainFragment;
import com.prilania.tranmission.ui.mime.main.fra.ThreeMainFragment;
import com.prilania.tranmission.ui.mime.main.fra.TwoMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Idling first lets pending fragment transactions run, so the list reflects the last click
     * rather than the page before it.
     */
    private List<Fragment> shown() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown.add(fragment);
            }
        }
        return shown;
    }

    @Test
    public void startsOnHomeAndEachTabShowsItsFragment() {
        assertEquals(OneMainFragment.class, shown().get(0).getClass());
        // Tab two comes first and tab one last, so the loop also checks the return to the home
        // page. Each click must leave exactly one visible fragment and mark its own tab selected.
        int[] tabs = {R.id.tab_two, R.id.tab_three, R.id.tab_my, R.id.tab_one};
        Class<?>[] fragments = {TwoMainFragment.class, ThreeMainFragment.class, MyMainFragment.class, OneMainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            List<Fragment> shown = shown();
            assertEquals(1, shown.size());
            assertEquals(fragments[i], shown.get(0).getClass());
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void afterARotationOnePageShowsAndTheTabsSwitch() {
        activity.findViewById(R.id.tab_three).performClick();
        shown();
        // recreate() yields a new instance, so activity is replaced. The home page is expected
        // first even though tab three was chosen before the rotation.
        activity = controller.recreate().get();
        assertEquals(OneMainFragment.class, shown().get(0).getClass());
        activity.findViewById(R.id.tab_my).performClick();
        List<Fragment> shown = shown();
        assertEquals(1, shown.size());
        assertEquals(MyMainFragment.class, shown.get(0).getClass());
    }

    /**
     * Clears the log, sends a state-changed broadcast carrying the enabled state, and idles so a
     * registered receiver runs. Returns true when anything was logged under the receiver's tag.
     */
    private boolean wifiStateLogged() {
        ShadowLog.clear();
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        return !ShadowLog.getLogsForTag("WIFI状态").isEmpty();
    }

    @Test
    public void wifiBroadcastsReachTheReceiverOnlyWhileTheMainScreenLives() {
        assertTrue(wifiStateLogged());
        // Pause, stop and destroy run in the normal teardown order; after them the same broadcast
        // must log nothing.
        controller.pause().stop().destroy();
        assertEquals(false, wifiStateLogged());
    }
}
