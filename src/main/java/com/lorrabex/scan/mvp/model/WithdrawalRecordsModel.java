/*
 * Implements WithdrawalRecordsContract.Model by fetching one page of WithdrawalRecordBean entries
 * through AlpcerApi, returned as a Flowable of NetResponse wrapping a Pagelist.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.WithdrawalRecordsContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.WithdrawalRecordBean;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class WithdrawalRecordsModel extends BaseModel implements WithdrawalRecordsContract.Model {
    @Inject
    public WithdrawalRecordsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<NetResponse<Pagelist<WithdrawalRecordBean>>> getWithdrawalRecords(int pageNum, int pageSize) {
        // The first two arguments of getWithdrawalRecords are always null, so only the caller's
        // page number and page size reach the request.
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getWithdrawalRecords(null, null, pageNum, pageSize);
    }
}
