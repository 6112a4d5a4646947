/*
 * Drives a camera-capture screen: the user picks a camera Wi-Fi network from a scan list, enters
 * its password, connects to the camera, takes photos and manages the resulting files. Clicks are
 * routed to the presenter, which reports back through showWifiList, showWifiName, showCameraInfo
 * and showPhotos. The photo grid adapter holds the only shared state, the currently selected file,
 * which the two delete buttons read. Finishing passes the project id from the launching intent to
 * the presenter, and killMyself returns RESULT_OK to the caller.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerTakePhoto2Component;
import com.lorrabex.scan.di.module.TakePhoto2Module;
import com.lorrabex.scan.mvp.contract.TakePhoto2Contract;
import com.lorrabex.scan.mvp.presenter.TakePhoto2Presenter;
import com.lorrabex.scan.mvp.ui.adapter.PhotoGridAdapter;
import com.lorrabex.scan.utils.ToolUtils;

import java.io.File;
import java.util.List;

public class TakePhoto2Activity extends BaseActivity<TakePhoto2Presenter> implements TakePhoto2Contract.View {
    @BindView(R.id.btn_connect)
    Button btnConnect;
    @BindView(R.id.take_photo_btn)
    Button btnTakePhoto;
    @BindView(R.id.tv_camera_state)
    TextView tvCameraState;
    @BindView(R.id.selectorRecyclerView)
    RecyclerView mSelectorRecyclerView;
    @BindView(R.id.tv_battery_info)
    TextView tvBatteryInfo;
    @BindView(R.id.tv_capacity_info)
    TextView tvCapacityInfo;
    @BindView(R.id.btn_temp_delete)
    ImageButton btnTempDelete;
    @BindView(R.id.btn_reset)
    ImageButton btnReset;
    @BindView(R.id.btn_scan_wifi)
    TextView btnScanWifi;
    @BindView(R.id.btn_camera_delete)
    ImageButton btnCameraDelete;
    @BindView(R.id.btn_finished)
    ImageButton btnFinished;

    /**
     * Owns both the displayed files and the single selection; the delete buttons ask it for the
     * selected file rather than tracking selection here.
     */
    private final PhotoGridAdapter mAdapter = new PhotoGridAdapter();
    /**
     * Read once in initData; it is 0 when the launching intent has no "projectId" extra, and 0 is
     * then what finish receives.
     */
    private long mProjectId;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component that injects mPresenter, so mPresenter stays null until
        // inject runs.
        DaggerTakePhoto2Component.builder()
                .appComponent(appComponent)
                .takePhoto2Module(new TakePhoto2Module(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_take_photo2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mProjectId = getIntent().getLongExtra("projectId", 0L);
        // Three columns; PhotoGridAdapter makes each cell match the column width with a fixed
        // 100dp height.
        mSelectorRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mSelectorRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.btn_connect, R.id.take_photo_btn, R.id.btn_temp_delete, R.id.btn_reset, R.id.btn_scan_wifi,
            R.id.btn_camera_delete, R.id.btn_finished})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan_wifi:
                mPresenter.scanWifi();
                break;
            case R.id.btn_connect:
                mPresenter.connectCamera();
                break;
            case R.id.take_photo_btn:
                mPresenter.takePhoto();
                break;
            case R.id.btn_temp_delete:
            case R.id.btn_camera_delete:
                // Both delete buttons share this lookup; with nothing selected a prompt is shown
                // and the presenter is not called.
                File photo = mAdapter.getSelected();
                if (photo == null) {
                    showMessage("请选择照片");
                } else if (v.getId() == R.id.btn_temp_delete) {
                    mPresenter.deleteFromPhone(photo);
                } else {
                    mPresenter.deleteFromCamera(photo);
                }
                break;
            case R.id.btn_reset:
                mPresenter.reset();
                break;
            case R.id.btn_finished:
                mPresenter.finish(mProjectId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showWifiList(List<ScanResult> results) {
        // The names array keeps the order of results, so the dialog's "which" index maps straight
        // back to the chosen network.
        String[] names = new String[results.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = results.get(i).SSID;
        }
        new AlertDialog.Builder(this)
                .setTitle("选择相机Wi-Fi")
                .setItems(names, (dialog, which) -> askPassword(names[which]))
                .show();
    }

    /**
     * Second dialog of the Wi-Fi flow, opened for the SSID picked in showWifiList.
     */
    private void askPassword(String ssid) {
        EditText input = new EditText(this);
        // Combining the text class with the password variation masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint("密码");
        new AlertDialog.Builder(this)
                .setTitle(ssid)
                .setView(input)
                .setPositiveButton("连接", (dialog, which) -> mPresenter.connectWifi(ssid, input.getText().toString()))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void showWifiName(String ssid) {
        btnScanWifi.setText(ssid);
    }

    @Override
    public void showCameraInfo(String state, String battery, String capacity) {
        tvCameraState.setText(state);
        tvBatteryInfo.setText(battery);
        tvCapacityInfo.setText(capacity);
    }

    @Override
    public void showPhotos(List<File> photos) {
        // setPhotos replaces the whole list and clears the selection, so a refresh always forces
        // the user to pick again.
        mAdapter.setPhotos(photos);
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
        // Preconditions.checkNotNull throws on a null message before anything is displayed.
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
        // RESULT_OK is set before finishing, so the launching screen can tell a normal close from
        // the back button, which leaves the default result.
        setResult(RESULT_OK);
        finish();
    }
}
