/*
 * Supplies the Model side of WithdrawalAccountContract: getWxUserInfo resolves the AlpcerApi
 * Retrofit service from the injected repository manager and returns its Flowable unchanged, so the
 * request only starts when a presenter subscribes.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.WithdrawalAccountContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.WxUserInfoBean;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class WithdrawalAccountModel extends BaseModel implements WithdrawalAccountContract.Model {
    @Inject
    public WithdrawalAccountModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<NetResponse<WxUserInfoBean>> getWxUserInfo() {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getWxUserInfo();
    }
}
