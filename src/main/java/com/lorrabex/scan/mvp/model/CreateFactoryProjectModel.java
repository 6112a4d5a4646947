/*
 * Implements CreateFactoryProjectContract.Model by delegation. The server call goes through the
 * AlpcerApi Retrofit service from the repository manager, and the local save goes through a
 * FactoryProjectDb. Neither method keeps state between calls.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.mvp.contract.CreateFactoryProjectContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.retrofit.response.NetResponse;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class CreateFactoryProjectModel extends BaseModel implements CreateFactoryProjectContract.Model {
    @Inject
    public CreateFactoryProjectModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<NetResponse<FactoryProjectInteractor>> createFactoryProject(FactoryProjectInteractor project) {
        // Returns a cold Flowable: no request is sent until a caller subscribes.
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).createFactoryProject(project);
    }

    @Override
    public void saveProject(long userId, FactoryProjectInteractor project) {
        // A new FactoryProjectDb is created on every call, and the save runs synchronously on the
        // caller's thread.
        new FactoryProjectDb().saveProject(userId, project);
    }
}
