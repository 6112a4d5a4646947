/*
 * Feeds the home screen with remote data from AlpcerApi and with local state. The remote data
 * covers the user's factory projects, paged remote projects, photographic equipment and lease
 * orders. The local state lives in the project databases and on disk. Network methods only build
 * Flowables, while the local ones run synchronously on the caller's thread against the database
 * helpers and the folder from FileUtils.getProjectDir. The same projectId keys that folder, the
 * FactoryProjectDb row, the plan rows and the picture rows, which is why deleteProject clears all
 * four.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.PlanDb;
import com.lorrabex.scan.greendao.ProjectPictureDb;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.HomeContract;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.retrofit.response.LeaseOrderInteractor;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentInteractor;
import com.lorrabex.scan.utils.FileUtils;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class HomeModel extends BaseModel implements HomeContract.Model {
    @Inject
    public HomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<NetResponse<List<FactoryProjectInteractor>>> getFactoryProjectListByUserId(long clientUid) {
        return api().getFactoryProjectListByUserId(clientUid);
    }

    /**
     * The first API argument is always null here, so only the page number and page size vary
     * between requests.
     */
    @Override
    public Flowable<NetResponse<Pagelist<RemoteProjectBean>>> getRemoteProjects(int pageNum, int pageSize) {
        return api().getRemoteProjects(null, pageNum, pageSize);
    }

    @Override
    public List<FactoryProject> getLocalProjects(long userId) {
        return new FactoryProjectDb().getProjectsByUserId(userId);
    }

    /**
     * Hands the server-side FactoryProjectInteractor and userId to FactoryProjectDb, the same
     * helper that getLocalProjects reads from.
     */
    @Override
    public void saveProject(long userId, FactoryProjectInteractor project) {
        new FactoryProjectDb().saveProject(userId, project);
    }

    /**
     * Computes the size synchronously on the calling thread from the project's folder, so callers
     * should keep it off the main thread for big projects.
     */
    @Override
    public long getProjectSize(long projectId) {
        return FileUtils.getFolderSize(FileUtils.getProjectDir(projectId));
    }

    @Override
    public void deleteProject(long projectId) {
        // Clears the folder first, then the project, plan and picture rows. Nothing here checks
        // results, so if an earlier step throws, the later stores keep their data.
        FileUtils.deleteDir(FileUtils.getProjectDir(projectId));
        new FactoryProjectDb().deleteProject(projectId);
        new PlanDb().deleteProject(projectId);
        new ProjectPictureDb().deleteProject(projectId);
    }

    /**
     * Looks up the Retrofit service through the repository manager on every call instead of
     * keeping it in a field.
     */
    private AlpcerApi api() {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class);
    }

    @Override
    public Flowable<NetResponse<PhotographicEquipmentInteractor>> getPhotographicEquipment(long clientUid) {
        return api().getPhotographicEquipment(clientUid);
    }

    @Override
    public Flowable<NetResponse<PhotographicEquipmentInteractor>> addPhotographicEquipment(PhotographicEquipmentInteractor equipment) {
        return api().addPhotographicEquipment(equipment);
    }

    @Override
    public Flowable<NetResponse<PhotographicEquipmentInteractor>> updatePhotographicEquipment(PhotographicEquipmentInteractor equipment) {
        return api().updatePhotographicEquipment(equipment);
    }

    @Override
    public Flowable<NetResponse<PhotographicEquipmentInteractor>> getPhotographicEquipmentByOwnerPN(String phoneNumber) {
        return api().getPhotographicEquipmentByOwnerPN(phoneNumber);
    }

    @Override
    public Flowable<NetResponse<LeaseOrderInteractor>> getLeaseOrder(long clientUid) {
        return api().getLeaseOrder(clientUid);
    }

    /**
     * leaseStart identifies the owner and the user by uid and adds a mobile device UUID string.
     * leaseEnd takes a leaseDetailUid rather than an order uid.
     */
    @Override
    public Flowable<NetResponse<LeaseOrderInteractor>> leaseStart(long ownerUid, long userUid, String mobileDeviceUuid) {
        return api().leaseStart(ownerUid, userUid, mobileDeviceUuid);
    }

    @Override
    public Flowable<BaseResponse> leaseEnd(long userUid, long leaseDetailUid) {
        return api().leaseEnd(userUid, leaseDetailUid);
    }
}
