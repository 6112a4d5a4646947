package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.mvp.contract.HomeContract;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

@ActivityScope
public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> {
    private static final int PAGE_SIZE = 10;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Inject
    public HomePresenter(HomeContract.Model model, HomeContract.View rootView) {
        super(model, rootView);
    }

    private long userId() {
        return AlpcerLoginManager.getInstance().getPersonalInfo().getUid();
    }

    public void loadLocalProjects() {
        mRootView.setProjects(mModel.getLocalProjects(userId()));
    }

    public void refreshProjects() {
        long userId = userId();
        mRootView.showLoading();
        mDisposables.add(mModel.getFactoryProjectListByUserId(userId)
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> {
                    if (response.isSuccess()) {
                        for (FactoryProjectInteractor project : response.getData()) {
                            mModel.saveProject(userId, project);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (!response.isSuccess()) {
                        mRootView.showMessage(response.getMsg());
                    }
                    loadLocalProjects();
                }, this::onError));
    }

    public void getRemoteProjects(int pageNum) {
        mRootView.showLoading();
        mDisposables.add(mModel.getRemoteProjects(pageNum, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        mRootView.showRemoteProjects(response.getData());
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, this::onError));
    }

    public void downloadProject(RemoteProjectBean project) {
        mModel.saveProject(userId(), project);
        loadLocalProjects();
    }

    private void onError(Throwable throwable) {
        mRootView.hideLoading();
        mRootView.showMessage("网络连接超时");
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
