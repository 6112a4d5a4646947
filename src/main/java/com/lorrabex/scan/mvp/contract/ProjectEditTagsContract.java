/*
 * Declares tag editing for a model. The model lists categories, lists the tags of a category by
 * string id, and adds or deletes one tag on a model uid. The view takes two adapters, one for
 * categories and one for tags, and shows a tag list.
 */
package com.lorrabex.scan.mvp.contract;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.mvp.model.entity.CategoryEntity;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;

import java.util.List;

import io.reactivex.Flowable;

public interface ProjectEditTagsContract {
    interface View extends IView {
        void setAdapters(RecyclerView.Adapter categories, RecyclerView.Adapter tags);

        void showTags(List<String> tags);
    }

    interface Model extends IModel {
        Flowable<NetResponse<List<CategoryEntity>>> getCategories();

        Flowable<NetResponse<List<String>>> getTagsByCategory(String categoryId);

        Flowable<BaseResponse> addTag(long modelUid, String tag);

        Flowable<BaseResponse> deleteTag(long modelUid, String tag);
    }
}
