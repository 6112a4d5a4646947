/*
 * Creates a factory project for the logged-in user. It builds a FactoryProjectInteractor, sends it
 * through the model, stores the returned data locally when the response succeeds and then closes
 * the screen. Every request is held in one CompositeDisposable, which onDestroy clears.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.mvp.contract.CreateFactoryProjectContract;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.utils.RxUtils;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

@ActivityScope
public class CreateFactoryProjectPresenter extends BasePresenter<CreateFactoryProjectContract.Model, CreateFactoryProjectContract.View> {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Inject
    public CreateFactoryProjectPresenter(CreateFactoryProjectContract.Model model, CreateFactoryProjectContract.View rootView) {
        super(model, rootView);
    }

    public void createFactoryProject(String name, int type, String imei, String gps) {
        long userId = AlpcerLoginManager.getInstance().getPersonalInfo().getUid();
        FactoryProjectInteractor project = new FactoryProjectInteractor(userId, name, type, imei, gps);
        mDisposables.add(RxUtils.request(mRootView, mModel.createFactoryProject(project)
                .doOnNext(response -> {
                    if (response.isSuccess()) {
                        mModel.saveProject(userId, response.getData());
                    }
                }), response -> mRootView.killMyself()));
    }

    @Override
    public void onDestroy() {
        // clear cancels any request still running so its callbacks cannot reach a destroyed view,
        // and it leaves the container usable.
        mDisposables.clear();
        super.onDestroy();
    }
}
