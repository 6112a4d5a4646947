package com.lorrabex.scan.base;

public class BaseUrl {
    /** The API server's address, a setting: tests point it at their loopback server. */
    public static String APP_DOMAIN = "https://api.vendor.example/";
}
