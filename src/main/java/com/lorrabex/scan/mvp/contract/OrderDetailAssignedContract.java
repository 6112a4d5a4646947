/*
 * Declares the detail screen of an assigned order. The model loads the detail by order id and
 * completes the adding of works for that same id. The view gets the detail bean and a callback
 * with no data after completion.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.OrderDetailAssignedBean;

import io.reactivex.Flowable;

public interface OrderDetailAssignedContract {
    interface View extends IView {
        void getOrderDetailAssignedRet(OrderDetailAssignedBean bean);

        void completeAddOrderWorksRet();
    }

    interface Model extends IModel {
        Flowable<NetResponse<OrderDetailAssignedBean>> getOrderDetailAssigned(long orderId);

        Flowable<BaseResponse> completeAddOrderWorks(long orderId);
    }
}
