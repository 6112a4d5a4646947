package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.FaroStandBean;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

import io.reactivex.Flowable;

public interface SiteNewContract {
    interface View extends IView {
        void setStands(List<FaroStandBean> stands);

        void openStand(FaroStandBean stand, boolean isNew);

        <T> LifecycleTransformer<T> life();
    }

    interface Model extends IModel {
        FactoryProject findProject(long projectId);

        List<PlanPicture> getPlans(long projectId);

        Flowable<NetResponse<List<FaroStandBean>>> getStands(long modelUid);

        Flowable<NetResponse<FaroStandBean>> addStand(long modelUid, float x, float y, String type);

        Flowable<BaseResponse> deleteStand(String uuid);
    }
}
