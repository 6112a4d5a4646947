/*
 * Loads one page of income records of a chosen kind from AlpcerApi for a start–end range.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.IncomeRecordsContract;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.IncomeRecBean;
import com.lorrabex.scan.retrofit.response.NetResponse;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class IncomeRecordsModel extends BaseModel implements IncomeRecordsContract.Model {
    @Inject
    public IncomeRecordsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The wildcard return type lets each endpoint return its own NetResponse and Pagelist subtype
     * of IncomeRecBean, while callers still see one common shape.
     */
    @Override
    public Flowable<? extends NetResponse<? extends Pagelist<? extends IncomeRecBean>>> getIncomes(
            int incomeType, String start, String end, int pageNum, int pageSize) {
        AlpcerApi api = mRepositoryManager.obtainRetrofitService(AlpcerApi.class);
        // incomeType selects the endpoint: 0 through 10 map to the cases below, and any other
        // value, including negatives or 11, falls to getEnterpriseProjectIncomes. For example, 3
        // requests getMiddleSaleIncomes and -1 requests getEnterpriseProjectIncomes. The same
        // start, end, pageNum and pageSize go out unchanged in every case.
        switch (incomeType) {
            case 0: return api.getProjectIncomes(start, end, pageNum, pageSize);
            case 1: return api.getProjectPromotionIncomes(start, end, pageNum, pageSize);
            case 2: return api.getFlowPromotionIncomes(start, end, pageNum, pageSize);
            case 3: return api.getMiddleSaleIncomes(start, end, pageNum, pageSize);
            case 4: return api.getReceiptSaleIncomes(start, end, pageNum, pageSize);
            case 5: return api.getAdTotalIncomes(start, end, pageNum, pageSize);
            case 6: return api.getAdPromotionTaskIncomes(start, end, pageNum, pageSize);
            case 7: return api.getGoodsSaleIncomes(start, end, pageNum, pageSize);
            case 8: return api.getMerchantPromotionIncomes(start, end, pageNum, pageSize);
            case 9: return api.getGoodsPromotionIncomes(start, end, pageNum, pageSize);
            case 10: return api.getUnionGoodsPromotionIncomes(start, end, pageNum, pageSize);
            default: return api.getEnterpriseProjectIncomes(start, end, pageNum, pageSize);
        }
    }
}
