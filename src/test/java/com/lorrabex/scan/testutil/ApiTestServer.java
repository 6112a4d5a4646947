/*
 * A JUnit rule that starts the API stub before each test and points BaseUrl.APP_DOMAIN at it. When
 * built with true, it also logs in the first fixture user and stores that profile. after() stops
 * the stub.
 */
package com.lorrabex.scan.testutil;

import com.jess.arms.base.App;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.stub.ApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

public final class ApiTestServer extends ExternalResource {
    private final boolean mLoggedIn;
    private ApiServer mServer;

    public ApiTestServer(boolean loggedIn) {
        mLoggedIn = loggedIn;
    }

    @Override
    protected void before() throws IOException {
        mServer = ApiServer.start();
        BaseUrl.APP_DOMAIN = mServer.url();
        if (mLoggedIn) {
            api().login("13800000001", "secret1").blockingFirst();
            // blockingFirst waits for the login to finish, so the profile request always follows
            // it.
            AlpcerLoginManager.getInstance().setPersonalInfo(api().getProfile().blockingFirst().getData());
        }
    }

    @Override
    protected void after() {
        mServer.stop();
    }

    /**
     * Returns the app's own Retrofit service from the application's AppComponent, so tests reach
     * the stub through the client the app uses. The application must implement App.
     */
    public static AlpcerApi api() {
        return ((App) RuntimeEnvironment.getApplication()).getAppComponent().repositoryManager()
                .obtainRetrofitService(AlpcerApi.class);
    }
}
