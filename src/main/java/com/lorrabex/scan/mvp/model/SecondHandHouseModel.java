/*
 * Activity-scoped model for the second-hand house details of a works item. It reads the detail by
 * worksUid and writes it back through AlpcerApi.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.SecondHandHouseContract;
import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.NetResponse;

import javax.inject.Inject;

import io.reactivex.Flowable;

@ActivityScope
public class SecondHandHouseModel extends BaseModel implements SecondHandHouseContract.Model {
    @Inject
    public SecondHandHouseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<NetResponse<SecondHandDetailBean>> getSecondHandDetail(long worksUid) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getSecondHandDetail(worksUid);
    }

    /**
     * All twelve values go out in this order, which must match AlpcerApi.setSecondHandDetail.
     * floor and propertyAge are boxed Integers and can be null, while price, area and the room
     * counts are primitives that always carry a value. The raw NetResponse return type leaves the
     * reply untyped.
     */
    @Override
    public Flowable<NetResponse> setSecondHandDetail(long worksUid, float totalPrice, float area, int roomNum, int hallNum,
                                                     int bathroomNum, String orientation, String renovation, Integer floor,
                                                     String propertyRight, String propertyType, Integer propertyAge) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).setSecondHandDetail(worksUid, totalPrice, area,
                roomNum, hallNum, bathroomNum, orientation, renovation, floor, propertyRight, propertyType, propertyAge);
    }
}
