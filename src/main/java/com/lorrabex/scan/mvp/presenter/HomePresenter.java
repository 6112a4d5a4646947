/*
 * Runs the home screen: the signed-in user's locally stored projects, syncing and downloading
 * them, freeing storage by deleting them, and the user's photographic equipment and leases. The
 * user id is read from AlpcerLoginManager on every call. After any change the project list is
 * reloaded from the model, so the view always shows what is stored rather than what the server
 * sent. Network requests are kept in mDisposables and cleared in onDestroy.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.HomeContract;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.retrofit.response.LeaseOrderInteractor;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentInteractor;
import com.lorrabex.scan.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

@ActivityScope
public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> {
    private static final int PAGE_SIZE = 10;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Inject
    public HomePresenter(HomeContract.Model model, HomeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * LoginPresenter stores the personal info before it opens HomeActivity, so this lookup expects
     * that to have happened.
     */
    private long userId() {
        return AlpcerLoginManager.getInstance().getPersonalInfo().getUid();
    }

    public void loadLocalProjects() {
        mRootView.setProjects(mModel.getLocalProjects(userId()));
    }

    public void refreshProjects() {
        long userId = userId();
        // doOnNext saves each returned project before the response callback runs, so
        // loadLocalProjects then reads the updated store. An unsuccessful response saves nothing.
        mDisposables.add(RxUtils.request(mRootView, mModel.getFactoryProjectListByUserId(userId).doOnNext(response -> {
            if (response.isSuccess()) {
                for (FactoryProjectInteractor project : response.getData()) {
                    mModel.saveProject(userId, project);
                }
            }
        }), response -> loadLocalProjects()));
    }

    public void getRemoteProjects(int pageNum) {
        // Requests one page of PAGE_SIZE remote projects and passes the response data to the view
        // as is.
        mDisposables.add(RxUtils.request(mRootView, mModel.getRemoteProjects(pageNum, PAGE_SIZE),
                response -> mRootView.showRemoteProjects(response.getData())));
    }

    public void downloadProject(RemoteProjectBean project) {
        // Downloading is only a local save of the remote bean followed by a reload. No network
        // call is made here.
        mModel.saveProject(userId(), project);
        loadLocalProjects();
    }

    public void loadReleaseSpace() {
        // sizes runs parallel to projects: with three local projects, sizes[0..2] hold the sizes
        // of projects 0..2 by their local id.
        List<FactoryProject> projects = mModel.getLocalProjects(userId());
        long[] sizes = new long[projects.size()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = mModel.getProjectSize(projects.get(i).getId());
        }
        mRootView.setReleaseProjects(projects, sizes);
    }

    public void releaseSpace(List<FactoryProject> chosen) {
        // An empty selection only shows a prompt and deletes nothing.
        if (chosen.isEmpty()) {
            mRootView.showMessage("请选择要删除的项目");
            return;
        }
        for (FactoryProject project : chosen) {
            mModel.deleteProject(project.getId());
        }
        // Both the home list and the release-space list are rebuilt so that neither shows the
        // deleted projects.
        loadLocalProjects();
        loadReleaseSpace();
    }

    public void getEquipment() {
        mDisposables.add(RxUtils.request(mRootView, mModel.getPhotographicEquipment(userId()),
                response -> mRootView.showEquipment(response.getData())));
    }

    public void addEquipment(PhotographicEquipmentInteractor equipment) {
        mDisposables.add(RxUtils.request(mRootView, mModel.addPhotographicEquipment(equipment), response -> {
            // The view shows the equipment returned by the server, not the argument that was sent.
            mRootView.showEquipment(response.getData());
            mRootView.showMessage("添加成功");
        }));
    }

    public void updateEquipment(PhotographicEquipmentInteractor equipment) {
        mDisposables.add(RxUtils.request(mRootView, mModel.updatePhotographicEquipment(equipment), response -> {
            mRootView.showEquipment(response.getData());
            mRootView.showMessage("更新成功");
        }));
    }

    public void findEquipmentOwner(String phoneNumber) {
        mDisposables.add(RxUtils.request(mRootView, mModel.getPhotographicEquipmentByOwnerPN(phoneNumber),
                response -> mRootView.showEquipmentOwner(response.getData())));
    }

    public void getLease() {
        mDisposables.add(RxUtils.request(mRootView, mModel.getLeaseOrder(userId()),
                response -> mRootView.showLease(response.getData())));
    }

    public void startLease(long ownerUid, String mobileDeviceUuid) {
        // If the server refuses, showLease(null) leaves the view with no active lease.
        mDisposables.add(RxUtils.request(mRootView, mModel.leaseStart(ownerUid, userId(), mobileDeviceUuid),
                response -> mRootView.showLease(response.getData()), () -> mRootView.showLease(null)));
    }

    public void endLease(LeaseOrderInteractor lease) {
        // On success the lease is cleared from the view. On refusal the same lease object is shown
        // again, so the view keeps it.
        mDisposables.add(RxUtils.request(mRootView, mModel.leaseEnd(userId(), lease.getUid()),
                response -> mRootView.showLease(null), () -> mRootView.showLease(lease)));
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
