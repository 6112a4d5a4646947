/*
 * Activity-scoped model for an order that is already assigned. It loads the order's details by id
 * and reports that adding works to the order is complete. Both requests go through AlpcerApi and
 * run only when subscribed.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.OrderDetailAssignedContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.OrderDetailAssignedBean;

import javax.inject.Inject;

import io.reactivex.Flowable;

@ActivityScope
public class OrderDetailAssignedModel extends BaseModel implements OrderDetailAssignedContract.Model {
    @Inject
    public OrderDetailAssignedModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<NetResponse<OrderDetailAssignedBean>> getOrderDetailAssigned(long orderId) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getOrderDetailAssigned(orderId);
    }

    /**
     * Sends only the order id and returns a plain BaseResponse. Nothing local changes here, so the
     * updated state is visible only by loading the details again.
     */
    @Override
    public Flowable<BaseResponse> completeAddOrderWorks(long orderId) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).completeAddOrderWorks(orderId);
    }
}
