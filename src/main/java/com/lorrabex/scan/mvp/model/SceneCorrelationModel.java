/*
 * Lists, adds, updates and deletes the scenes of a model through AlpcerApi. The model is
 * identified by uid and each scene by sceneUid. All four calls return unsubscribed Flowables.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.SceneCorrelationContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.SceneBean;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class SceneCorrelationModel extends BaseModel implements SceneCorrelationContract.Model {
    @Inject
    public SceneCorrelationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private AlpcerApi api() {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class);
    }

    @Override
    public Flowable<NetResponse<List<SceneBean>>> getModelScenes(long uid) {
        return api().getModelScenes(uid);
    }

    /**
     * Sends the whole SceneBean, and the response carries a SceneBean back.
     */
    @Override
    public Flowable<NetResponse<SceneBean>> addModelScene(SceneBean scene) {
        return api().addModelScene(scene);
    }

    /**
     * rank is a boxed Integer, so callers can pass null. sceneName and rank are forwarded without
     * any check here.
     */
    @Override
    public Flowable<NetResponse<SceneBean>> updateModelScene(long uid, long sceneUid, String sceneName, Integer rank) {
        return api().updateModelScene(uid, sceneUid, sceneName, rank);
    }

    @Override
    public Flowable<BaseResponse> deleteModelScene(long uid, long sceneUid) {
        return api().deleteModelScene(uid, sceneUid);
    }
}
