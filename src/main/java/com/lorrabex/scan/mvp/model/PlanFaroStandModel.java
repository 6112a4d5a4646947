/*
 * Manages Faro stands on a floor plan. Local lookups return the project, a single plan picture and
 * the project's plans from the databases. PlanApi lists, adds and deletes stands, downloads a file
 * by URL and uploads a montage together with stand data. The local methods run synchronously on
 * the caller's thread, while the PlanApi ones return Flowables that send nothing until subscribed.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.PlanDb;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.mvp.contract.PlanFaroStandContract;
import com.lorrabex.scan.retrofit.PlanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.FaroStandBean;
import com.lorrabex.scan.retrofit.response.NetResponse;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

@ActivityScope
public class PlanFaroStandModel extends BaseModel implements PlanFaroStandContract.Model {
    @Inject
    public PlanFaroStandModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public FactoryProject findProject(long projectId) {
        return new FactoryProjectDb().findProjectById(projectId);
    }

    @Override
    public PlanPicture getPicture(long pictureId) {
        return new PlanDb().getPicture(pictureId);
    }

    /**
     * Runs the same PlanDb query as PlanOperationModel.getPictures with the plans flag set to
     * true.
     */
    @Override
    public List<PlanPicture> getPlans(long projectId) {
        return new PlanDb().getPictures(projectId, true);
    }

    @Override
    public Flowable<NetResponse<List<FaroStandBean>>> getFaroStands(long modelUid) {
        return mRepositoryManager.obtainRetrofitService(PlanApi.class).getFaroStands(modelUid);
    }

    /**
     * Returns the raw OkHttp ResponseBody, so the subscriber owns the stream and must read and
     * close it.
     */
    @Override
    public Flowable<ResponseBody> download(String url) {
        return mRepositoryManager.obtainRetrofitService(PlanApi.class).download(url);
    }

    /**
     * The caller assembles both stands, a prebuilt RequestBody, and file, a multipart part.
     * modelUid goes out as a plain long.
     */
    @Override
    public Flowable<BaseResponse> uploadFaroMontage(long modelUid, RequestBody stands, MultipartBody.Part file) {
        return mRepositoryManager.obtainRetrofitService(PlanApi.class).uploadFaroMontage(modelUid, stands, file);
    }

    /**
     * x, y and type are sent as given, and the created stand comes back in the response.
     * deleteStand, by contrast, addresses a stand by its uuid string.
     */
    @Override
    public Flowable<NetResponse<FaroStandBean>> addStand(long modelUid, float x, float y, String type) {
        return mRepositoryManager.obtainRetrofitService(PlanApi.class).addStand(modelUid, x, y, type);
    }

    @Override
    public Flowable<BaseResponse> deleteStand(String uuid) {
        return mRepositoryManager.obtainRetrofitService(PlanApi.class).deleteStand(uuid);
    }
}
