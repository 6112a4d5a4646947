package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.mvp.contract.CreateFactoryProjectContract;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

@ActivityScope
public class CreateFactoryProjectPresenter extends BasePresenter<CreateFactoryProjectContract.Model, CreateFactoryProjectContract.View> {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Inject
    public CreateFactoryProjectPresenter(CreateFactoryProjectContract.Model model, CreateFactoryProjectContract.View rootView) {
        super(model, rootView);
    }

    public void createFactoryProject(String name, int type, String imei, String gps) {
        long userId = AlpcerLoginManager.getInstance().getPersonalInfo().getUid();
        mRootView.showLoading();
        mDisposables.add(mModel.createFactoryProject(new FactoryProjectInteractor(userId, name, type, imei, gps))
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> {
                    if (response.isSuccess()) {
                        mModel.saveProject(userId, response.getData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        mRootView.killMyself();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("网络连接超时");
                }));
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
