/*
 * Edits the tag list of one model. Categories and tags appear in two grids, and the current
 * selection appears as text. The presenter gets the modelUid and the starting tags from the
 * intent, builds both adapters and returns them through setAdapters, and calls showTags to display
 * the selection. Leaving the screen returns the presenter's tag list to the caller.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerProjectEditTagsComponent;
import com.lorrabex.scan.di.module.ProjectEditTagsModule;
import com.lorrabex.scan.mvp.contract.ProjectEditTagsContract;
import com.lorrabex.scan.mvp.presenter.ProjectEditTagsPresenter;
import com.lorrabex.scan.utils.ToolUtils;

import java.util.List;

public class ProjectEditTagsActivity extends BaseActivity<ProjectEditTagsPresenter> implements ProjectEditTagsContract.View {
    /**
     * Result code the caller receives together with the "tags" extra.
     */
    public static final int RESULT_TAGS = 104;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerProjectEditTagsComponent.builder()
                .appComponent(appComponent)
                .projectEditTagsModule(new ProjectEditTagsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_project_edit_tags;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The back button goes through onBackPressed, so it returns the tags too.
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        ((RecyclerView) findViewById(R.id.rv_categories)).setLayoutManager(new GridLayoutManager(this, 4));
        ((RecyclerView) findViewById(R.id.rv_tags)).setLayoutManager(new GridLayoutManager(this, 3));
        // The grids hold four categories and three tags per row. A missing modelUid reaches the
        // presenter as 0, and a missing tags extra reaches it as null.
        mPresenter.init(getIntent().getLongExtra("modelUid", 0), getIntent().getStringArrayListExtra("tags"));
    }

    @Override
    public void setAdapters(RecyclerView.Adapter categories, RecyclerView.Adapter tags) {
        ((RecyclerView) findViewById(R.id.rv_categories)).setAdapter(categories);
        ((RecyclerView) findViewById(R.id.rv_tags)).setAdapter(tags);
    }

    /**
     * Tags are joined with single spaces, so ["a", "b"] shows "a b", and an empty list shows
     * nothing.
     */
    @Override
    public void showTags(List<String> tags) {
        ((TextView) findViewById(R.id.tv_tags)).setText(TextUtils.join(" ", tags));
    }

    @Override
    public void onBackPressed() {
        // setResult has to run before super.onBackPressed finishes the activity, otherwise the
        // caller would not get the tags.
        setResult(RESULT_TAGS, new Intent().putStringArrayListExtra("tags", mPresenter.getTags()));
        super.onBackPressed();
    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(this);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }

    @Override
    public void showMessage(String message) {
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
