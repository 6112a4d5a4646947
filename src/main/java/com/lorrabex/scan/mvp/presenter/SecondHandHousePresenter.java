package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.SecondHandHouseContract;
import com.trello.rxlifecycle2.LifecycleProvider;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@ActivityScope
public class SecondHandHousePresenter extends BasePresenter<SecondHandHouseContract.Model, SecondHandHouseContract.View> {
    @Inject
    public SecondHandHousePresenter(SecondHandHouseContract.Model model, SecondHandHouseContract.View rootView) {
        super(model, rootView);
    }

    public void getSecondHandDetail(long uid) {
        mRootView.showLoading();
        mModel.getSecondHandDetail(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((LifecycleProvider<?>) mRootView).bindToLifecycle())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        mRootView.getSecondHandDetailRet(response.getData());
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, this::onError);
    }

    public void setSecondHandDetail(long uid, Float totalPrice, Float area, Integer room, Integer hall, Integer bath,
                                    String orientation, String renovation, Integer floor, String propertyRight,
                                    String propertyType, Integer propertyAge) {
        mRootView.showLoading();
        mModel.setSecondHandDetail(uid, totalPrice, area, room, hall, bath, orientation, renovation, floor,
                propertyRight, propertyType, propertyAge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((LifecycleProvider<?>) mRootView).bindToLifecycle())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        mRootView.setSecondHandDetailRet();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, this::onError);
    }

    private void onError(Throwable error) {
        mRootView.hideLoading();
        mRootView.showMessage("网络连接错误");
    }
}
