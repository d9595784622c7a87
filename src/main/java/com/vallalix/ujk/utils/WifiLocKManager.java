package com.vallalix.ujk.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Keeps Wi-Fi on while the treatment screen is in the background, so the treatment logs can still
 * be uploaded.
 */
public class WifiLocKManager {

    private WifiManager.WifiLock wifiLock;

    public WifiLocKManager(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "WifiLocKManager");
            wifiLock.setReferenceCounted(false);
        }
    }

    public void acquireWifiLock() {
        if (wifiLock != null && !wifiLock.isHeld()) {
            wifiLock.acquire();
        }
    }

    public void releaseWifiLock() {
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }
}
