package com.lorrabex.scan.testutil;

import com.jess.arms.base.App;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.stub.ApiServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

public final class ApiTestServer {
    private ApiTestServer() {
    }

    public static ApiServer start() throws IOException {
        ApiServer server = ApiServer.start();
        BaseUrl.APP_DOMAIN = server.url();
        return server;
    }

    public static AlpcerApi api() {
        return ((App) RuntimeEnvironment.getApplication()).getAppComponent().repositoryManager()
                .obtainRetrofitService(AlpcerApi.class);
    }

    public static ApiServer startLoggedIn() throws IOException {
        ApiServer server = start();
        api().login("13800000001", "secret1").blockingFirst();
        AlpcerLoginManager.getInstance().setPersonalInfo(api().getProfile().blockingFirst().getData());
        return server;
    }
}
