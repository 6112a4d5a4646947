/*
 * Application subclass that keeps a static handle to itself, set in onCreate, and gives APP_DOMAIN
 * as its base URL.
 */
package com.lorrabex.scan.app;

import com.jess.arms.base.BaseApplication;
import com.lorrabex.scan.base.BaseUrl;

public class AlpcerApplication extends BaseApplication {
    private static AlpcerApplication sInstance;

    public static AlpcerApplication getInstance() {
        // Returns null until onCreate has run.
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    @Override
    public String getBaseUrl() {
        return BaseUrl.APP_DOMAIN;
    }
}
