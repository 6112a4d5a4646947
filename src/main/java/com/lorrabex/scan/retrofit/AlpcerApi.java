/*
 * Declares the HTTP endpoints of the scanning app's backend as a Retrofit service interface.
 * Retrofit builds an implementation at runtime and turns each annotated method into a request.
 * Path placeholders are filled from @Path arguments, @Query arguments become URL parameters, and
 * @Field, @FieldMap, @Body and @Part arguments form the request body. Each call returns an RxJava
 * Flowable, so the Retrofit instance needs an RxJava 2 call adapter factory registered. Typed
 * payloads come back wrapped in NetResponse, and plain acknowledgements come back as BaseResponse.
 * The relative paths resolve against the base URL that the Retrofit instance is configured with.
 */
package com.lorrabex.scan.retrofit;

import com.lorrabex.scan.greendao.entity.FactoryUser;
import com.lorrabex.scan.mvp.model.entity.CategoryEntity;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.mvp.model.entity.RentingDetailBean;
import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.retrofit.response.GetBgmsInteractor;
import com.lorrabex.scan.retrofit.response.GetTradedSitesInteractor;
import com.lorrabex.scan.retrofit.response.IncomeCumulationBean;
import com.lorrabex.scan.retrofit.response.IncomeRecEnterpriseProjectBean;
import com.lorrabex.scan.retrofit.response.IncomeRecGoodsPromotionBean;
import com.lorrabex.scan.retrofit.response.IncomeRecGoodsSaleBean;
import com.lorrabex.scan.retrofit.response.IncomeRecMerchantPromotionBean;
import com.lorrabex.scan.retrofit.response.IncomeRecordBean;
import com.lorrabex.scan.retrofit.response.IncomeStatisticBean;
import com.lorrabex.scan.retrofit.response.JoinAgreementBean;
import com.lorrabex.scan.retrofit.response.LeaseOrderInteractor;
import com.lorrabex.scan.retrofit.response.ManufactureUnifiedOrderInteractor;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.OrderDetailAssignedBean;
import com.lorrabex.scan.retrofit.response.OrderDetailUnassignedBean;
import com.lorrabex.scan.retrofit.response.OrderStateInteractor;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentInteractor;
import com.lorrabex.scan.retrofit.response.PreSceneBean;
import com.lorrabex.scan.retrofit.response.ProfileBean;
import com.lorrabex.scan.retrofit.response.RetainedParamBean;
import com.lorrabex.scan.retrofit.response.SceneBean;
import com.lorrabex.scan.retrofit.response.ShootingOrderBean;
import com.lorrabex.scan.retrofit.response.UpdateInfoBean;
import com.lorrabex.scan.retrofit.response.WithdrawalRecordBean;
import com.lorrabex.scan.retrofit.response.WithdrawalStatisticBean;
import com.lorrabex.scan.retrofit.response.WxUserInfoBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AlpcerApi {

    @POST("c/login")
    @FormUrlEncoded
    Flowable<NetResponse<FactoryUser>> login(@Field("phone") String phoneNumber, @Field("password") String password);

    @GET("c/profile")
    Flowable<NetResponse<ProfileBean>> getProfile();

    @GET("c/dbWorksList")
    Flowable<NetResponse<Pagelist<RemoteProjectBean>>> getRemoteProjects(@Query("keyword") String keyword,
                                                                         @Query("pageNum") int pageNum,
                                                                         @Query("pageSize") int pageSize);

    /**
     * The whole object is serialized as the request body by the converter factory of the Retrofit
     * instance. The created project comes back in the same type.
     */
    @POST("modelvo")
    Flowable<NetResponse<FactoryProjectInteractor>> createFactoryProject(@Body FactoryProjectInteractor factoryProjectInteractor);

    @GET("open/categories")
    Flowable<NetResponse<List<CategoryEntity>>> getCategories();

    @GET("open/category/{id}/tags")
    Flowable<NetResponse<List<String>>> getTagsByCategory(@Path("id") String categoryId);

    /**
     * The project uid fills the path segment. The tag ids travel as a single "args" query value,
     * so the caller must join several ids into one string beforehand.
     */
    @PUT("v2/model/{uid}/tags")
    Flowable<BaseResponse> saveTags(@Path("uid") long projectUid, @Query("args") String tagIds);

    @POST("model/{modelUid}/bgm/{bgmUid}/correlation")
    Flowable<NetResponse> correlateModelBgm(@Path("modelUid") long projectUid, @Path("bgmUid") long bgmUid);

    @GET("client/{clientUid}/lease")
    Flowable<NetResponse<LeaseOrderInteractor>> getLeaseOrder(@Path("clientUid") long clientUid);

    /**
     * The owner uid fills the first path segment and the user uid the second, so swapping the
     * arguments targets a different lease. The device id is sent as the mobileDeviceUuid query
     * parameter.
     */
    @POST("lease/start/{ownerUid}/{userUid}")
    Flowable<NetResponse<LeaseOrderInteractor>> leaseStart(@Path("ownerUid") long ownerUid, @Path("userUid") long userUid, @Query("mobileDeviceUuid") String mobileDeviceUuid);

    /**
     * The leaseDetailUid is the id of the lease that leaseStart or getLeaseOrder returned.
     */
    @POST("lease/end/{userUid}/{leaseDetailUid}")
    Flowable<BaseResponse> leaseEnd(@Path("userUid") long userUid, @Path("leaseDetailUid") long leaseDetailUid);

    /**
     * The model uid, unit price and site count all travel as query parameters even though the
     * method is POST, so the request carries no body. For example, modelUid 7,
     * unitPriceOfTradingSites 500 and numOfTradingSites 3 produce the query
     * modelUid=7&unitPriceOfTradingSites=500&numOfTradingSites=3.
     */
    @POST("client/{clientUid}/manufacture/native/unifiedOrder")
    Flowable<NetResponse<ManufactureUnifiedOrderInteractor>> getUnifiedOrder(@Path("clientUid") long clientUid, @Query("modelUid") long modelUid, @Query("unitPriceOfTradingSites") long unitPriceOfTradingSites, @Query("numOfTradingSites") int numOfTradingSites);

    /**
     * The out_trade_no value comes from an earlier order response. Each call returns one state
     * snapshot, so a caller waiting for a change must call again.
     */
    @POST("wxOrder/polling")
    Flowable<NetResponse<OrderStateInteractor>> getOrderStatus(@Query("out_trade_no") String outTradeNo);

    @GET("model/{modelUid}/numOfTradedSites")
    Flowable<NetResponse<GetTradedSitesInteractor>> getNumOfTradedSites(@Path("modelUid") long modelUid);

    @GET("app/client/{clientUid}/models/all")
    Flowable<NetResponse<List<FactoryProjectInteractor>>> getFactoryProjectListByUserId(@Path("clientUid") long clientUid);

    /**
     * Shares its path with updateFinished. GET reads the flag as a string map, and PATCH in
     * updateFinished writes it.
     */
    @GET("model/{modelUid}/finished")
    Flowable<NetResponse<Map<String, String>>> getFinished(@Path("modelUid") long modelUid);

    @PATCH("model/{modelUid}/finished")
    Flowable<BaseResponse> updateFinished(@Path("modelUid") long modelUid, @Query("finished") boolean finished);


    @GET("guest/model/{uid}/preScenes")
    Flowable<NetResponse<List<PreSceneBean>>> getModelPreScenes(@Path("uid") long projectUid);

    @GET("model/{uid}/scenes")
    Flowable<NetResponse<List<SceneBean>>> getModelScenes(@Path("uid") long projectUid);

    /**
     * sceneName and rank are boxed or nullable. A null argument drops that query parameter, so a
     * caller can change only the name or only the rank.
     */
    @PATCH("model/{uid}/scene/{sceneUid}")
    Flowable<NetResponse<SceneBean>> updateModelScene(@Path("uid") long projectUid, @Path("sceneUid") long sceneUid, @Query("sceneName") String sceneName, @Query("rank") Integer rank);

    /**
     * The new scene is posted as a JSON-style body built from SceneBean. The server's copy, with
     * any assigned ids, comes back.
     */
    @POST("scene")
    Flowable<NetResponse<SceneBean>> addModelScene(@Body SceneBean sceneBean);

    @DELETE("model/{uid}/scene/{sceneUid}")
    Flowable<BaseResponse> deleteModelScene(@Path("uid") long projectUid, @Path("sceneUid") long sceneUid);

    @POST("model/{modelUid}/activateSolver")
    Flowable<BaseResponse> activateSolver(@Path("modelUid") long projectUid);

    @GET("client/{clientUid}/photographicEquipment")
    Flowable<NetResponse<PhotographicEquipmentInteractor>> getPhotographicEquipment(@Path("clientUid") long clientUid);

    /**
     * addPhotographicEquipment and updatePhotographicEquipment send the same body type to the same
     * path. Only the HTTP verb, POST to create or PATCH to update, tells them apart.
     */
    @POST("photographicEquipment")
    Flowable<NetResponse<PhotographicEquipmentInteractor>> addPhotographicEquipment(@Body PhotographicEquipmentInteractor photographicEquipmentInteractor);

    @PATCH("photographicEquipment")
    Flowable<NetResponse<PhotographicEquipmentInteractor>> updatePhotographicEquipment(@Body PhotographicEquipmentInteractor photographicEquipmentInteractor);

    /**
     * The phone number is placed in the path. Retrofit percent-encodes it, so characters such as
     * '/' or '+' cannot break the path.
     */
    @GET("owner/{phoneNumber}/photographicEquipment")
    Flowable<NetResponse<PhotographicEquipmentInteractor>> getPhotographicEquipmentByOwnerPN(@Path("phoneNumber") String phoneNumber);

    /**
     * The modelUid is a String here, unlike the long uids elsewhere. The tags string fills a
     * single path segment, and a '/' inside it is percent-encoded rather than starting a new
     * segment.
     */
    @POST("model/{modelUid}/tags/{tags}")
    Flowable<BaseResponse> addProjectTagsToModel(@Path("modelUid") String projectUid, @Path("tags") String tags);

    /**
     * Uses the same path shape as addProjectTagsToModel, and the DELETE verb removes those tags.
     */
    @DELETE("model/{modelUid}/tags/{tags}")
    Flowable<BaseResponse> deleteProjectTagsInModel(@Path("modelUid") String projectUid, @Path("tags") String tags);

    /**
     * All four attributes are nullable. Any argument passed as null is left out of the query, so
     * one PATCH can update just a subset.
     */
    @PATCH("model/{modelUid}/attr")
    Flowable<BaseResponse> modifyProjectAttr(@Path("modelUid") String projectUid, @Query("name") String name, @Query("desc") String desc, @Query("opened") Boolean opened, @Query("finished") Boolean finished);

    /**
     * onLined is a nullable Boolean. Passing null sends no onLined parameter at all.
     */
    @PATCH("model/{uid}/onLined")
    Flowable<BaseResponse> setProjectOnlineStatus(@Path("uid") String projectUid, @Query("onLined") Boolean onLined);

    @GET("model/{modelUid}/tags/all")
    Flowable<NetResponse<List<String>>> getAllProjectTags(@Path("modelUid") String projectUid);

    @PATCH("model/{uid}/oss/attr")
    Flowable<BaseResponse> modifyProjectOssAttr(@Path("uid") long projectUid, @Query("contact") String ossContact);

    /**
     * This is the first of several revenue listings that share one query shape. startTime and
     * endTime are passed through as strings, so the caller must supply the date format the server
     * expects.
     */
    @GET("c/my/middleSaleRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getMiddleSaleIncomes(@Query("startTime") String startDate, @Query("endTime") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/my/receiptSaleRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getReceiptSaleIncomes(@Query("startTime") String startDate, @Query("endTime") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/fcRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getProjectIncomes(@Query("startTime") String startDate, @Query("endTime") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/adTotalRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getAdTotalIncomes(@Query("startTime") String startDate, @Query("endTime") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/enterpriseProjectRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecEnterpriseProjectBean>>> getEnterpriseProjectIncomes(@Query("startTime") String startDate, @Query("endTime") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/my/cumulativeSummary")
    Flowable<NetResponse<IncomeCumulationBean>> getIncomeCumulation();

    /**
     * Takes a single trade_date string instead of a range, and returns a summary rather than a
     * page.
     */
    @GET("c/my/statisticalSummary")
    Flowable<NetResponse<IncomeStatisticBean>> getIncomeStatistic(@Query("trade_date") String tradeDate);

    @GET("model/{worksUid}/secondHandDetail")
    Flowable<NetResponse<SecondHandDetailBean>> getSecondHandDetail(@Path("worksUid") long worksUid);

    @GET("model/{worksUid}/rentingDetail")
    Flowable<NetResponse<RentingDetailBean>> getRentingDetail(@Path("worksUid") long worksUid);

    @FormUrlEncoded
    @POST("model/{worksUid}/secondHandDetail")
    Flowable<NetResponse> setSecondHandDetail(  @Path("worksUid") long worksUid,
            @Field("totalPrice") float totalPrice,
            @Field("area") float area,
            @Field("roomNum") int roomNum,
            @Field("hallNum") int hallNum,
            @Field("bathroomNum") int bathroomNum,
            @Field("orientation") String orientation,
            @Field("renovation") String renovation,
            @Field("floor") Integer floor,
            @Field("propertyRight") String propertyRight,
            @Field("propertyType") String propertyType,
            @Field("propertyAge") Integer propertyAge
    );

    /**
     * Unlike setSecondHandDetail, every field here is primitive or a String. Only a null String is
     * dropped from the form.
     */
    @FormUrlEncoded
    @POST("model/{worksUid}/rentingDetail")
    Flowable<NetResponse> setRentingDetail(     @Path("worksUid") long worksUid,
                                                @Field("rentalPrice") float rentalPrice,
                                                @Field("rentalMode") String rentalMode,
                                                @Field("roomNum") int roomNum,
                                                @Field("hallNum") int hallNum,
                                                @Field("bathroomNum") int bathroomNum,
                                                @Field("orientation") String orientation,
                                                @Field("renovation") String renovation
    );

    /**
     * Searches background music by song name. A null bgmSongName is omitted, while pageNum and
     * pageSize are always sent.
     */
    @GET("bgms")
    Flowable<NetResponse<GetBgmsInteractor>> getBgms(@Query("bgmSongName") String bgmSongName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/ministore/productSaleRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecGoodsSaleBean>>> getGoodsSaleIncomes(@Query("startTime") String startDate, @Query("endTime") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/projectTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getProjectPromotionIncomes(@Query("startTime") String startDate, @Query("endTime") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/my/scanTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getAdPromotionTaskIncomes(@Query("startTime") String startDate, @Query("endTime") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/flowTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getFlowPromotionIncomes(@Query("startTime") String startDate, @Query("endTime") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/ministore/consumerTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecGoodsPromotionBean>>> getGoodsPromotionIncomes(@Query("startTime") String startDate, @Query("endTime") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/ministore/union/consumerTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecGoodsPromotionBean>>> getUnionGoodsPromotionIncomes(@Query("startTime") String startDate, @Query("endTime") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/ministore/businessmanTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecMerchantPromotionBean>>> getMerchantPromotionIncomes(@Query("startTime") String startDate, @Query("endTime") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The states array becomes one query parameter per element. For example, {"A","B"} is sent as
     * states=A&states=B. The argument named endDate is sent under the key "q".
     */
    @GET("c/withdrawalList")
    Flowable<NetResponse<Pagelist<WithdrawalRecordBean>>> getWithdrawalRecords(@Query("states") String[] states, @Query("q") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/my/statisticalSummary/canWithdrawal")
    Flowable<NetResponse<WithdrawalStatisticBean>> getWithdrawalStatistic();

    /**
     * Every map entry becomes one form field. Retrofit throws if the map, a key or a value is
     * null, so the caller must fill it completely.
     */
    @FormUrlEncoded
    @POST("c/commitWithdrawalBank")
    Flowable<BaseResponse> commitWithdrawalBank(@FieldMap Map<String, String> money);
    /**
     * Takes the same form-map contract as commitWithdrawalBank, and only the endpoint differs.
     */
    @FormUrlEncoded
    @POST("c/commitWithdrawalWx")
    Flowable<BaseResponse> commitWithdrawalWx(@FieldMap Map<String, String> money);

    @GET("c/wx/user/info")
    Flowable<NetResponse<WxUserInfoBean>> getWxUserInfo();

    /**
     * Reads the agreement for one bizType from the same path that saveJoinAgreement posts to.
     */
    @GET("c/checkInProtocol")
    Flowable<NetResponse<JoinAgreementBean>> getJoinAgreement(@Query("bizType") String bizType);

    @Multipart
    @POST("c/checkInProtocol")
    Flowable<BaseResponse> saveJoinAgreement(@Part MultipartBody.Part file, @Part("bizType") RequestBody fileName);

    @GET("c/retainedParamList")
    Flowable<NetResponse<List<RetainedParamBean>>> getRetainedParamList();

    /**
     * The unfinished, finished and unassigned listings take the same keyword-and-page arguments. A
     * null keyword sends no "q".
     */
    @GET("c/uncompletedShootDemands")
    Flowable<NetResponse<Pagelist<ShootingOrderBean>>> getUnfinishedShootingOrders(@Query("q") String keyword, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/completedShootDemands")
    Flowable<NetResponse<Pagelist<ShootingOrderBean>>> getFinishedShootingOrders(@Query("q") String keyword, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("c/unassignedShootDemands")
    Flowable<NetResponse<Pagelist<ShootingOrderBean>>> getUnassignedShootingOrders(@Query("q") String keyword, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Takes the id of an allocated demand. Unassigned demands use getOrderDetailUnassigned, which
     * has a different path and response type.
     */
    @GET("c/allocatedShootDemand/{id}/detail")
    Flowable<NetResponse<OrderDetailAssignedBean>> getOrderDetailAssigned(@Path("id") long orderId);

    @GET("c/unassignedShootDemand/{demandId}/detail")
    Flowable<NetResponse<OrderDetailUnassignedBean>> getOrderDetailUnassigned(@Path("demandId") long orderId);

    /**
     * The demand id here is the same kind of id as in getOrderDetailUnassigned. A successful grab
     * presumably moves the demand to the allocated endpoints.
     */
    @POST("c/grabShootDemand/{demandId}/grab")
    Flowable<BaseResponse> grabShootingOrder(@Path("demandId") long orderId);

    /**
     * Takes an allocated demand id, the same kind used by getOrderDetailAssigned, and reports back
     * only a BaseResponse.
     */
    @POST("c/allocatedShootDemand/{id}/completed")
    Flowable<BaseResponse> completeAddOrderWorks(@Path("id") long orderId);

    // 检查升级
    @GET("open/c/zhipaiApp")
    Flowable<NetResponse<UpdateInfoBean>> getUpdateInfo();
}
