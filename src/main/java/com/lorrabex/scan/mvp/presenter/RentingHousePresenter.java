package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.RentingHouseContract;
import com.trello.rxlifecycle2.LifecycleProvider;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@ActivityScope
public class RentingHousePresenter extends BasePresenter<RentingHouseContract.Model, RentingHouseContract.View> {
    @Inject
    public RentingHousePresenter(RentingHouseContract.Model model, RentingHouseContract.View rootView) {
        super(model, rootView);
    }

    public void getRentingDetail(long uid) {
        mRootView.showLoading();
        mModel.getRentingDetail(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((LifecycleProvider<?>) mRootView).bindToLifecycle())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        mRootView.getRentingDetailRet(response.getData());
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, this::onError);
    }

    public void setRentingDetail(long uid, Float price, String rentalMode, Integer room, Integer hall, Integer bath,
                                 String orientation, String renovation) {
        mRootView.showLoading();
        mModel.setRentingDetail(uid, price, rentalMode, room, hall, bath, orientation, renovation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((LifecycleProvider<?>) mRootView).bindToLifecycle())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        mRootView.setRentingDetailRet();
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
