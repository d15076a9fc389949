/*
 * Logs Wi‑Fi broadcasts that reach this receiver. For a Wi‑Fi state change it logs the raw state
 * number and then the name of the matching WifiManager constant. For a network state change it
 * logs one fixed line. Nothing is stored or passed on, so each broadcast is handled on its own.
 */
package com.prilania.tranmission.ui.mime.main.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;

public class NetworkConnectBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // A missing extra yields -1, which matches no case below, so only the raw number is
            // logged.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
            Log.i("WIFI状态", "wifiState:" + wifiState);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    Log.i("WIFI状态", "wifiState:WIFI_STATE_DISABLED");
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    Log.i("WIFI状态", "wifiState:WIFI_STATE_DISABLING");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    Log.i("WIFI状态", "wifiState:WIFI_STATE_ENABLED");
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    Log.i("WIFI状态", "wifiState:WIFI_STATE_ENABLING");
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    Log.i("WIFI状态", "wifiState:WIFI_STATE_UNKNOWN");
                    break;

            }


        }
        //当前的网络连接信息改变时
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            Log.i("TAG", "onReceive: -->Configuration");

        }


    }

    /**
     * Builds one "\nkey:..., value:..." line per bundle key, reading the Wi‑Fi state key with
     * getInt and every other key with get plus string conversion; an empty bundle gives an empty
     * string.
     */
    private String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {

            if (key.equals(WifiManager.EXTRA_WIFI_STATE)) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
            }
        }

        return sb.toString();
    }


}
