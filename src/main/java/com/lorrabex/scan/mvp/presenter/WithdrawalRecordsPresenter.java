/*
 * Presenter that loads one page of withdrawal records.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.WithdrawalRecordsContract;
import com.lorrabex.scan.utils.RxUtils;

import javax.inject.Inject;


public class WithdrawalRecordsPresenter extends BasePresenter<WithdrawalRecordsContract.Model, WithdrawalRecordsContract.View> {
    @Inject
    public WithdrawalRecordsPresenter(WithdrawalRecordsContract.Model model, WithdrawalRecordsContract.View rootView) {
        super(model, rootView);
    }

    public void getWithdrawalRecords(int pageNum, int pageSize) {
        // The empty action means no loading indicator is hidden; the view gets the page's list
        // plus a flag that is true when the server reports no next page.
        RxUtils.subscribeData(mRootView, mModel.getWithdrawalRecords(pageNum, pageSize).compose(RxUtils.ioToMain()), () -> { },
                Throwable::getMessage, data -> mRootView.setWithdrawalRecords(data.getList(), !data.isHasNextPage()));
    }
}
