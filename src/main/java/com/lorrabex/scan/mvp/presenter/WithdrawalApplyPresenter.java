/*
 * Presenter that submits a withdrawal of a given amount and tells the view once the request
 * succeeds.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.WithdrawalApplyContract;
import com.lorrabex.scan.utils.RxUtils;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;


public class WithdrawalApplyPresenter extends BasePresenter<WithdrawalApplyContract.Model, WithdrawalApplyContract.View> {
    @Inject
    public WithdrawalApplyPresenter(WithdrawalApplyContract.Model model, WithdrawalApplyContract.View rootView) {
        super(model, rootView);
    }

    public void commitWithdrawal(boolean toWechat, String money) {
        Map<String, String> fields = Collections.singletonMap("money", money);
        mRootView.showLoading();
        // toWechat picks commitWithdrawalWx or commitWithdrawalBank; both get the same immutable
        // map holding only the money field, and showLoading runs first so that hideLoading, passed
        // to RxUtils, can close it.
        RxUtils.subscribe(mRootView, (toWechat ? mModel.commitWithdrawalWx(fields) : mModel.commitWithdrawalBank(fields))
                .compose(RxUtils.ioToMain()), mRootView::hideLoading, Throwable::getMessage,
                response -> mRootView.commitWithdrawalRet());
    }
}
