/*
 * Presenter for the withdrawal account screen: getWxUserInfo fetches from the model and hands the
 * response's data to the view, giving RxUtils.subscribe hideLoading and Throwable::getMessage as
 * its loading and error callbacks.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.WithdrawalAccountContract;
import com.lorrabex.scan.utils.RxUtils;

import javax.inject.Inject;


public class WithdrawalAccountPresenter extends BasePresenter<WithdrawalAccountContract.Model, WithdrawalAccountContract.View> {
    @Inject
    public WithdrawalAccountPresenter(WithdrawalAccountContract.Model model, WithdrawalAccountContract.View rootView) {
        super(model, rootView);
    }

    public void getWxUserInfo() {
        RxUtils.subscribe(mRootView, mModel.getWxUserInfo().compose(RxUtils.ioToMain()), mRootView::hideLoading,
                Throwable::getMessage, response -> mRootView.getWxUserInfoRet(response.getData()));
    }
}
