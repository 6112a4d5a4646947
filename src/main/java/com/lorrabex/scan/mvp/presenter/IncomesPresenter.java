/*
 * Fetches income statistics for the given date string and hands the data to the view's
 * getIncomeStatisticRet. On error the throwable's own message is used.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.IncomesContract;
import com.lorrabex.scan.utils.RxUtils;

import javax.inject.Inject;


public class IncomesPresenter extends BasePresenter<IncomesContract.Model, IncomesContract.View> {
    @Inject
    public IncomesPresenter(IncomesContract.Model model, IncomesContract.View rootView) {
        super(model, rootView);
    }

    public void getIncomeStatistic(String date) {
        RxUtils.subscribeData(mRootView, mModel.getIncomeStatistic(date).compose(RxUtils.ioToMain()), () -> { },
                Throwable::getMessage, mRootView::getIncomeStatisticRet);
    }
}
