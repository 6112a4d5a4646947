/*
 * Lists the scenes of one uid and lets the user add scenes or rename them. The presenter is set up
 * with the "uid" extra, supplies the list adapter through setAdapter, and carries out adding and
 * renaming. The activity provides only the list and the name dialog.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerSceneCorrelationComponent;
import com.lorrabex.scan.di.module.SceneCorrelationModule;
import com.lorrabex.scan.mvp.contract.SceneCorrelationContract;
import com.lorrabex.scan.mvp.presenter.SceneCorrelationPresenter;
import com.lorrabex.scan.retrofit.response.SceneBean;
import com.lorrabex.scan.utils.ToolUtils;

public class SceneCorrelationActivity extends BaseActivity<SceneCorrelationPresenter> implements SceneCorrelationContract.View {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSceneCorrelationComponent.builder()
                .appComponent(appComponent)
                .sceneCorrelationModule(new SceneCorrelationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_scene_correlation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Back finishes the activity directly and sets no result.
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // A null scene opens the shared dialog in add mode.
        findViewById(R.id.btn_add_scene).setOnClickListener(v -> showNameDialog(null));
        ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        // A missing uid reaches the presenter as 0.
        mPresenter.init(getIntent().getLongExtra("uid", 0));
    }

    /**
     * The presenter calls this once its adapter is ready; the layout manager set in initData stays
     * in place.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
    }

    /**
     * Serves both add (scene is null) and rename. The title and the prefilled text follow the
     * mode, so renaming starts with the scene's current name. Empty input is not accepted, and the
     * text is trimmed before it reaches the presenter.
     */
    @Override
    public void showNameDialog(SceneBean scene) {
        new MaterialDialog.Builder(this)
                .title(scene == null ? "添加场景" : "修改场景名称")
                .input("场景名称", scene == null ? null : scene.getSceneName(), false, (dialog, input) -> {
                    if (scene == null) {
                        mPresenter.addScene(input.toString().trim());
                    } else {
                        // Rename passes the original bean, so the presenter knows which scene to
                        // change.
                        mPresenter.renameScene(scene, input.toString().trim());
                    }
                })
                .positiveText(R.string.define)
                .show();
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
