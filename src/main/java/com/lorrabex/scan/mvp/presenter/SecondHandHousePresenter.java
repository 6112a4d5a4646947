/*
 * Loads and saves a model's second-hand house details through the model, showing loading while
 * each request runs. Both requests are bound to the view's lifecycle by casting the view to
 * LifecycleProvider, so the view must implement that interface. Results go back to the view
 * through getSecondHandDetailRet and setSecondHandDetailRet, and a failure gives the
 * connection-error text.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.SecondHandHouseContract;
import com.lorrabex.scan.utils.RxUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import javax.inject.Inject;


@ActivityScope
public class SecondHandHousePresenter extends BasePresenter<SecondHandHouseContract.Model, SecondHandHouseContract.View> {
    @Inject
    public SecondHandHousePresenter(SecondHandHouseContract.Model model, SecondHandHouseContract.View rootView) {
        super(model, rootView);
    }

    public void getSecondHandDetail(long uid) {
        mRootView.showLoading();
        RxUtils.subscribe(mRootView, mModel.getSecondHandDetail(uid)
                .compose(RxUtils.ioToMain()).compose(((LifecycleProvider<?>) mRootView).bindToLifecycle()),
                mRootView::hideLoading, e -> "网络连接错误", response -> mRootView.getSecondHandDetailRet(response.getData()));
    }

    /**
     * The boxed parameters let any field be null; all twelve values go to the model in this order.
     */
    public void setSecondHandDetail(long uid, Float totalPrice, Float area, Integer room, Integer hall, Integer bath,
                                    String orientation, String renovation, Integer floor, String propertyRight,
                                    String propertyType, Integer propertyAge) {
        mRootView.showLoading();
        RxUtils.subscribe(mRootView, mModel.setSecondHandDetail(uid, totalPrice, area, room, hall, bath, orientation, renovation,
                floor, propertyRight, propertyType, propertyAge)
                .compose(RxUtils.ioToMain()).compose(((LifecycleProvider<?>) mRootView).bindToLifecycle()),
                mRootView::hideLoading, e -> "网络连接错误", response -> mRootView.setSecondHandDetailRet());
    }
}
