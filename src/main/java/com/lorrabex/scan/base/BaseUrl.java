package com.lorrabex.scan.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BaseUrl {
    /** The API server's address, a setting: tests point it at their loopback server. */
    public static String APP_DOMAIN = "https://api.vendor.example/";
    /** 1: APP_DOMAIN stays as set; otherwise the screens call changeNet, which picks it by the phone's network. */
    public static int APP_STATUS = 1;
    /** The API server's addresses reached over Wi-Fi and over the mobile network: settings. */
    public static String WIFI_DOMAIN = APP_DOMAIN;
    public static String MOBILE_DOMAIN = APP_DOMAIN;

    public static void changeNet(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        APP_DOMAIN = info != null && info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI_DOMAIN : MOBILE_DOMAIN;
    }
}
