/*
 * Mutable static endpoints and settings for the app's server and camera hosts.
 */
package com.lorrabex.scan.base;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseUrl {
    public static String APP_DOMAIN = "https://api.vendor.example/";
    public static String THETA_URL = "http://192.168.1.1/";
    public static String FLASHAIR_URL = "http://192.168.0.1/";
    public static String WIFI_CAMERA_URL = "http://192.168.122.1:8080/";
    public static String wifiIp = "192.168.1.1";
    public static int APP_STATUS = 0;

    /**
     * Overrides APP_DOMAIN and wifiIp from net_setting preferences, keeping the current values
     * when a key is absent; the camera URLs are left as they are, and the overrides only take
     * effect for reads made after this runs.
     */
    public static void changeNet(Context context) {
        SharedPreferences sp = context.getSharedPreferences("net_setting", Context.MODE_PRIVATE);
        APP_DOMAIN = sp.getString("appDomain", APP_DOMAIN);
        wifiIp = sp.getString("wifiIp", wifiIp);
    }
}
