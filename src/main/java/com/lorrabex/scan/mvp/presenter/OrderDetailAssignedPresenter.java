/*
 * Loads an assigned order's detail and marks its added works as complete, forwarding each result
 * to the view. hideLoading is the callback given to RxUtils, and every error maps to one fixed
 * message.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.OrderDetailAssignedContract;
import com.lorrabex.scan.utils.RxUtils;

import javax.inject.Inject;


@ActivityScope
public class OrderDetailAssignedPresenter extends BasePresenter<OrderDetailAssignedContract.Model, OrderDetailAssignedContract.View> {
    @Inject
    public OrderDetailAssignedPresenter(OrderDetailAssignedContract.Model model, OrderDetailAssignedContract.View rootView) {
        super(model, rootView);
    }

    public void getOrderDetailAssigned(long orderId) {
        RxUtils.subscribe(mRootView, mModel.getOrderDetailAssigned(orderId).compose(RxUtils.ioToMain()), mRootView::hideLoading,
                e -> "网络连接超时", response -> mRootView.getOrderDetailAssignedRet(response.getData()));
    }

    public void completeAddOrderWorks(long orderId) {
        // The view's completeAddOrderWorksRet is called without data. It is only told that the
        // server accepted.
        RxUtils.subscribe(mRootView, mModel.completeAddOrderWorks(orderId).compose(RxUtils.ioToMain()), mRootView::hideLoading,
                e -> "网络连接超时", response -> mRootView.completeAddOrderWorksRet());
    }
}
