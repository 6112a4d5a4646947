package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerHomeComponent;
import com.lorrabex.scan.di.module.HomeModule;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.HomeContract;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.mvp.presenter.HomePresenter;
import com.lorrabex.scan.mvp.ui.adapter.FactoryProjectAdapter;
import com.lorrabex.scan.utils.ToolUtils;

import java.util.List;

public class HomeActivity extends BaseActivity<HomePresenter> implements HomeContract.View {
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_equipment_management)
    LinearLayout llEquipmentManagement;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_imei_num)
    TextView tvImeiNum;
    @BindView(R.id.tv_device_bluetooth_mac)
    TextView tvBluetoothMac;
    @BindView(R.id.tv_device_spare_bluetooth_mac)
    TextView tvSpareBluetoothMac;
    @BindView(R.id.tv_device_theta_mac)
    TextView tvThetaMac;
    @BindView(R.id.tv_device_theta_num)
    TextView tvThetaNum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_all_size)
    TextView tvAllSize;
    @BindView(R.id.tv_free_size)
    TextView tvFreeSize;
    @BindView(R.id.ll_release_space)
    LinearLayout llReleaseSpace;
    @BindView(R.id.release_space_recyclerView)
    RecyclerView mReleaseSpaceRecyclerView;
    @BindView(R.id.btn_add_project)
    Button btnAddProject;
    @BindView(R.id.ll_novice_guide)
    LinearLayout llNoviceGuide;
    @BindView(R.id.switch_novice_guide)
    Switch switchNoviceGuide;
    @BindView(R.id.tv_equipment_owner_value)
    TextView tvEquipmentOwner;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.switch_charging)
    Switch switchCharging;
    @BindView(R.id.tv_balance_value)
    TextView tvLeaseCounter;
    @BindView(R.id.rl_project_operation)
    RelativeLayout rlProjectOperation;

    private final FactoryProjectAdapter mAdapter = new FactoryProjectAdapter();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnProjectClickListener(project -> {
            if (project.getProjectType() == FactoryProject.TYPE_FACTORY) {
                startActivity(new Intent(this, FactoryOperationActivity.class).putExtra("projectId", project.getId()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadLocalProjects();
    }

    @Override
    public void setProjects(List<FactoryProject> projects) {
        mAdapter.setProjects(projects);
    }

    @Override
    public void showRemoteProjects(Pagelist<RemoteProjectBean> page) {
        List<RemoteProjectBean> works = page.getList();
        String[] names = new String[works.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = works.get(i).getName() + "（" + works.get(i).getClientName() + "）";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("下载项目")
                .setItems(names, (dialog, which) -> mPresenter.downloadProject(works.get(which)))
                .setNegativeButton("取消", null);
        if (page.isHasNextPage()) {
            builder.setNeutralButton("下一页", (dialog, which) -> mPresenter.getRemoteProjects(page.getPageNum() + 1));
        }
        builder.show();
    }

    @OnClick({R.id.btn_add_project, R.id.btn_refresh_project, R.id.tv_equipment_owner_title, R.id.btn_download_project})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_project:
                startActivity(new Intent(this, CreateFactoryProjectActivity.class));
                break;
            case R.id.btn_refresh_project:
                mPresenter.refreshProjects();
                break;
            case R.id.btn_download_project:
                mPresenter.getRemoteProjects(1);
                break;
            default:
                break;
        }
    }

    // The settings panel (equipment, release space, language, guide, charging) is handled with its own issue.
    @OnClick({R.id.btn_setting, R.id.btn_device_name_add, R.id.btn_imei_add, R.id.btn_bluetooth_scan,
            R.id.btn_spare_bluetooth_scan, R.id.btn_theta_scan, R.id.btn_device_add, R.id.btn_device_update,
            R.id.btn_back, R.id.btn_release_space, R.id.btn_cancel_release, R.id.btn_confirm_release, R.id.ll_language})
    public void OnClick(View view) {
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
}
