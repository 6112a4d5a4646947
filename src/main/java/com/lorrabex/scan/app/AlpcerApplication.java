package com.lorrabex.scan.app;

import com.jess.arms.base.BaseApplication;
import com.lorrabex.scan.base.BaseUrl;

public class AlpcerApplication extends BaseApplication {
    @Override
    public String getBaseUrl() {
        return BaseUrl.APP_DOMAIN;
    }
}
