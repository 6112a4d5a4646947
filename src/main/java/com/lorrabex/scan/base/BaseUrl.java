package com.lorrabex.scan.base;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseUrl {
    /** The API server's address, a setting: tests point it at their loopback server. */
    public static String APP_DOMAIN = "https://api.vendor.example/";
    /** The Theta camera's and the Wi-Fi camera's addresses on their own Wi-Fi, settings as well. */
    public static String THETA_URL = "http://192.168.1.1/";
    public static String WIFI_CAMERA_URL = "http://192.168.122.1:8080/";
    /** The point-cloud server's host on the scanner's Wi-Fi (port 8080), a setting like APP_DOMAIN. */
    public static String wifiIp = "192.168.1.1";
    /** 1 in a release build: the addresses stay as built; otherwise changeNet takes the ones saved on the phone. */
    public static int APP_STATUS = 0;

    public static void changeNet(Context context) {
        SharedPreferences sp = context.getSharedPreferences("net_setting", Context.MODE_PRIVATE);
        APP_DOMAIN = sp.getString("appDomain", APP_DOMAIN);
        wifiIp = sp.getString("wifiIp", wifiIp);
    }
}
