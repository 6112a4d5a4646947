package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.WithdrawalApplyContract;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawalApplyPresenter extends BasePresenter<WithdrawalApplyContract.Model, WithdrawalApplyContract.View> {
    @Inject
    public WithdrawalApplyPresenter(WithdrawalApplyContract.Model model, WithdrawalApplyContract.View rootView) {
        super(model, rootView);
    }

    public void commitWithdrawal(boolean toWechat, String money) {
        Map<String, String> fields = Collections.singletonMap("money", money);
        mRootView.showLoading();
        (toWechat ? mModel.commitWithdrawalWx(fields) : mModel.commitWithdrawalBank(fields))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        mRootView.commitWithdrawalRet();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, e -> {
                    mRootView.hideLoading();
                    mRootView.showMessage(e.getMessage());
                });
    }
}
