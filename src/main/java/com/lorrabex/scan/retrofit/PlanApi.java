/*
 * Retrofit interface for the plan and stand calls. It covers floor plan and montage uploads,
 * listing, adding, fetching, renumbering and deleting stands, posting scan names for a stand, and
 * a raw download by URL. Every call returns a Flowable, and the replies build on BaseResponse, so
 * callers check isSuccess.
 */
package com.lorrabex.scan.retrofit;

import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.FaroStandBean;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.StandThetaResponse;

import java.util.List;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PlanApi {
    /**
     * scale and marks go as named text parts, and files as any number of unnamed parts that the
     * caller builds.
     */
    @Multipart
    @POST("model/{modelUid}/floorPlan")
    Flowable<BaseResponse> uploadFloorPlan(@Path("modelUid") long modelUid, @Part("scale") RequestBody scale,
                                           @Part("marks") RequestBody marks, @Part List<MultipartBody.Part> files);

    @GET("model/{modelUid}/faroStands")
    Flowable<NetResponse<List<FaroStandBean>>> getFaroStands(@Path("modelUid") long modelUid);

    @GET
    Flowable<ResponseBody> download(@Url String url);

    @Multipart
    @POST("model/{modelUid}/faroStands/montage")
    Flowable<BaseResponse> uploadFaroMontage(@Path("modelUid") long modelUid, @Part("stands") RequestBody stands,
                                             @Part MultipartBody.Part file);

    /**
     * Sends x, y and type as form fields; the created stand comes back in the reply's data.
     */
    @FormUrlEncoded
    @POST("model/{modelUid}/faroStands")
    Flowable<NetResponse<FaroStandBean>> addStand(@Path("modelUid") long modelUid, @Field("x") float x, @Field("y") float y,
                                                  @Field("type") String type);

    @DELETE("faroStand/{uuid}")
    Flowable<BaseResponse> deleteStand(@Path("uuid") String uuid);

    @GET("faroStand/{uuid}")
    Flowable<StandThetaResponse> getStand(@Path("uuid") String uuid);

    /**
     * Sends the new id as a query parameter on a PATCH to the stand's path.
     */
    @PATCH("faroStand/{uuid}")
    Flowable<BaseResponse> changeStandId(@Path("uuid") String uuid, @Query("id") int id);

    /**
     * Each list entry is sent as a repeated name form field; LocFaroFragment passes the names
     * returned by listCard.
     */
    @FormUrlEncoded
    @POST("faroStand/{uuid}/faroInfos")
    Flowable<BaseResponse> addFaroInfos(@Path("uuid") String uuid, @Field("name") List<String> names);
}
