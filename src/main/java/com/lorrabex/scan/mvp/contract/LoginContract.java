/*
 * Declares login: the model posts a phone and password and gets back a FactoryUser, and it
 * separately fetches the profile and update info, neither of which takes a user argument. The view
 * fills in saved credentials and receives update info.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.greendao.entity.FactoryUser;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.ProfileBean;
import com.lorrabex.scan.retrofit.response.UpdateInfoBean;

import io.reactivex.Flowable;

public interface LoginContract {
    interface View extends IView {
        void setLoginData(String name, String pwd);

        void getUpdateInfoRet(UpdateInfoBean updateInfo);
    }

    interface Model extends IModel {
        Flowable<NetResponse<FactoryUser>> login(String phone, String password);

        Flowable<NetResponse<ProfileBean>> getProfile();

        Flowable<NetResponse<UpdateInfoBean>> getUpdateInfo();
    }
}
