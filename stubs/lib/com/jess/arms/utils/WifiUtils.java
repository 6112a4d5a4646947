/* Replacement for com.jess.arms.utils.WifiUtils, the app's own Wi-Fi helper (not in MVPArms' published API):
   whether the phone is on a device's Wi-Fi (Theta, FlashAir card, Wi-Fi camera), and switching Wi-Fi. */
package com.jess.arms.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;

public final class WifiUtils {
    private static final String[] DEVICE_SSIDS = {"THETA", "FLASHAIR", "DIRECT-"};

    private WifiUtils() {
    }

    public static boolean isSpecialWifi(Context context) {
        WifiInfo info = wifi(context).getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "").toUpperCase(Locale.ROOT);
        for (String prefix : DEVICE_SSIDS) {
            if (ssid.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean toggleWiFi(Context context, boolean enable) {
        return wifi(context).setWifiEnabled(enable);
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
