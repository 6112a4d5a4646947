/*
 * Loads and saves a model's renting details through the model, showing loading while each request
 * runs. Both requests are bound to the view's lifecycle by casting the view to LifecycleProvider,
 * so the view must implement that interface. Results go back to the view through
 * getRentingDetailRet and setRentingDetailRet, and a failure gives the connection-error text.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.RentingHouseContract;
import com.lorrabex.scan.utils.RxUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import javax.inject.Inject;


@ActivityScope
public class RentingHousePresenter extends BasePresenter<RentingHouseContract.Model, RentingHouseContract.View> {
    @Inject
    public RentingHousePresenter(RentingHouseContract.Model model, RentingHouseContract.View rootView) {
        super(model, rootView);
    }

    public void getRentingDetail(long uid) {
        mRootView.showLoading();
        RxUtils.subscribe(mRootView, mModel.getRentingDetail(uid)
                .compose(RxUtils.ioToMain()).compose(((LifecycleProvider<?>) mRootView).bindToLifecycle()),
                mRootView::hideLoading, e -> "网络连接错误", response -> mRootView.getRentingDetailRet(response.getData()));
    }

    /**
     * The boxed parameters let any field be null; they are passed to the model unchanged.
     */
    public void setRentingDetail(long uid, Float price, String rentalMode, Integer room, Integer hall, Integer bath,
                                 String orientation, String renovation) {
        mRootView.showLoading();
        RxUtils.subscribe(mRootView, mModel.setRentingDetail(uid, price, rentalMode, room, hall, bath, orientation, renovation)
                .compose(RxUtils.ioToMain()).compose(((LifecycleProvider<?>) mRootView).bindToLifecycle()),
                mRootView::hideLoading, e -> "网络连接错误", response -> mRootView.setRentingDetailRet());
    }
}
