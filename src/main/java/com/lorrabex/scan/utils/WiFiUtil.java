package com.lorrabex.scan.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WiFiUtil {
    public static boolean isOpenNetwork(Context context) {
        return Util.checkNetwork(context);
    }

    public static String thetaState(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        boolean theta = info != null && info.getSSID() != null && info.getSSID().replace("\"", "").startsWith("THETA");
        return theta ? "Theta已连接" : "Theta未连接";
    }
}
