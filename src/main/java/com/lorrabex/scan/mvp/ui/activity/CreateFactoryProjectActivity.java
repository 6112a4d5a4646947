/*
 * Form for creating a factory project. The user types a name, picks a project type from a dialog
 * and enters an IMEI, which applies to the factory type only. The last known location is read when
 * the screen opens and again on each tap. On confirm, the trimmed name, the type, the IMEI (or
 * null) and the location string (or null) go to CreateFactoryProjectPresenter.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerCreateFactoryProjectComponent;
import com.lorrabex.scan.di.module.CreateFactoryProjectModule;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.CreateFactoryProjectContract;
import com.lorrabex.scan.mvp.presenter.CreateFactoryProjectPresenter;
import com.lorrabex.scan.utils.ToolUtils;

import java.util.Locale;

public class CreateFactoryProjectActivity extends BaseActivity<CreateFactoryProjectPresenter> implements CreateFactoryProjectContract.View {
    @BindView(R.id.et_factory_project_name)
    EditText etFactoryProjectName;
    @BindView(R.id.et_imei)
    EditText etImei;
    @BindView(R.id.tv_gps)
    TextView tvGps;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_project_type)
    TextView tvProjectType;
    @BindView(R.id.ll_imei)
    LinearLayout llImei;

    /**
     * Used as an index into R.array.factory_project_types, so the type constants must match the
     * array's order.
     */
    private int mProjectType = FactoryProject.TYPE_FACTORY;
    private String mGps;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCreateFactoryProjectComponent.builder()
                .appComponent(appComponent)
                .createFactoryProjectModule(new CreateFactoryProjectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_create_factory_project;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setProjectType(FactoryProject.TYPE_FACTORY);
        readGps();
    }

    private void setProjectType(int type) {
        mProjectType = type;
        // The type dialog passes its row index here directly, e.g. picking row 0 sets type 0 and
        // shows array entry 0.
        tvProjectType.setText(getResources().getStringArray(R.array.factory_project_types)[type]);
        // Only the factory type shows the IMEI row; onClick also sends a null IMEI for every other
        // type.
        llImei.setVisibility(type == FactoryProject.TYPE_FACTORY ? View.VISIBLE : View.GONE);
    }

    private void readGps() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // GPS is tried first, and the network provider only if GPS has no cached fix.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (location == null) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            // Without location permission, mGps ends up null and the label invites a retry.
            showMessage("没有定位权限");
        }
        // Longitude comes first, with six decimals and Locale.US so the separator is always a dot,
        // e.g. "12.500000,41.900000".
        mGps = location == null ? null
                : String.format(Locale.US, "%.6f,%.6f", location.getLongitude(), location.getLatitude());
        tvGps.setText(mGps == null ? "未获取到位置，点击重试" : mGps);
    }

    @OnClick({R.id.btn_ok, R.id.btn_back, R.id.ll_project_type, R.id.ll_gps})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                String name = etFactoryProjectName.getText().toString().trim();
                // The name is checked after trimming, so input made only of whitespace is
                // rejected.
                if (name.isEmpty()) {
                    showMessage("请输入项目名称");
                    return;
                }
                String imei = mProjectType == FactoryProject.TYPE_FACTORY ? etImei.getText().toString().trim() : null;
                // mGps may be null when no location was found; the presenter receives it as is.
                mPresenter.createFactoryProject(name, mProjectType, imei, mGps);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_project_type:
                new AlertDialog.Builder(this)
                        .setTitle("项目类型")
                        .setItems(R.array.factory_project_types, (dialog, which) -> setProjectType(which))
                        .show();
                break;
            case R.id.ll_gps:
                // Tapping the location row reads the cached location again.
                readGps();
                break;
        }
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
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
