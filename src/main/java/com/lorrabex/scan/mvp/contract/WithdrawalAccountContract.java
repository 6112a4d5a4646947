/*
 * Declares the withdrawal account screen: the model fetches the Wx user info with no arguments,
 * and the view receives it.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.WxUserInfoBean;

import io.reactivex.Flowable;

public interface WithdrawalAccountContract {
    interface View extends IView {
        void getWxUserInfoRet(WxUserInfoBean wxUserInfoBean);
    }

    interface Model extends IModel {
        Flowable<NetResponse<WxUserInfoBean>> getWxUserInfo();
    }
}
