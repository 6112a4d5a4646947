/*
 * Activity-scoped model behind login. It authenticates with a phone number and password and also
 * offers the profile and update-information requests. All three calls go through AlpcerApi.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.greendao.entity.FactoryUser;
import com.lorrabex.scan.mvp.contract.LoginContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.ProfileBean;
import com.lorrabex.scan.retrofit.response.UpdateInfoBean;

import javax.inject.Inject;

import io.reactivex.Flowable;

@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {
    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The phone number and password go to the API unchanged. The response wraps a FactoryUser, the
     * entity type from the greendao entity package.
     */
    @Override
    public Flowable<NetResponse<FactoryUser>> login(String phone, String password) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).login(phone, password);
    }

    @Override
    public Flowable<NetResponse<ProfileBean>> getProfile() {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getProfile();
    }

    /**
     * getProfile and getUpdateInfo take no arguments, and each call gets the Retrofit service
     * afresh from the repository manager.
     */
    @Override
    public Flowable<NetResponse<UpdateInfoBean>> getUpdateInfo() {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getUpdateInfo();
    }
}
