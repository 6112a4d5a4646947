/*
 * Implements CreateProjectContract.Model. Workers come from the CompanyApi Retrofit service
 * obtained from the repository manager, while project and worker records are written through
 * WorkerDao. Each local method creates a new WorkerDao and runs synchronously on the caller's
 * thread.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.greendao.WorkerDao;
import com.lorrabex.scan.greendao.entity.ProjectWorker;
import com.lorrabex.scan.mvp.contract.CreateProjectContract;
import com.lorrabex.scan.retrofit.CompanyApi;
import com.lorrabex.scan.retrofit.response.NetResponse;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class CreateProjectModel extends BaseModel implements CreateProjectContract.Model {
    @Inject
    public CreateProjectModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<NetResponse<List<ProjectWorker>>> getCompanyWorkers(long companyId) {
        // Cold Flowable: nothing is requested until a subscriber attaches.
        return mRepositoryManager.obtainRetrofitService(CompanyApi.class).getCompanyWorkers(companyId);
    }

    @Override
    public long saveProject(String name, String location, String companyName, boolean opened, long createUserId, String createUserName) {
        // Returns the long from WorkerDao.saveProject unchanged; a caller that then calls
        // saveWorkers or updateProject passes a project id.
        return new WorkerDao().saveProject(name, location, companyName, opened, createUserId, createUserName);
    }

    @Override
    public void updateProject(long projectId, String name, String location, boolean opened) {
        new WorkerDao().updateProject(projectId, name, location, opened);
    }

    @Override
    public void saveWorkers(long projectId, List<ProjectWorker> workers) {
        new WorkerDao().saveWorkers(projectId, workers);
    }
}
