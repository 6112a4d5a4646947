package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.IncomesContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IncomesPresenter extends BasePresenter<IncomesContract.Model, IncomesContract.View> {
    @Inject
    public IncomesPresenter(IncomesContract.Model model, IncomesContract.View rootView) {
        super(model, rootView);
    }

    public void getIncomeStatistic(String date) {
        mModel.getIncomeStatistic(date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess() && response.getData() != null) {
                        mRootView.getIncomeStatisticRet(response.getData());
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, e -> mRootView.showMessage(e.getMessage()));
    }
}
