package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.HomeContract;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.retrofit.response.LeaseOrderInteractor;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentInteractor;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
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
        call(mModel.getFactoryProjectListByUserId(userId).doOnNext(response -> {
            if (response.isSuccess()) {
                for (FactoryProjectInteractor project : response.getData()) {
                    mModel.saveProject(userId, project);
                }
            }
        }), response -> loadLocalProjects(), null);
    }

    public void getRemoteProjects(int pageNum) {
        call(mModel.getRemoteProjects(pageNum, PAGE_SIZE), response -> mRootView.showRemoteProjects(response.getData()), null);
    }

    public void downloadProject(RemoteProjectBean project) {
        mModel.saveProject(userId(), project);
        loadLocalProjects();
    }

    public void loadReleaseSpace() {
        List<FactoryProject> projects = mModel.getLocalProjects(userId());
        long[] sizes = new long[projects.size()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = mModel.getProjectSize(projects.get(i).getId());
        }
        mRootView.setReleaseProjects(projects, sizes);
    }

    public void releaseSpace(List<FactoryProject> chosen) {
        if (chosen.isEmpty()) {
            mRootView.showMessage("请选择要删除的项目");
            return;
        }
        for (FactoryProject project : chosen) {
            mModel.deleteProject(project.getId());
        }
        loadLocalProjects();
        loadReleaseSpace();
    }

    public void getEquipment() {
        call(mModel.getPhotographicEquipment(userId()), response -> mRootView.showEquipment(response.getData()), null);
    }

    public void addEquipment(PhotographicEquipmentInteractor equipment) {
        call(mModel.addPhotographicEquipment(equipment), response -> {
            mRootView.showEquipment(response.getData());
            mRootView.showMessage("添加成功");
        }, null);
    }

    public void updateEquipment(PhotographicEquipmentInteractor equipment) {
        call(mModel.updatePhotographicEquipment(equipment), response -> {
            mRootView.showEquipment(response.getData());
            mRootView.showMessage("更新成功");
        }, null);
    }

    public void findEquipmentOwner(String phoneNumber) {
        call(mModel.getPhotographicEquipmentByOwnerPN(phoneNumber), response -> mRootView.showEquipmentOwner(response.getData()), null);
    }

    public void getLease() {
        call(mModel.getLeaseOrder(userId()), response -> mRootView.showLease(response.getData()), null);
    }

    public void startLease(long ownerUid, String mobileDeviceUuid) {
        call(mModel.leaseStart(ownerUid, userId(), mobileDeviceUuid), response -> mRootView.showLease(response.getData()),
                () -> mRootView.showLease(null));
    }

    public void endLease(LeaseOrderInteractor lease) {
        call(mModel.leaseEnd(userId(), lease.getUid()), response -> mRootView.showLease(null), () -> mRootView.showLease(lease));
    }

    private <R extends BaseResponse> void call(Flowable<R> request, Consumer<R> onSuccess, Runnable onFailure) {
        Runnable failed = onFailure == null ? () -> { } : onFailure;
        mRootView.showLoading();
        mDisposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        onSuccess.accept(response);
                    } else {
                        mRootView.showMessage(response.getMsg());
                        failed.run();
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("网络连接超时");
                    failed.run();
                }));
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
