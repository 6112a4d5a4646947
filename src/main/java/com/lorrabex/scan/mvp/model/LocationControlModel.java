/*
 * Reads a stand, and changes its id, through PlanApi, with the stand identified by a uuid string.
 * Both methods return Flowables that send nothing until subscribed.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.LocationControlContract;
import com.lorrabex.scan.retrofit.PlanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.StandThetaResponse;

import javax.inject.Inject;

import io.reactivex.Flowable;

@ActivityScope
public class LocationControlModel extends BaseModel implements LocationControlContract.Model {
    @Inject
    public LocationControlModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<StandThetaResponse> getStand(String uuid) {
        return mRepositoryManager.obtainRetrofitService(PlanApi.class).getStand(uuid);
    }

    /**
     * Sends the new integer id for the stand with this uuid. The reply is a plain BaseResponse, so
     * no updated stand data comes back from this call.
     */
    @Override
    public Flowable<BaseResponse> changeStandId(String uuid, int id) {
        return mRepositoryManager.obtainRetrofitService(PlanApi.class).changeStandId(uuid, id);
    }
}
