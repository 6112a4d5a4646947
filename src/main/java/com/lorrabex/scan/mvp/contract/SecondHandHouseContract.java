/*
 * Declares second-hand sale details for a works uid. The model reads them and writes them back
 * with price, area, layout counts, orientation, renovation and property fields. The view gets the
 * loaded bean or a save callback with no data.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.lorrabex.scan.retrofit.response.NetResponse;

import io.reactivex.Flowable;

public interface SecondHandHouseContract {
    interface View extends IView {
        void getSecondHandDetailRet(SecondHandDetailBean secondHandDetailBean);

        void setSecondHandDetailRet();
    }

    interface Model extends IModel {
        Flowable<NetResponse<SecondHandDetailBean>> getSecondHandDetail(long worksUid);

        /**
         * floor and propertyAge are boxed Integers and may be null; the other numbers are
         * primitives and always carry a value.
         */
        Flowable<NetResponse> setSecondHandDetail(long worksUid, float totalPrice, float area, int roomNum, int hallNum,
                                                  int bathroomNum, String orientation, String renovation, Integer floor,
                                                  String propertyRight, String propertyType, Integer propertyAge);
    }
}
