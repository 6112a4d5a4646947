/*
 * Sends factory project pictures to the server and starts server-side processing for a model. It
 * inherits the local picture, label and mark storage from PictureOperationModel. Both calls return
 * Flowables built from Retrofit services obtained through the repository manager.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.lorrabex.scan.mvp.contract.FactoryOperationContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.PictureUploadApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;

import java.io.File;

import javax.inject.Inject;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FactoryOperationModel extends PictureOperationModel implements FactoryOperationContract.Model {
    @Inject
    public FactoryOperationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<BaseResponse> uploadPicture(long modelUid, File picture) {
        return mRepositoryManager.obtainRetrofitService(PictureUploadApi.class).uploadPicture(modelUid,
                MultipartBody.Part.createFormData("file", picture.getName(), RequestBody.create(MediaType.parse("image/*"), picture)));
    }

    @Override
    public Flowable<BaseResponse> activateSolver(long modelUid) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).activateSolver(modelUid);
    }
}
