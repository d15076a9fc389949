/*
 * Calls the Wi-Fi receiver directly with the application context and compares the messages it logs
 * under its tag for each state value.
 */
package com.prilania.tranmission.ui.mime.main.broadcast;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkConnectBroadCastTest {

    /**
     * Clears the log first, so only this call's messages come back, in the order they were logged.
     */
    private List<String> wifiLogs(Intent intent) {
        ShadowLog.clear();
        new NetworkConnectBroadCast().onReceive(RuntimeEnvironment.getApplication(), intent);
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WIFI状态")) out.add(item.msg);
        return out;
    }

    @Test
    public void eachWifiStateIsLoggedUnderItsName() {
        String[] names = {"WIFI_STATE_DISABLING", "WIFI_STATE_DISABLED", "WIFI_STATE_ENABLING",
                "WIFI_STATE_ENABLED", "WIFI_STATE_UNKNOWN"};
        // States 0 to 4 are the WifiManager values in the same order as names. Each one must log
        // its raw value and then its name.
        for (int state = 0; state < names.length; state++) {
            Intent intent = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_WIFI_STATE, state);
            assertEquals(List.of("wifiState:" + state, "wifiState:" + names[state]), wifiLogs(intent));
        }
    }

    @Test
    public void aBroadcastWithoutStateLogsOnlyTheRawValue() {
        // With no extra, the state reads as -1 and no named line follows the raw one.
        assertEquals(List.of("wifiState:-1"), wifiLogs(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)));
    }
}
