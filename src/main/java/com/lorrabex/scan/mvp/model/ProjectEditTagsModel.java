/*
 * Edits a model's project tags through AlpcerApi. It lists the categories and the tags in one
 * category, and adds or removes single tags on a model. Every call returns an unsubscribed
 * Flowable.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.ProjectEditTagsContract;
import com.lorrabex.scan.mvp.model.entity.CategoryEntity;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class ProjectEditTagsModel extends BaseModel implements ProjectEditTagsContract.Model {
    @Inject
    public ProjectEditTagsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Looks up the Retrofit service on every call instead of keeping it in a field.
     */
    private AlpcerApi api() {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class);
    }

    @Override
    public Flowable<NetResponse<List<CategoryEntity>>> getCategories() {
        return api().getCategories();
    }

    @Override
    public Flowable<NetResponse<List<String>>> getTagsByCategory(String categoryId) {
        return api().getTagsByCategory(categoryId);
    }

    /**
     * modelUid is sent as a String, so 42 becomes "42". Each add or delete sends exactly one tag
     * per request.
     */
    @Override
    public Flowable<BaseResponse> addTag(long modelUid, String tag) {
        return api().addProjectTagsToModel(String.valueOf(modelUid), tag);
    }

    @Override
    public Flowable<BaseResponse> deleteTag(long modelUid, String tag) {
        return api().deleteProjectTagsInModel(String.valueOf(modelUid), tag);
    }
}
