/*
 * Montage editor: the user adds pictures of a project into a DrawingView, moves its content with
 * four arrow buttons, toggles scale mode and saves the combined bitmap. The presenter supplies
 * picture lists and bitmaps through showPictures and addBitmap. killMyself returns RESULT_OK, so
 * the caller can tell a finished save from a plain back press.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.DrawingView;
import com.lorrabex.scan.di.component.DaggerDragComponent;
import com.lorrabex.scan.di.module.DragModule;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.mvp.contract.DragContract;
import com.lorrabex.scan.mvp.presenter.DragPresenter;

import java.util.List;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

public class DragActivity extends BaseActivity<DragPresenter> implements DragContract.View {
    /**
     * Offset passed to move for each arrow tap; up and left use the negative value.
     */
    private static final int STEP = 10;
    @BindView(R.id.drawing_view)
    DrawingView mDrawingView;
    @BindView(R.id.tv_canvas)
    TextView canvasTv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindViews({R.id.up_button, R.id.left_button, R.id.right_button, R.id.down_button})
    Button[] mButtons;

    private long projectId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDragComponent.builder()
                .appComponent(appComponent)
                .dragModule(new DragModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_drag;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 0 is used when the caller gave no project id.
        projectId = getIntent().getLongExtra("projectId", 0);
        setSupportActionBar(mToolbar);
        setTitle("拼图");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Navigating back finishes without setting a result.
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @OnClick({R.id.tv_canvas, R.id.tv_montage, R.id.up_button, R.id.left_button, R.id.right_button, R.id.down_button, R.id.tv_addPicture})
    public void clicks(View v) {
        switch (v.getId()) {
            case R.id.tv_addPicture:
                mPresenter.getPictures(projectId);
                break;
            case R.id.up_button:
                mDrawingView.move(0, -STEP);
                break;
            case R.id.left_button:
                mDrawingView.move(-STEP, 0);
                break;
            case R.id.right_button:
                mDrawingView.move(STEP, 0);
                break;
            case R.id.down_button:
                mDrawingView.move(0, STEP);
                break;
            case R.id.tv_canvas:
                // Flips scale mode and tints the label with the accent color while it is on, white
                // while it is off.
                mDrawingView.setScale(!mDrawingView.isScale());
                canvasTv.setTextColor(ContextCompat.getColor(this, mDrawingView.isScale() ? R.color.colorAccent : R.color.white));
                break;
            case R.id.tv_montage:
                // A null montage gets a prompt to add pictures first, and no save is started.
                Bitmap montage = mDrawingView.montage();
                if (montage == null) {
                    showMessage("请先添加图片");
                    return;
                }
                // showLoading is empty in this activity, so no indicator appears during the save.
                showLoading();
                mPresenter.saveMontage(projectId, montage);
                break;
        }
    }

    @Override
    public void showPictures(List<PlanPicture> pictures) {
        // An empty project gets a message instead of an empty dialog.
        if (pictures.isEmpty()) {
            showMessage("项目暂无图片");
            return;
        }
        // ArrayAdapter labels each row with PlanPicture's toString(); the chosen picture is handed
        // to loadPicture.
        new AlertDialog.Builder(this).setTitle("添加图片").setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, pictures), (d, which) -> mPresenter.loadPicture(pictures.get(which))).show();
    }

    @Override
    public void addBitmap(Bitmap bitmap) {
        mDrawingView.addBitmap(bitmap);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // RESULT_OK is set only on this path, so the caller sees success only when the presenter
        // closes the screen.
        setResult(RESULT_OK);
        finish();
    }
}
