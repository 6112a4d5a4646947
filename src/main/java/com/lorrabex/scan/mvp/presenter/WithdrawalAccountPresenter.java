package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.WithdrawalAccountContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawalAccountPresenter extends BasePresenter<WithdrawalAccountContract.Model, WithdrawalAccountContract.View> {
    @Inject
    public WithdrawalAccountPresenter(WithdrawalAccountContract.Model model, WithdrawalAccountContract.View rootView) {
        super(model, rootView);
    }

    public void getWxUserInfo() {
        mModel.getWxUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        mRootView.getWxUserInfoRet(response.getData());
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, e -> {
                    mRootView.hideLoading();
                    mRootView.showMessage(e.getMessage());
                });
    }
}
