package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class UpdateInfoBean implements Serializable {
    private int versionCode;
    private String versionName;
    private String apkUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
