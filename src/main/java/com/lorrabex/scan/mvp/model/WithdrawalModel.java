/*
 * Implements WithdrawalContract.Model: getWithdrawalStatistic obtains the AlpcerApi Retrofit
 * service from the injected repository manager and returns its Flowable of NetResponse wrapping
 * WithdrawalStatisticBean, with no caching, retry or thread switching of its own.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.WithdrawalContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.WithdrawalStatisticBean;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class WithdrawalModel extends BaseModel implements WithdrawalContract.Model {
    @Inject
    public WithdrawalModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<NetResponse<WithdrawalStatisticBean>> getWithdrawalStatistic() {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getWithdrawalStatistic();
    }
}
