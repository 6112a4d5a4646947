/*
 * Fetches the income statistic for one date string from AlpcerApi. The date is passed through
 * unchanged, so its format must be whatever the endpoint expects. The request runs only when the
 * returned Flowable is subscribed.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.IncomesContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.IncomeStatisticBean;
import com.lorrabex.scan.retrofit.response.NetResponse;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class IncomesModel extends BaseModel implements IncomesContract.Model {
    @Inject
    public IncomesModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<NetResponse<IncomeStatisticBean>> getIncomeStatistic(String date) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getIncomeStatistic(date);
    }
}
