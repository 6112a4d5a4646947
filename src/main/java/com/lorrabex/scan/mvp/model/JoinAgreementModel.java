/*
 * Activity-scoped model for the join agreement screen. It reads the agreement for a business type,
 * lists the retained parameters and saves an agreement as a multipart upload. All three calls go
 * through AlpcerApi, get the service afresh each time and return unsubscribed Flowables.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.JoinAgreementContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.JoinAgreementBean;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.RetainedParamBean;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@ActivityScope
public class JoinAgreementModel extends BaseModel implements JoinAgreementContract.Model {
    @Inject
    public JoinAgreementModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<NetResponse<JoinAgreementBean>> getJoinAgreement(String bizType) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getJoinAgreement(bizType);
    }

    @Override
    public Flowable<NetResponse<List<RetainedParamBean>>> getRetainedParamList() {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getRetainedParamList();
    }

    /**
     * The caller builds both parts: file arrives as a ready multipart part and bizType as a raw
     * RequestBody. This differs from getJoinAgreement, which takes bizType as a plain String.
     */
    @Override
    public Flowable<BaseResponse> saveJoinAgreement(MultipartBody.Part file, RequestBody bizType) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).saveJoinAgreement(file, bizType);
    }
}
