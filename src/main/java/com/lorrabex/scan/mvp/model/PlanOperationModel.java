/*
 * Activity-scoped model for editing floor plans. It reads the project, its pictures and each
 * plan's marks from FactoryProjectDb and PlanDb. It writes single picture columns and new marks,
 * and uploads a finished plan through PlanApi. Database calls run synchronously on the caller's
 * thread, and only uploadFloorPlan is deferred until subscription.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.PlanDb;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.PlanMark;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.mvp.contract.PlanOperationContract;
import com.lorrabex.scan.retrofit.PlanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@ActivityScope
public class PlanOperationModel extends BaseModel implements PlanOperationContract.Model {
    @Inject
    public PlanOperationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public FactoryProject findProject(long projectId) {
        return new FactoryProjectDb().findProjectById(projectId);
    }

    /**
     * plans selects which pictures PlanDb returns; PlanFaroStandModel.getPlans always passes true.
     */
    @Override
    public List<PlanPicture> getPictures(long projectId, boolean plans) {
        return new PlanDb().getPictures(projectId, plans);
    }

    @Override
    public List<PlanMark> getMarks(long planId) {
        return new PlanDb().getMarks(planId);
    }

    /**
     * Passes a column name and a value straight to PlanDb.update. Nothing is checked here, so the
     * column must name a real picture column and the value must fit its type.
     */
    @Override
    public void updatePicture(long pictureId, String column, Object value) {
        new PlanDb().update(pictureId, column, value);
    }

    /**
     * Returns the long produced by PlanDb.addMark unchanged.
     */
    @Override
    public long addMark(long planId, String name, float x, float y) {
        return new PlanDb().addMark(planId, name, x, y);
    }

    /**
     * scale and marks arrive as prebuilt RequestBody parts and files as a list of multipart parts,
     * and all of them go out in one request.
     */
    @Override
    public Flowable<BaseResponse> uploadFloorPlan(long modelUid, RequestBody scale, RequestBody marks, List<MultipartBody.Part> files) {
        return mRepositoryManager.obtainRetrofitService(PlanApi.class).uploadFloorPlan(modelUid, scale, marks, files);
    }
}
