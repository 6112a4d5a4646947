/*
 * Main workspace for one factory project. It loads the project from the local database by the
 * "projectId" extra and hands a PictureOperationView to FactoryOperationPresenter for placing and
 * confirming labels on images. Each toolbar button goes either to the presenter or to another
 * screen that receives the same project id. The presenter drives the view back through the
 * contract methods, such as setAdapter, showConfirmMenu, mark and the Bluetooth and camera state
 * setters. The screen swaps between an ok/cancel menu while a label edit is pending and the
 * label-add row otherwise.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerFactoryOperationComponent;
import com.lorrabex.scan.di.module.FactoryOperationModule;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.mvp.contract.FactoryOperationContract;
import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;
import com.lorrabex.scan.mvp.presenter.FactoryOperationPresenter;
import com.lorrabex.scan.mvp.ui.adapter.PlanLabelOperationListAdapter;
import com.lorrabex.scan.mvp.ui.adapter.PopupWinImgAdapter;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.widget.PictureOperationView;

import java.util.List;

public class FactoryOperationActivity extends BaseActivity<FactoryOperationPresenter> implements FactoryOperationContract.View {
    /**
     * Request code for the picture selector; its result triggers a full project reload.
     */
    private static final int REQUEST_PICTURE_SELECTOR = 1;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.btn_cancel)
    ImageView btnCancel;
    @BindView(R.id.btn_link_map)
    Button btnLinkMap;
    @BindView(R.id.btn_link_mark)
    ImageView btnLinkMark;
    @BindView(R.id.btn_label_select)
    ImageView btnLabelSelect;
    @BindView(R.id.ll_label_add)
    LinearLayout llLabelAdd;
    @BindView(R.id.btn_upload)
    ImageView btnUpload;
    @BindView(R.id.tv_head_img)
    TextView tvHeadImg;
    @BindView(R.id.tv_working_img)
    TextView tvWorkingImg;
    @BindView(R.id.tv_theta_state)
    TextView tvThetaState;
    @BindView(R.id.btn_bluetooth)
    ImageView btnBluetooth;
    @BindView(R.id.tv_bluetooth_state)
    TextView tvBluetoothState;
    @BindView(R.id.btn_theta)
    ImageView btnTheta;
    @BindView(R.id.btn_take_photo)
    Button btnTakePhoto;
    @BindView(R.id.picture_operation_view)
    PictureOperationView pictureOperationView;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.ll_bluetooth_state)
    LinearLayout llBluetoothState;
    /**
     * Read once from the intent; 0 when absent.
     */
    private long projectId;
    /**
     * Data of the last label option picked in the popup; it is null until the user picks one,
     * which blocks adding a label.
     */
    private String mLabelOptionSelected;
    /**
     * Replaced by each showLabelOptions call; the option click dismisses whichever window is
     * current.
     */
    private PopupWindow popupWindow;
    /**
     * Built on the first popup and reused afterwards, so the option data is read from the
     * presenter only once.
     */
    private PopupWinImgAdapter labelOptionAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFactoryOperationComponent.builder()
                .appComponent(appComponent)
                .factoryOperationModule(new FactoryOperationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_factory_operation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        projectId = getIntent().getLongExtra("projectId", 0L);
        // The presenter gets the activity and the picture view before initAdapter and
        // initLabelOptionsData, and the label images map is read from it only after those have
        // run; listeners are attached before the project is loaded.
        mPresenter.setActivity(this);
        mPresenter.setPictureOperationView(pictureOperationView);
        mPresenter.initAdapter();
        mPresenter.initLabelOptionsData();
        pictureOperationView.initLabelImagesMap(mPresenter.getLabelImagesMap());
        pictureOperationView.setLabelChangedListener(mPresenter);
        pictureOperationView.setLabelClickedListener(mPresenter);
        loadProject();
    }

    private void loadProject() {
        // Looked up by projectId and stored on the presenter, which later methods read as the
        // working project.
        mPresenter.setWorkingProject(new FactoryProjectDb().findProjectById(projectId));
        tvProjectName.setText(mPresenter.getWorkingProject().getProjectName());
        setHeadImgName(mPresenter.getWorkingProject().getHeadImgName());
        // Also called after the picture selector returns, so the names and the image list reflect
        // newly imported pictures.
        mPresenter.getOperationImgList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, such as after the camera screen started from
        // btn_theta closes.
        mPresenter.refreshThetaState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled selector, leaves the loaded project as is.
        if (requestCode == REQUEST_PICTURE_SELECTOR && resultCode == PictureSelectorActivity.RESULT_PICTURE_SELECTOR) {
            loadProject();
        }
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel, R.id.btn_link_map, R.id.btn_link_mark, R.id.btn_label_select, R.id.btn_upload,
            R.id.btn_bluetooth, R.id.btn_theta, R.id.btn_take_photo, R.id.btn_project_setting, R.id.btn_import_pictures,
            R.id.btn_label_add})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // The mode flag and the label position are both captured before operationConfirm,
                // so they describe the edit being confirmed.
                boolean justForPosition = pictureOperationView.getIsJustForGetPosition();
                String[] position = justForPosition ? pictureOperationView.getSelectedLabelPosInPicAsPct() : null;
                // A false result keeps the ok/cancel menu open.
                if (!pictureOperationView.operationConfirm()) {
                    return;
                }
                showConfirmMenu(false);
                // In position-only mode, the captured position is saved and the result is reported
                // as a success or failure message.
                if (justForPosition) {
                    showMessage(getString(mPresenter.saveMarkInBand(position) ? R.string.acquire_success : R.string.acquire_fail));
                }
                break;
            case R.id.btn_cancel:
                showConfirmMenu(false);
                pictureOperationView.operationCancel();
                break;
            case R.id.btn_link_map:
                mPresenter.linkMap();
                break;
            case R.id.btn_link_mark:
                mPresenter.linkMark();
                break;
            case R.id.btn_label_select:
                showLabelOptions();
                break;
            case R.id.btn_label_add:
                // Adding needs a chosen option, and the confirm menu appears only when the
                // presenter accepts the label.
                if (mLabelOptionSelected == null) {
                    showMessage(getString(R.string.please_choose_label));
                } else if (mPresenter.addLabel(mLabelOptionSelected)) {
                    showConfirmMenu(true);
                }
                break;
            case R.id.btn_upload:
                mPresenter.upload();
                break;
            case R.id.btn_bluetooth:
                mPresenter.connectBluetooth();
                break;
            case R.id.btn_import_pictures:
                // Opened for a result so the project can be reloaded afterwards; the other screens
                // below only receive the project id.
                startActivityForResult(new Intent(this, PictureSelectorActivity.class).putExtra("projectId", projectId)
                        .putExtra("type", PictureSelectorActivity.TYPE_NORMAL), REQUEST_PICTURE_SELECTOR);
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
            default:
                break;
        }
    }

    private void showLabelOptions() {
        if (labelOptionAdapter == null) {
            List<PopupWindowAdapterData> options = mPresenter.getLabelOptionDatas();
            labelOptionAdapter = new PopupWinImgAdapter(this, options, position -> {
                popupWindow.dismiss();
                mLabelOptionSelected = options.get(position).data;
                // imgDrawableId holds a drawable resource id as text, parsed here to show the
                // chosen option on the button.
                btnLabelSelect.setImageResource(Integer.parseInt(options.get(position).imgDrawableId));
            });
        }
        LinearLayout content = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_window_custom_layout, null);
        RecyclerView list = content.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(labelOptionAdapter);
        // Sized to three button widths and focusable so it takes touches; outside taps close it.
        popupWindow = new PopupWindow(content, btnLabelSelect.getWidth() * 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getDrawable(R.drawable.shape_label_popup_bg));
        popupWindow.showAsDropDown(btnLabelSelect);
    }

    @Override
    public void setAdapter(PlanLabelOperationListAdapter adapter) {
        // Images run in a horizontal strip.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showConfirmMenu(boolean show) {
        // The ok/cancel buttons and the label-add row are never visible together; INVISIBLE keeps
        // their layout space reserved.
        btnOk.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        btnCancel.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        llLabelAdd.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void mark(String option) {
        // The option becomes a pending label, so the confirm menu opens for it.
        pictureOperationView.addLabelStart(option, true);
        showConfirmMenu(true);
    }

    @Override
    public void setHeadImgName(String name) {
        // A null name shows the prefix with an empty value; the name is also passed on to the
        // adapter.
        tvHeadImg.setText(String.format("%s:%s", getString(R.string.original_point), name == null ? "" : name));
        mPresenter.setHeadImgToAdapter(name);
    }

    @Override
    public void setWorkingImgName(String imgName) {
        tvWorkingImg.setText(imgName);
    }

    @Override
    public void chooseLinkTarget(String[] names) {
        new AlertDialog.Builder(this).setTitle("链接到图片")
                .setItems(names, (dialog, which) -> mPresenter.linkMapTo(names[which])).show();
    }

    @Override
    public void setBluetoothState(String state) {
        // The Bluetooth state row stays hidden until the first state arrives.
        llBluetoothState.setVisibility(View.VISIBLE);
        tvBluetoothState.setText(state);
    }

    @Override
    public void setThetaState(String state) {
        tvThetaState.setText(state);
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
    public void showMessage(@NonNull String message) {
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

    @Override
    protected void onDestroy() {
        // Lets the picture view free its resources before the base class tears down.
        if (pictureOperationView != null) {
            pictureOperationView.recycle();
        }
        super.onDestroy();
    }
}
