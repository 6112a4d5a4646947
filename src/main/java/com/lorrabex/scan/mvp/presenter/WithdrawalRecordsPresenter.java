package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.WithdrawalRecordsContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawalRecordsPresenter extends BasePresenter<WithdrawalRecordsContract.Model, WithdrawalRecordsContract.View> {
    @Inject
    public WithdrawalRecordsPresenter(WithdrawalRecordsContract.Model model, WithdrawalRecordsContract.View rootView) {
        super(model, rootView);
    }

    public void getWithdrawalRecords(int pageNum, int pageSize) {
        mModel.getWithdrawalRecords(pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess() && response.getData() != null) {
                        mRootView.setWithdrawalRecords(response.getData().getList(), !response.getData().isHasNextPage());
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, e -> mRootView.showMessage(e.getMessage()));
    }
}
