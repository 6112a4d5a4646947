package com.lorrabex.scan.base;

public class BaseUrl {
    /** The API server's address, a setting: tests point it at their loopback server. */
    public static String APP_DOMAIN = "https://api.vendor.example/";
    /** The Theta camera's and the Wi-Fi camera's addresses on their own Wi-Fi, settings as well. */
    public static String THETA_URL = "http://192.168.1.1/";
    public static String WIFI_CAMERA_URL = "http://192.168.122.1:8080/";
}
