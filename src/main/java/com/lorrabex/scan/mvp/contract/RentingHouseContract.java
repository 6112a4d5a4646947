/*
 * Declares rental details for a works uid: the model reads them and writes them back, and the view
 * gets the loaded bean or a save callback with no data.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.mvp.model.entity.RentingDetailBean;
import com.lorrabex.scan.retrofit.response.NetResponse;

import io.reactivex.Flowable;

public interface RentingHouseContract {
    interface View extends IView {
        void getRentingDetailRet(RentingDetailBean rentingDetailBean);

        void setRentingDetailRet();
    }

    interface Model extends IModel {
        Flowable<NetResponse<RentingDetailBean>> getRentingDetail(long worksUid);

        /**
         * Returns an untyped NetResponse, so the caller gets no typed payload back from the save.
         */
        Flowable<NetResponse> setRentingDetail(long worksUid, float rentalPrice, String rentalMode, int roomNum,
                                               int hallNum, int bathroomNum, String orientation, String renovation);
    }
}
