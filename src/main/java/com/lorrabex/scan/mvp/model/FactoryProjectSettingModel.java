/*
 * Reads and edits a factory project's settings through AlpcerApi: tags, description, the opened
 * flag, online status, contact and background music. It also saves settings locally through
 * FactoryProjectDb. Every network method only passes the call on and returns the Retrofit Flowable
 * unsubscribed, so nothing is sent until the caller subscribes. saveSettings instead writes
 * synchronously on the calling thread.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.FactoryProjectSettingContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.GetBgmsInteractor;
import com.lorrabex.scan.retrofit.response.NetResponse;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class FactoryProjectSettingModel extends BaseModel implements FactoryProjectSettingContract.Model {
    @Inject
    public FactoryProjectSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Gets the service on every call instead of caching it in a field; the repository manager
     * decides whether the instance is reused.
     */
    private AlpcerApi api() {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class);
    }

    @Override
    public Flowable<NetResponse<List<String>>> getAllProjectTags(long uid) {
        return api().getAllProjectTags(String.valueOf(uid));
    }

    /**
     * Only desc and opened are filled in, and the second and last API arguments are always null
     * here. opened is a boxed Boolean, so callers can pass null as well.
     */
    @Override
    public Flowable<BaseResponse> modifyProjectAttr(long uid, String desc, Boolean opened) {
        return api().modifyProjectAttr(String.valueOf(uid), null, desc, opened, null);
    }

    @Override
    public Flowable<BaseResponse> setProjectOnlineStatus(long uid, boolean onLined) {
        return api().setProjectOnlineStatus(String.valueOf(uid), onLined);
    }

    /**
     * Unlike the tag, attribute and status calls, this call and the music calls pass uid as a long
     * instead of converting it with String.valueOf.
     */
    @Override
    public Flowable<BaseResponse> modifyProjectOssAttr(long uid, String contact) {
        return api().modifyProjectOssAttr(uid, contact);
    }

    @Override
    public Flowable<NetResponse<GetBgmsInteractor>> getBgms(String bgmSongName, int pageNum, int pageSize) {
        return api().getBgms(bgmSongName, pageNum, pageSize);
    }

    @Override
    public Flowable<NetResponse> correlateModelBgm(long uid, long bgmUid) {
        return api().correlateModelBgm(uid, bgmUid);
    }

    @Override
    public void saveSettings(FactoryProject project) {
        new FactoryProjectDb().saveSettings(project);
    }
}
