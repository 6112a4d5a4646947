/* Replacement for MVPArms (com.jess.arms, 2.1 API): Retrofit services on the app's current base URL. */
package com.jess.arms.integration;

import com.google.gson.Gson;
import com.jess.arms.base.BaseApplication;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final BaseApplication mApplication;
    private final OkHttpClient mClient;
    private final Gson mGson;

    public RepositoryManager(BaseApplication application, OkHttpClient client, Gson gson) {
        mApplication = application;
        mClient = client;
        mGson = gson;
    }

    @Override
    public <T> T obtainRetrofitService(Class<T> service) {
        // Builds a new Retrofit and service on every call, on the current base URL; MVPArms caches
        // each service once it is created.
        return new Retrofit.Builder()
                .baseUrl(mApplication.getBaseUrl())
                .client(mClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .build()
                .create(service);
    }
}
