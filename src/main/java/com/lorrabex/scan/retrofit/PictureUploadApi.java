/*
 * Retrofit endpoint that uploads one picture to a model as a multipart part; the BaseResponse
 * reply's isSuccess tells whether the server returned the success code.
 */
package com.lorrabex.scan.retrofit;

import com.lorrabex.scan.retrofit.response.BaseResponse;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface PictureUploadApi {
    @Multipart
    @POST("model/{modelUid}/picture")
    Flowable<BaseResponse> uploadPicture(@Path("modelUid") long modelUid, @Part MultipartBody.Part picture);
}
