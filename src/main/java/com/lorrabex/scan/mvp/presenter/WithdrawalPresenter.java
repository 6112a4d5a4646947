/*
 * Presenter that loads withdrawal statistics; RxUtils.subscribeData passes the response payload
 * straight to getWithdrawalStatisticRet, with hideLoading and Throwable::getMessage as its loading
 * and error callbacks.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.WithdrawalContract;
import com.lorrabex.scan.utils.RxUtils;

import javax.inject.Inject;


public class WithdrawalPresenter extends BasePresenter<WithdrawalContract.Model, WithdrawalContract.View> {
    @Inject
    public WithdrawalPresenter(WithdrawalContract.Model model, WithdrawalContract.View rootView) {
        super(model, rootView);
    }

    public void getWithdrawalStatistic() {
        RxUtils.subscribeData(mRootView, mModel.getWithdrawalStatistic().compose(RxUtils.ioToMain()), mRootView::hideLoading,
                Throwable::getMessage, mRootView::getWithdrawalStatisticRet);
    }
}
