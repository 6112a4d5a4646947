package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.HomeContract;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.retrofit.response.NetResponse;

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
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getFactoryProjectListByUserId(clientUid);
    }

    @Override
    public Flowable<NetResponse<Pagelist<RemoteProjectBean>>> getRemoteProjects(int pageNum, int pageSize) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getRemoteProjects(null, pageNum, pageSize);
    }

    @Override
    public List<FactoryProject> getLocalProjects(long userId) {
        return new FactoryProjectDb().getProjectsByUserId(userId);
    }

    @Override
    public void saveProject(long userId, FactoryProjectInteractor project) {
        new FactoryProjectDb().saveProject(userId, project);
    }
}
