/*
 * Declares a paged list of withdrawal records: the model fetches one page by number and size, and
 * the view gets that page's records plus a flag saying that no further pages exist.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.WithdrawalRecordBean;

import java.util.List;

import io.reactivex.Flowable;

public interface WithdrawalRecordsContract {
    interface View extends IView {
        void setWithdrawalRecords(List<WithdrawalRecordBean> list, boolean noMoreData);
    }

    interface Model extends IModel {
        Flowable<NetResponse<Pagelist<WithdrawalRecordBean>>> getWithdrawalRecords(int pageNum, int pageSize);
    }
}
