/*
 * Declares withdrawal submission: the model sends the same kind of string map through either
 * commitWithdrawalBank or commitWithdrawalWx, and the view gets a callback with no data.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.retrofit.response.BaseResponse;

import java.util.Map;

import io.reactivex.Flowable;

public interface WithdrawalApplyContract {
    interface View extends IView {
        void commitWithdrawalRet();
    }

    interface Model extends IModel {
        Flowable<BaseResponse> commitWithdrawalBank(Map<String, String> money);

        Flowable<BaseResponse> commitWithdrawalWx(Map<String, String> money);
    }
}
