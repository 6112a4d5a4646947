/*
 * Retrofit endpoint that fetches a company's workers and emits them as a Flowable of NetResponse
 * wrapping a list of ProjectWorker.
 */
package com.lorrabex.scan.retrofit;

import com.lorrabex.scan.greendao.entity.ProjectWorker;
import com.lorrabex.scan.retrofit.response.NetResponse;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CompanyApi {
    @GET("company/{companyId}/workers")
    Flowable<NetResponse<List<ProjectWorker>>> getCompanyWorkers(@Path("companyId") long companyId);
}
