package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.OrderDetailUnassignedContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@ActivityScope
public class OrderDetailUnassignedPresenter extends BasePresenter<OrderDetailUnassignedContract.Model, OrderDetailUnassignedContract.View> {
    @Inject
    public OrderDetailUnassignedPresenter(OrderDetailUnassignedContract.Model model, OrderDetailUnassignedContract.View rootView) {
        super(model, rootView);
    }

    public void getOrderDetailUnassigned(long orderId) {
        mModel.getOrderDetailUnassigned(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        mRootView.getOrderDetailUnassignedRet(response.getData());
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, e -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("网络连接超时");
                });
    }

    public void grabShootingOrder(long orderId) {
        mModel.grabShootingOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        mRootView.grabShootingOrderRet();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, e -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("网络连接超时");
                });
    }
}
