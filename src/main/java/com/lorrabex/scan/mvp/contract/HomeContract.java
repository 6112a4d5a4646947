package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.retrofit.response.NetResponse;

import java.util.List;

import io.reactivex.Flowable;

public interface HomeContract {
    interface View extends IView {
        void setProjects(List<FactoryProject> projects);

        void showRemoteProjects(Pagelist<RemoteProjectBean> page);
    }

    interface Model extends IModel {
        Flowable<NetResponse<List<FactoryProjectInteractor>>> getFactoryProjectListByUserId(long clientUid);

        Flowable<NetResponse<Pagelist<RemoteProjectBean>>> getRemoteProjects(int pageNum, int pageSize);

        List<FactoryProject> getLocalProjects(long userId);

        void saveProject(long userId, FactoryProjectInteractor project);
    }
}
