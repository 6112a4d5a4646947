/*
 * Loads one page of income records of a given category over a date range and passes the list, with
 * a last-page flag, to the view. Each public method fixes one incomeType code and forwards to
 * load: codes 0 to 11, in the order the methods appear. A new category therefore needs its own
 * method and code. On error, the throwable's own message is what reaches RxUtils.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.IncomeRecordsContract;
import com.lorrabex.scan.utils.RxUtils;

import javax.inject.Inject;


public class IncomeRecordsPresenter extends BasePresenter<IncomeRecordsContract.Model, IncomeRecordsContract.View> {
    @Inject
    public IncomeRecordsPresenter(IncomeRecordsContract.Model model, IncomeRecordsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The second argument to setIncomeRecords is the negation of hasNextPage: a response with
     * hasNextPage false gives true, which marks the last page.
     */
    private void load(int incomeType, String startTime, String endTime, int pageNum, int pageSize) {
        RxUtils.subscribeData(mRootView, mModel.getIncomes(incomeType, startTime, endTime, pageNum, pageSize)
                .compose(RxUtils.ioToMain()), () -> { }, Throwable::getMessage,
                data -> mRootView.setIncomeRecords(data.getList(), !data.isHasNextPage()));
    }

    public void getProjectIncomes(String start, String end, int pageNum, int pageSize) {
        // Code 0. Each following method passes the next code, up to 11 in
        // getEnterpriseProjectIncomes.
        load(0, start, end, pageNum, pageSize);
    }

    public void getProjectPromotionIncomes(String start, String end, int pageNum, int pageSize) {
        load(1, start, end, pageNum, pageSize);
    }

    public void getFlowPromotionIncomes(String start, String end, int pageNum, int pageSize) {
        load(2, start, end, pageNum, pageSize);
    }

    public void getMiddleSaleIncomes(String start, String end, int pageNum, int pageSize) {
        load(3, start, end, pageNum, pageSize);
    }

    public void getReceiptSaleIncomes(String start, String end, int pageNum, int pageSize) {
        load(4, start, end, pageNum, pageSize);
    }

    public void getAdTotalIncomes(String start, String end, int pageNum, int pageSize) {
        load(5, start, end, pageNum, pageSize);
    }

    public void getAdPromotionTaskIncomes(String start, String end, int pageNum, int pageSize) {
        load(6, start, end, pageNum, pageSize);
    }

    public void getGoodsSaleIncomes(String start, String end, int pageNum, int pageSize) {
        load(7, start, end, pageNum, pageSize);
    }

    public void getMerchantPromotionIncomes(String start, String end, int pageNum, int pageSize) {
        load(8, start, end, pageNum, pageSize);
    }

    public void getGoodsPromotionIncomes(String start, String end, int pageNum, int pageSize) {
        load(9, start, end, pageNum, pageSize);
    }

    public void getUnionGoodsPromotionIncomes(String start, String end, int pageNum, int pageSize) {
        load(10, start, end, pageNum, pageSize);
    }

    public void getEnterpriseProjectIncomes(String start, String end, int pageNum, int pageSize) {
        load(11, start, end, pageNum, pageSize);
    }
}
