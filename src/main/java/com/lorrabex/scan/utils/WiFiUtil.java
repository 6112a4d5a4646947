package com.lorrabex.scan.utils;

import android.content.Context;

public class WiFiUtil {
    /** True when a network is connected. */
    public static boolean isOpenNetwork(Context context) {
        return Util.checkNetwork(context);
    }
}
