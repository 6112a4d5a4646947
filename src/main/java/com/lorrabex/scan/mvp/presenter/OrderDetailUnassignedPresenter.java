/*
 * Loads an unassigned shooting order's detail and lets the user grab that order, forwarding each
 * result to the view. hideLoading is the callback given to RxUtils, and every error maps to one
 * fixed message.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.OrderDetailUnassignedContract;
import com.lorrabex.scan.utils.RxUtils;

import javax.inject.Inject;


@ActivityScope
public class OrderDetailUnassignedPresenter extends BasePresenter<OrderDetailUnassignedContract.Model, OrderDetailUnassignedContract.View> {
    @Inject
    public OrderDetailUnassignedPresenter(OrderDetailUnassignedContract.Model model, OrderDetailUnassignedContract.View rootView) {
        super(model, rootView);
    }

    public void getOrderDetailUnassigned(long orderId) {
        RxUtils.subscribe(mRootView, mModel.getOrderDetailUnassigned(orderId).compose(RxUtils.ioToMain()), mRootView::hideLoading,
                e -> "网络连接超时", response -> mRootView.getOrderDetailUnassignedRet(response.getData()));
    }

    public void grabShootingOrder(long orderId) {
        // Grabbing needs only the order id. On success the view is told without any response data.
        RxUtils.subscribe(mRootView, mModel.grabShootingOrder(orderId).compose(RxUtils.ioToMain()), mRootView::hideLoading,
                e -> "网络连接超时", response -> mRootView.grabShootingOrderRet());
    }
}
