/*
 * Edits the tags of one model. It shows a category list and the tags of the selected category,
 * checking the current category and every tag the project already has. init loads the categories
 * and selects the first; tapping a category loads its tags. Tapping a tag sends an add or delete
 * request, and the local list changes only after that request succeeds. Every request goes into
 * one CompositeDisposable, which is cleared on destroy.
 */
package com.lorrabex.scan.mvp.presenter;

import android.view.View;
import android.widget.CheckedTextView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.contract.ProjectEditTagsContract;
import com.lorrabex.scan.mvp.model.entity.CategoryEntity;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

@ActivityScope
public class ProjectEditTagsPresenter extends BasePresenter<ProjectEditTagsContract.Model, ProjectEditTagsContract.View> {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * The model's current tags; getTags hands out this same list, so callers see later toggles.
     */
    private final ArrayList<String> mProjectTags = new ArrayList<>();
    private final List<CategoryEntity> mCategories = new ArrayList<>();
    private final List<String> mCategoryTags = new ArrayList<>();
    private long mModelUid;
    private String mCategoryId;
    /**
     * The checked row is the one whose id equals mCategoryId, so notifying the adapter after
     * changing that field moves the check.
     */
    private final DefaultAdapter<CategoryEntity> mCategoryAdapter = new DefaultAdapter<CategoryEntity>(mCategories) {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_check_text;
        }

        @Override
        protected void bind(View itemView, CategoryEntity category, int position) {
            ((CheckedTextView) itemView).setText(category.getName());
            ((CheckedTextView) itemView).setChecked(category.getId().equals(mCategoryId));
        }
    };
    /**
     * A tag is checked when mProjectTags contains it, so after a toggle a notify is enough to
     * update the checks.
     */
    private final DefaultAdapter<String> mTagAdapter = new DefaultAdapter<String>(mCategoryTags) {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_check_text;
        }

        @Override
        protected void bind(View itemView, String tag, int position) {
            ((CheckedTextView) itemView).setText(tag);
            ((CheckedTextView) itemView).setChecked(mProjectTags.contains(tag));
        }
    };

    @Inject
    public ProjectEditTagsPresenter(ProjectEditTagsContract.Model model, ProjectEditTagsContract.View rootView) {
        super(model, rootView);
        mCategoryAdapter.setOnItemClickListener((view, viewType, category, position) -> showCategory(category.getId()));
        mTagAdapter.setOnItemClickListener((view, viewType, tag, position) -> toggleTag(tag));
    }

    public void init(long modelUid, List<String> tags) {
        mModelUid = modelUid;
        // A null list counts as empty; any tags passed in are appended to what the list already
        // holds.
        if (tags != null) {
            mProjectTags.addAll(tags);
        }
        mRootView.setAdapters(mCategoryAdapter, mTagAdapter);
        mRootView.showTags(mProjectTags);
        mDisposables.add(RxUtils.request(mRootView, mModel.getCategories(), response -> {
            mCategories.addAll(response.getData());
            // With no categories nothing is selected, and the tag list stays empty.
            if (!mCategories.isEmpty()) {
                showCategory(mCategories.get(0).getId());
            }
        }));
    }

    public ArrayList<String> getTags() {
        return mProjectTags;
    }

    private void showCategory(String categoryId) {
        // The category check moves at once, while the tag list is replaced only when the response
        // arrives.
        mCategoryId = categoryId;
        mCategoryAdapter.notifyDataSetChanged();
        mDisposables.add(RxUtils.request(mRootView, mModel.getTagsByCategory(categoryId), response -> {
            mCategoryTags.clear();
            mCategoryTags.addAll(response.getData());
            mTagAdapter.notifyDataSetChanged();
        }));
    }

    private void toggleTag(String tag) {
        // had is captured before the request, so the success handler applies the opposite of the
        // state seen at tap time. Tapping a tag already present sends deleteTag, then removes the
        // tag locally and refreshes the chips.
        boolean had = mProjectTags.contains(tag);
        Flowable<BaseResponse> change = had ? mModel.deleteTag(mModelUid, tag) : mModel.addTag(mModelUid, tag);
        mDisposables.add(RxUtils.request(mRootView, change, response -> {
            if (had) {
                mProjectTags.remove(tag);
            } else {
                mProjectTags.add(tag);
            }
            mTagAdapter.notifyDataSetChanged();
            mRootView.showTags(mProjectTags);
        }));
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
