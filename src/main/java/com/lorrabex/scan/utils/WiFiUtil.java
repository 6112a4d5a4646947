package com.lorrabex.scan.utils;

import android.content.Context;

public class WiFiUtil {
    public static boolean isOpenNetwork(Context context) {
        return Util.checkNetwork(context);
    }
}
