package com.prilania.tranmission.ui.mime.transfer.util;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/** Wi-Fi helpers for joining the receiver's hotspot. */
public class WifiLManager {

    /** Splits "WIFI:T:WPA;S:ssid;P:key;;" into {ssid, key}. */
    public static String[] getSSidAndShareKey(String text) {
        // Needs ";S:", then ";P:", then ";;"; e.g. "WIFI:T:WPA;S:home;P:abc;;" gives {"home",
        // "abc"}.
        int s = text.indexOf(";S:"), p = text.lastIndexOf(";P:");
        return new String[]{text.substring(s + 3, p), text.substring(p + 3, text.lastIndexOf(";;"))};
    }

    public static WifiConfiguration createWifiConfig(String ssid, String key) {
        WifiConfiguration config = new WifiConfiguration();
        // The quotes mark an ASCII SSID and passphrase rather than hex.
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + key + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        return config;
    }

    /** Turns Wi-Fi on; where the app may not (Android 10 and later), opens the Wi-Fi settings. */
    public static void openWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.setWifiEnabled(true)) {
            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
