/*
 * Declares a paged list of income records. The model fetches one page filtered by income type and
 * by start and end time strings, and the view receives that page's records with a flag saying that
 * no more pages follow.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.retrofit.response.IncomeRecBean;
import com.lorrabex.scan.retrofit.response.NetResponse;

import java.util.List;

import io.reactivex.Flowable;

public interface IncomeRecordsContract {
    interface View extends IView {
        void setIncomeRecords(List<? extends IncomeRecBean> list, boolean noMoreData);
    }

    interface Model extends IModel {
        /**
         * The wildcard return type lets an implementation return any NetResponse subtype that
         * wraps any Pagelist of IncomeRecBean subtypes.
         */
        Flowable<? extends NetResponse<? extends Pagelist<? extends IncomeRecBean>>> getIncomes(
                int incomeType, String startTime, String endTime, int pageNum, int pageSize);
    }
}
