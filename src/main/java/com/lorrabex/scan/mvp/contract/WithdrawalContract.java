/*
 * Declares the withdrawal summary screen: the model fetches statistics without arguments, and the
 * view receives the WithdrawalStatisticBean.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.WithdrawalStatisticBean;

import io.reactivex.Flowable;

public interface WithdrawalContract {
    interface View extends IView {
        void getWithdrawalStatisticRet(WithdrawalStatisticBean withdrawalStatisticBean);
    }

    interface Model extends IModel {
        Flowable<NetResponse<WithdrawalStatisticBean>> getWithdrawalStatistic();
    }
}
