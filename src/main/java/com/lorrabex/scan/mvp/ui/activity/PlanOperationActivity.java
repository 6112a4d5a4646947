/*
 * Edits one project's floor plan: import a plan image, set its scale or real width, place marks on
 * it, link photos to marks, then preview and upload. The activity only collects input and forwards
 * it to the presenter. The presenter loads the project and pushes results back through
 * setProjectName, showPlan, showPictures and showScale. Adding a mark works as a mode: the add
 * button puts PlanOperationView into placement and swaps the panel for OK/cancel, and either
 * button leaves the mode. Screens started for a result trigger loadProject when they return, so
 * the plan, marks and picture list are reloaded.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerPlanOperationComponent;
import com.lorrabex.scan.di.module.PlanOperationModule;
import com.lorrabex.scan.greendao.entity.PlanMark;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.mvp.contract.PlanOperationContract;
import com.lorrabex.scan.mvp.presenter.PlanOperationPresenter;
import com.lorrabex.scan.mvp.ui.adapter.TextItemAdapter;
import com.lorrabex.scan.utils.WiFiUtil;
import com.lorrabex.scan.widget.PlanOperationView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class PlanOperationActivity extends BaseActivity<PlanOperationPresenter> implements PlanOperationContract.View {
    /**
     * REQUEST_IMAGE is the system content picker, REQUEST_PLAN is the plan editor that the picker
     * leads to, and REQUEST_PICTURES is the picture selector.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_PLAN = 2;
    private static final int REQUEST_PICTURES = 3;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.btn_cancel)
    ImageView btnCancel;
    @BindView(R.id.btn_link_mark)
    ImageView btnLinkMark;
    @BindView(R.id.ll_label_add)
    LinearLayout llLabelAdd;
    @BindView(R.id.btn_upload)
    ImageView btnUpload;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.tv_mapping_size)
    TextView tvMappingSize;
    @BindView(R.id.tv_theta_state)
    TextView tvThetaState;
    @BindView(R.id.btn_theta)
    ImageView btnTheta;
    @BindView(R.id.btn_take_photo)
    Button btnTakePhoto;
    @BindView(R.id.plan_operation_view)
    PlanOperationView planOperationView;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.tv_checked_img)
    TextView tvCheckedImg;
    @BindView(R.id.tv_preview)
    TextView tvPreview;

    /**
     * Pictures with a nonzero markId are already linked and get a " ●" suffix, so "img1" shows as
     * "img1 ●". Tapping a row makes that picture the checked one.
     */
    private final TextItemAdapter<PlanPicture> mAdapter = new TextItemAdapter<>(new ArrayList<>(),
            (view, picture) -> view.setText(picture.markId != 0 ? picture.name + " ●" : picture.name), this::checkPicture);
    /**
     * Picture used by the link action; null until a row is tapped.
     */
    private PlanPicture mCheckedPicture;
    /**
     * Set to -1 when the intent has no projectId, and forwarded as is to the presenter and to
     * every screen started from here.
     */
    private long projectId;
    /**
     * Filled by setProjectName and passed to the plan editor; it stays null if the presenter has
     * not reported a name yet.
     */
    private String projectName;

    /**
     * Callback shape for inputNumber, so presenter setters can be passed as method references.
     */
    private interface NumberInput {
        void accept(float value);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPlanOperationComponent.builder()
                .appComponent(appComponent)
                .planOperationModule(new PlanOperationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_plan_operation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        projectId = getIntent().getLongExtra("projectId", -1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // The screen starts outside placement mode, with OK/cancel hidden.
        showConfirm(false);
        mPresenter.loadProject(projectId);
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel, R.id.btn_link_mark, R.id.btn_upload, R.id.tv_scale, R.id.tv_mapping_size,
            R.id.btn_theta, R.id.btn_take_photo, R.id.tv_preview, R.id.btn_project_setting, R.id.btn_import_plan,
            R.id.btn_import_pictures, R.id.btn_label_add, R.id.tv_label})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_import_plan:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
                break;
            case R.id.tv_scale:
                inputNumber("比例尺(px/m)", mPresenter::setScale);
                break;
            case R.id.tv_mapping_size:
                inputNumber("平面图实际宽度(m)", mPresenter::setMappingWidth);
                break;
            case R.id.btn_label_add:
                // Placement needs a plan to tap on, so the mode is refused until a plan has been
                // imported.
                if (!mPresenter.hasPlan()) {
                    showMessage("请先导入平面图");
                    return;
                }
                planOperationView.startAddMark();
                showConfirm(true);
                break;
            case R.id.btn_ok:
                // Null while no point has been tapped. The screen then stays in placement mode so
                // the user can still pick a point.
                float[] position = planOperationView.getPendingMark();
                if (position == null) {
                    showMessage("请在平面图上点选标记位置");
                    return;
                }
                // The pending point is read as index 0 for x and index 1 for y.
                mPresenter.addMark(position[0], position[1]);
                planOperationView.stopAddMark();
                showConfirm(false);
                break;
            case R.id.btn_cancel:
                // Leaves placement mode without adding a mark.
                planOperationView.stopAddMark();
                showConfirm(false);
                break;
            case R.id.tv_label:
                List<PlanMark> marks = mPresenter.getMarks();
                if (marks.isEmpty()) {
                    showMessage("暂无标记");
                    return;
                }
                // Each row shows the mark's toString. The chosen index points back into the same
                // marks list, and that mark is selected on the plan.
                new AlertDialog.Builder(this).setTitle("标记").setAdapter(new ArrayAdapter<>(this,
                        android.R.layout.simple_list_item_1, marks), (d, which) -> planOperationView.setSelectedMark(marks.get(which))).show();
                break;
            case R.id.btn_link_mark:
                PlanMark mark = planOperationView.getSelectedMark();
                // Linking needs both a picture checked in the list and a mark selected on the
                // plan.
                if (mCheckedPicture == null || mark == null) {
                    showMessage("请先选择图片和标记");
                    return;
                }
                mPresenter.linkMark(mCheckedPicture, mark);
                break;
            case R.id.tv_preview:
                mPresenter.preview();
                break;
            case R.id.btn_upload:
                mPresenter.upload();
                break;
            case R.id.btn_import_pictures:
                // Started for a result, and any return reloads the project so newly selected
                // pictures appear.
                startActivityForResult(new Intent(this, PictureSelectorActivity.class).putExtra("projectId", projectId)
                        .putExtra("type", PictureSelectorActivity.TYPE_PLAN), REQUEST_PICTURES);
                break;
            case R.id.btn_project_setting:
                startActivity(new Intent(this, FactoryProjectSettingActivity.class).putExtra("projectId", projectId));
                break;
            case R.id.btn_theta:
                startActivity(new Intent(this, TakePhotoActivity.class).putExtra("projectId", projectId));
                break;
            case R.id.btn_take_photo:
                startActivity(new Intent(this, TakePhoto2Activity.class).putExtra("projectId", projectId));
                break;
        }
    }

    /**
     * Opens a decimal-number dialog that does not accept empty input and passes the parsed value
     * to onNumber, so "2.5" becomes 2.5.
     */
    private void inputNumber(String title, NumberInput onNumber) {
        new MaterialDialog.Builder(this)
                .title(title)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("", "", false, (dialog, input) -> {
                    try {
                        onNumber.accept(Float.parseFloat(input.toString()));
                    } catch (NumberFormatException e) {
                        // Text that is not a valid float, such as ".", reaches the callback as -1.
                        onNumber.accept(-1);
                    }
                })
                .positiveText(R.string.define)
                .negativeText(R.string.cancel)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the state catches changes made while the camera screens
        // were open.
        tvThetaState.setText(WiFiUtil.thetaState(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a real content URI is forwarded; a cancelled pick or an empty result is ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked image goes to DrawXyNewActivity as type "plan", together with the
            // project's name and id.
            startActivityForResult(new Intent(this, DrawXyNewActivity.class)
                    .putExtra(DrawXyNewActivity.FILE_URI, data.getData().toString())
                    .putExtra("projectName", projectName)
                    .putExtra("projectId", projectId)
                    .putExtra("type", "plan"), REQUEST_PLAN);
        } else if (requestCode == REQUEST_PLAN && resultCode == 20 || requestCode == REQUEST_PICTURES) {
            mPresenter.loadProject(projectId);
        }
    }

    private void checkPicture(PlanPicture picture) {
        mCheckedPicture = picture;
        tvCheckedImg.setText(picture.name);
    }

    private void showConfirm(boolean confirming) {
        // The panels are shown one at a time: placement mode shows OK/cancel, normal mode shows
        // the label-add panel.
        btnOk.setVisibility(confirming ? View.VISIBLE : View.GONE);
        btnCancel.setVisibility(confirming ? View.VISIBLE : View.GONE);
        llLabelAdd.setVisibility(confirming ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setProjectName(String name) {
        projectName = name;
        tvProjectName.setText(name);
    }

    @Override
    public void showPlan(Bitmap plan, List<PlanMark> marks) {
        planOperationView.setPlan(plan, marks);
    }

    @Override
    public void showPictures(List<PlanPicture> pictures) {
        // Replaces the whole list; mCheckedPicture keeps its old object until another row is
        // tapped.
        mAdapter.setItems(pictures);
    }

    @Override
    public void showScale(String scale, String size) {
        tvScale.setText(scale);
        tvMappingSize.setText(size);
    }

    @Override
    public void showPreview(Bitmap preview) {
        // The preview appears in a throwaway ImageView inside a dialog with one button.
        ImageView image = new ImageView(this);
        image.setImageBitmap(preview);
        new AlertDialog.Builder(this).setTitle("预览").setView(image).setPositiveButton(R.string.define, null).show();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here and never reaches the snackbar.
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
        finish();
    }
}
