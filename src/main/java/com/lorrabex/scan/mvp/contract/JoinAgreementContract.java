/*
 * Declares the join agreement screen. The model fetches the agreement for a business type string,
 * fetches the list of retained parameters and uploads a signed agreement. The view gets one
 * callback per request; the save callback carries no data.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.JoinAgreementBean;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.RetainedParamBean;

import java.util.List;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface JoinAgreementContract {
    interface View extends IView {
        void getJoinAgreementRet(JoinAgreementBean bean);

        void getRetainedParamListRet(List<RetainedParamBean> list);

        void saveJoinAgreementRet();
    }

    interface Model extends IModel {
        Flowable<NetResponse<JoinAgreementBean>> getJoinAgreement(String bizType);

        Flowable<NetResponse<List<RetainedParamBean>>> getRetainedParamList();

        /**
         * The upload is multipart: the file goes as one part and bizType as its own RequestBody
         * part, whereas getJoinAgreement takes bizType as a plain String.
         */
        Flowable<BaseResponse> saveJoinAgreement(MultipartBody.Part file, RequestBody bizType);
    }
}
