/*
 * Declares the incomes summary screen: the model fetches statistics for a date string, and the
 * view has callbacks for both the statistic and the cumulation results. The model declares only
 * the statistic request.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.retrofit.response.IncomeCumulationBean;
import com.lorrabex.scan.retrofit.response.IncomeStatisticBean;
import com.lorrabex.scan.retrofit.response.NetResponse;

import io.reactivex.Flowable;

public interface IncomesContract {
    interface View extends IView {
        void getIncomeStatisticRet(IncomeStatisticBean response);

        void getIncomeCumulationRet(IncomeCumulationBean response);
    }

    interface Model extends IModel {
        Flowable<NetResponse<IncomeStatisticBean>> getIncomeStatistic(String date);
    }
}
