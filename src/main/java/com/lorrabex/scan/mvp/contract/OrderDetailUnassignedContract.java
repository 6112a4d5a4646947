/*
 * Declares the detail screen of an unassigned order. The model loads the detail by order id and
 * grabs the shooting order by that same id. The view gets the detail bean and a callback with no
 * data after the grab.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.OrderDetailUnassignedBean;

import io.reactivex.Flowable;

public interface OrderDetailUnassignedContract {
    interface View extends IView {
        void getOrderDetailUnassignedRet(OrderDetailUnassignedBean bean);

        void grabShootingOrderRet();
    }

    interface Model extends IModel {
        Flowable<NetResponse<OrderDetailUnassignedBean>> getOrderDetailUnassigned(long orderId);

        Flowable<BaseResponse> grabShootingOrder(long orderId);
    }
}
