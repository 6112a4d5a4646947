/*
 * Activity-scoped model for the rental details of a works item. It reads the detail by worksUid
 * and writes it back through AlpcerApi.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.RentingHouseContract;
import com.lorrabex.scan.mvp.model.entity.RentingDetailBean;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.NetResponse;

import javax.inject.Inject;

import io.reactivex.Flowable;

@ActivityScope
public class RentingHouseModel extends BaseModel implements RentingHouseContract.Model {
    @Inject
    public RentingHouseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<NetResponse<RentingDetailBean>> getRentingDetail(long worksUid) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getRentingDetail(worksUid);
    }

    /**
     * Every field goes out unchanged and in this order, so the order must match
     * AlpcerApi.setRentingDetail. The raw NetResponse return type leaves the reply body untyped,
     * and the room, hall and bathroom counts are primitives that always carry a value.
     */
    @Override
    public Flowable<NetResponse> setRentingDetail(long worksUid, float rentalPrice, String rentalMode, int roomNum,
                                                  int hallNum, int bathroomNum, String orientation, String renovation) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).setRentingDetail(worksUid, rentalPrice,
                rentalMode, roomNum, hallNum, bathroomNum, orientation, renovation);
    }
}
