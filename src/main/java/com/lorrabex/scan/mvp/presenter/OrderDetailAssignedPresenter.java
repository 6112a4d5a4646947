package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.OrderDetailAssignedContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@ActivityScope
public class OrderDetailAssignedPresenter extends BasePresenter<OrderDetailAssignedContract.Model, OrderDetailAssignedContract.View> {
    @Inject
    public OrderDetailAssignedPresenter(OrderDetailAssignedContract.Model model, OrderDetailAssignedContract.View rootView) {
        super(model, rootView);
    }

    public void getOrderDetailAssigned(long orderId) {
        mModel.getOrderDetailAssigned(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        mRootView.getOrderDetailAssignedRet(response.getData());
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, e -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("网络连接超时");
                });
    }

    public void completeAddOrderWorks(long orderId) {
        mModel.completeAddOrderWorks(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        mRootView.completeAddOrderWorksRet();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, e -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("网络连接超时");
                });
    }
}
