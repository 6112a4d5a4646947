/*
 * Implements WithdrawalApplyContract.Model with two pass-through submissions, to
 * commitWithdrawalBank and to commitWithdrawalWx. Each obtains the AlpcerApi service from the
 * injected repository manager and returns its Flowable of BaseResponse unchanged.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.WithdrawalApplyContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class WithdrawalApplyModel extends BaseModel implements WithdrawalApplyContract.Model {
    @Inject
    public WithdrawalApplyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<BaseResponse> commitWithdrawalBank(Map<String, String> money) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).commitWithdrawalBank(money);
    }

    @Override
    public Flowable<BaseResponse> commitWithdrawalWx(Map<String, String> money) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).commitWithdrawalWx(money);
    }
}
