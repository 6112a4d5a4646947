/*
 * Activity-scoped model for an order that is not yet assigned. It loads the order's details by id
 * and sends a request to grab the shooting order. Both requests go through AlpcerApi and run only
 * when subscribed.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.OrderDetailUnassignedContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.OrderDetailUnassignedBean;

import javax.inject.Inject;

import io.reactivex.Flowable;

@ActivityScope
public class OrderDetailUnassignedModel extends BaseModel implements OrderDetailUnassignedContract.Model {
    @Inject
    public OrderDetailUnassignedModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<NetResponse<OrderDetailUnassignedBean>> getOrderDetailUnassigned(long orderId) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getOrderDetailUnassigned(orderId);
    }

    /**
     * Sends only the order id and returns a plain BaseResponse. No local state changes here, so
     * whether the grab succeeded is known only from that response.
     */
    @Override
    public Flowable<BaseResponse> grabShootingOrder(long orderId) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).grabShootingOrder(orderId);
    }
}
