/*
 * Home screen that lists local factory projects and downloads remote projects page by page. It
 * also hosts a settings panel for registering this device's equipment details, releasing storage,
 * choosing the language, a novice-guide switch, and a charging switch that starts or ends a lease.
 * All data work goes through the Dagger-injected HomePresenter, which answers through
 * HomeContract.View methods such as setProjects, showEquipment and showLease. The equipment, owner
 * and lease objects received this way are cached in fields and reused by later clicks. Elapsed
 * lease time arrives as RealtimeBillingService.LeasedTime events on the event bus.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.Consumer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerHomeComponent;
import com.lorrabex.scan.di.module.HomeModule;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.HomeContract;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.mvp.presenter.HomePresenter;
import com.lorrabex.scan.mvp.ui.adapter.FactoryProjectAdapter;
import com.lorrabex.scan.mvp.ui.adapter.ReleaseSpaceAdapter;
import com.lorrabex.scan.retrofit.response.LeaseOrderInteractor;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentInteractor;
import com.lorrabex.scan.service.RealtimeBillingService;
import com.lorrabex.scan.utils.ToolUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
    private final ReleaseSpaceAdapter mReleaseAdapter = new ReleaseSpaceAdapter();
    /**
     * Held in a field so showLease can detach and reattach this same listener around programmatic
     * changes to the switch.
     */
    private final CompoundButton.OnCheckedChangeListener mChargingListener = (button, on) -> onChargingSwitched(on);
    private SharedPreferences mPrefs;
    /**
     * Starts empty and is replaced by the presenter's result in showEquipment. equipmentFromFields
     * writes the form into whichever instance is current, so values it carries beyond the form
     * survive an update.
     */
    private PhotographicEquipmentInteractor mEquipment = new PhotographicEquipmentInteractor();
    /**
     * Set by showEquipmentOwner; starting a lease is refused while it is null.
     */
    private PhotographicEquipmentInteractor mOwner;
    /**
     * Lease currently shown as active, or null. endLease is called only when one exists.
     */
    private LeaseOrderInteractor mLease;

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
        mReleaseSpaceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mReleaseSpaceRecyclerView.setAdapter(mReleaseAdapter);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A saved language is applied before showLanguage reads the configuration, so the label
        // matches the persisted choice.
        String language = mPrefs.getString("language", null);
        if (language != null) {
            setLanguage(language);
        }
        showLanguage();
        // The novice guide defaults to on until the switch is first changed, and each change is
        // saved at once.
        switchNoviceGuide.setChecked(mPrefs.getBoolean("novice_guide", true));
        switchNoviceGuide.setOnCheckedChangeListener((button, on) -> mPrefs.edit().putBoolean("novice_guide", on).apply());
        switchCharging.setOnCheckedChangeListener(mChargingListener);
        // Asks for any existing lease so the charging switch and billing service reflect it from
        // the start.
        mPresenter.getLease();
        // Plan-type projects open PlanOperationActivity and all others open
        // FactoryOperationActivity; both receive the id under the key projectId.
        mAdapter.setOnItemClickListener((view, viewType, project, position) -> startActivity(new Intent(this,
                project.getProjectType() == FactoryProject.TYPE_PLAN ? PlanOperationActivity.class : FactoryOperationActivity.class)
                .putExtra("projectId", project.getId())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets a project created or changed in another screen appear on
        // return.
        mPresenter.loadLocalProjects();
    }

    @Override
    public void setProjects(List<FactoryProject> projects) {
        mAdapter.setInfos(projects);
    }

    @Override
    public void showRemoteProjects(Pagelist<RemoteProjectBean> page) {
        List<RemoteProjectBean> works = page.getList();
        // names is built in the same order as works, so the tapped index which selects the
        // matching project. Each label is the project name followed by the client name in
        // full-width parentheses.
        String[] names = new String[works.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = works.get(i).getName() + "（" + works.get(i).getClientName() + "）";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("下载项目")
                .setItems(names, (dialog, which) -> mPresenter.downloadProject(works.get(which)))
                .setNegativeButton("取消", null);
        // The next-page button requests getPageNum() + 1; for example, page 1 with more results
        // requests page 2. On the last page the button is left out.
        if (page.isHasNextPage()) {
            builder.setNeutralButton("下一页", (dialog, which) -> mPresenter.getRemoteProjects(page.getPageNum() + 1));
        }
        builder.show();
    }

    @OnClick({R.id.btn_add_project, R.id.btn_refresh_project, R.id.tv_equipment_owner_title, R.id.btn_download_project})
    public void onClick(View view) {
        // Handles project actions; settings-panel buttons go to OnClick below, and each id appears
        // in only one of the two lists.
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
            case R.id.tv_equipment_owner_title:
                // The entered phone number goes to findEquipmentOwner, and the result comes back
                // through showEquipmentOwner.
                input("设备所有者手机号", null, "请输入手机号", mPresenter::findEquipmentOwner);
                break;
        }
    }

    @OnClick({R.id.btn_setting, R.id.btn_device_name_add, R.id.btn_imei_add, R.id.btn_bluetooth_scan,
            R.id.btn_spare_bluetooth_scan, R.id.btn_theta_scan, R.id.btn_device_add, R.id.btn_device_update,
            R.id.btn_back, R.id.btn_release_space, R.id.btn_cancel_release, R.id.btn_confirm_release, R.id.ll_language})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_setting:
                llSetting.setVisibility(View.VISIBLE);
                // Opening the panel fetches the stored equipment, which fills the form through
                // showEquipment.
                mPresenter.getEquipment();
                break;
            case R.id.btn_back:
                llSetting.setVisibility(View.GONE);
                break;
            case R.id.btn_device_name_add:
                // Prefilled with the phone's model name; only non-blank input reaches the device
                // name field.
                input("设备名称", Build.MODEL, "设备名称不能为空", tvDeviceName::setText);
                break;
            case R.id.btn_imei_add:
                readImei();
                break;
            case R.id.btn_bluetooth_scan:
                scanBluetooth(tvBluetoothMac);
                break;
            case R.id.btn_spare_bluetooth_scan:
                scanBluetooth(tvSpareBluetoothMac);
                break;
            case R.id.btn_theta_scan:
                scanTheta();
                break;
            case R.id.btn_device_add:
                // Adding requires a device name, while updating sends the form as it stands.
                if (TextUtils.isEmpty(tvDeviceName.getText())) {
                    showMessage("设备名称不能为空");
                } else {
                    mPresenter.addEquipment(equipmentFromFields());
                }
                break;
            case R.id.btn_device_update:
                mPresenter.updateEquipment(equipmentFromFields());
                break;
            case R.id.btn_release_space:
                llReleaseSpace.setVisibility(View.VISIBLE);
                mPresenter.loadReleaseSpace();
                break;
            case R.id.btn_cancel_release:
                llReleaseSpace.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm_release:
                // Releases whatever projects the adapter reports as chosen; the panel stays open.
                mPresenter.releaseSpace(mReleaseAdapter.getChosen());
                break;
            case R.id.ll_language:
                AlpcerDialogs.showSinglePicker(this, "语言", new AlpcerDialogs.PickerCallback() {
                    @Override
                    public void onConfirm(int index) {
                        // Picker index 0 maps to Chinese and every other index to English.
                        setLanguage(index == 0 ? "zh" : "en");
                        showLanguage();
                    }

                    @Override
                    public void onCancel() {
                    }
                }, new String[]{"中文", "English"});
                break;
        }
    }

    private void input(String title, String text, String emptyMessage, Consumer<String> onInput) {
        EditText edit = new EditText(this);
        edit.setId(R.id.et_input);
        edit.setText(text);
        new AlertDialog.Builder(this).setTitle(title).setView(edit).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The value is trimmed before the check, so input of only spaces counts as
                    // empty and shows emptyMessage. Either way, the positive button closes the
                    // dialog.
                    String value = edit.getText().toString().trim();
                    if (value.isEmpty()) {
                        showMessage(emptyMessage);
                    } else {
                        onInput.accept(value);
                    }
                }).show();
    }

    private void readImei() {
        String imei = null;
        try {
            // getDeviceId throws SecurityException when the phone-state permission is missing.
            // That case is treated like an empty result and reported to the user.
            imei = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException ignored) {
        }
        if (TextUtils.isEmpty(imei)) {
            showMessage("无法获取IMEI");
        } else {
            tvImeiNum.setText(imei);
        }
    }

    private void scanBluetooth(TextView target) {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // startDiscovery returns false when Bluetooth is off or discovery cannot start, and then
        // no dialog or receiver is created.
        if (bluetooth == null || !bluetooth.startDiscovery()) {
            showMessage("请先打开蓝牙");
            return;
        }
        // addresses and the names adapter grow together in the same order, so the tapped row index
        // picks the matching address for target.
        List<String> addresses = new ArrayList<>();
        ArrayAdapter<String> names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("正在搜索蓝牙设备")
                .setAdapter(names, (d, which) -> target.setText(addresses.get(which)))
                .setNegativeButton("取消", null).create();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Devices are deduplicated by address because discovery can report the same
                    // device more than once. Unnamed devices show the address alone.
                    if (!addresses.contains(device.getAddress())) {
                        addresses.add(device.getAddress());
                        names.add(device.getName() == null ? device.getAddress() : device.getName() + " " + device.getAddress());
                    }
                } else if (addresses.isEmpty()) {
                    // Any other action reaching the receiver is ACTION_DISCOVERY_FINISHED. The
                    // dialog closes only when nothing was found; otherwise the list stays open for
                    // a choice.
                    dialog.dismiss();
                    showMessage("未发现蓝牙设备");
                }
            }
        };
        // Every way of closing the dialog, including the empty-result path, unregisters the
        // receiver and stops discovery. This pairs with the single registerReceiver call below.
        dialog.setOnDismissListener(d -> {
            unregisterReceiver(receiver);
            bluetooth.cancelDiscovery();
        });
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(receiver, filter);
        dialog.show();
    }

    private void scanTheta() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The receiver unregisters itself on the first scan-results broadcast, so one startScan
        // call yields at most one dialog.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                unregisterReceiver(this);
                List<ScanResult> thetas = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (ScanResult result : wifi.getScanResults()) {
                    // Only networks whose SSID begins with THETA are offered, and thetas and names
                    // stay index-aligned.
                    if (result.SSID.startsWith("THETA")) {
                        thetas.add(result);
                        names.add(result.SSID);
                    }
                }
                if (thetas.isEmpty()) {
                    showMessage("未发现Theta相机");
                    return;
                }
                new AlertDialog.Builder(HomeActivity.this).setTitle("选择Theta相机").setItems(names.toArray(new String[0]), (d, which) -> {
                    // The camera number is the SSID with every non-digit removed; for example,
                    // THETA12AB34 gives 1234. That number fills both the number and password
                    // fields, and the BSSID becomes the camera MAC.
                    String number = names.get(which).replaceAll("\\D", "");
                    tvThetaMac.setText(thetas.get(which).BSSID);
                    tvThetaNum.setText(number);
                    etPassword.setText(number);
                }).show();
            }
        }, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        wifi.startScan();
    }

    private PhotographicEquipmentInteractor equipmentFromFields() {
        // Copies the form into mEquipment and returns that same instance rather than a new object.
        mEquipment.setName(tvDeviceName.getText().toString());
        mEquipment.setImei(tvImeiNum.getText().toString());
        mEquipment.setBluetoothMac(tvBluetoothMac.getText().toString());
        mEquipment.setSpareBluetoothMac(tvSpareBluetoothMac.getText().toString());
        mEquipment.setThetaMac(tvThetaMac.getText().toString());
        mEquipment.setThetaNum(tvThetaNum.getText().toString());
        mEquipment.setThetaPassword(etPassword.getText().toString());
        return mEquipment;
    }

    @Override
    public void showEquipment(PhotographicEquipmentInteractor equipment) {
        // A null result leaves both the cached equipment and the form unchanged.
        if (equipment == null) {
            return;
        }
        mEquipment = equipment;
        tvDeviceName.setText(mEquipment.getName());
        tvImeiNum.setText(mEquipment.getImei());
        tvBluetoothMac.setText(mEquipment.getBluetoothMac());
        tvSpareBluetoothMac.setText(mEquipment.getSpareBluetoothMac());
        tvThetaMac.setText(mEquipment.getThetaMac());
        tvThetaNum.setText(mEquipment.getThetaNum());
        etPassword.setText(mEquipment.getThetaPassword());
    }

    @Override
    public void showEquipmentOwner(PhotographicEquipmentInteractor equipment) {
        mOwner = equipment;
        // Shown as the client name followed by the equipment name in full-width parentheses.
        tvEquipmentOwner.setText(equipment.getClientName() + "（" + equipment.getName() + "）");
    }

    @Override
    public void setReleaseProjects(List<FactoryProject> projects, long[] sizes) {
        // Storage figures are for the volume holding the app's external files directory, formatted
        // as human-readable sizes.
        StatFs stat = new StatFs(getExternalFilesDir(null).getPath());
        tvAllSize.setText(Formatter.formatFileSize(this, stat.getTotalBytes()));
        tvFreeSize.setText(Formatter.formatFileSize(this, stat.getAvailableBytes()));
        mReleaseAdapter.setProjects(projects, sizes);
    }

    private void setLanguage(String language) {
        // Saved first so initData can reapply it on the next start. Both the activity and
        // application Resources are updated, so later lookups through either context use the new
        // locale.
        mPrefs.edit().putString("language", language).apply();
        for (Resources resources : new Resources[]{getResources(), getApplicationContext().getResources()}) {
            Configuration config = resources.getConfiguration();
            config.setLocale(new Locale(language));
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    private void showLanguage() {
        // Reads the language back from the current configuration, so the label shows what was
        // applied rather than only what was saved.
        tvLanguage.setText("zh".equals(getResources().getConfiguration().locale.getLanguage()) ? "中文" : "English");
    }

    private void onChargingSwitched(boolean on) {
        // Turning the switch off ends the lease only if one is cached. Turning it on needs an
        // owner; without one, showLease(null) flips the switch back off and stops billing.
        if (!on) {
            if (mLease != null) {
                mPresenter.endLease(mLease);
            }
        } else if (mOwner == null) {
            showMessage("请先设置设备所有者");
            showLease(null);
        } else {
            // The phone's device uid comes from preferences and is null if nothing was ever stored
            // under phoneDeviceUid.
            mPresenter.startLease(mOwner.getClientUid(), mPrefs.getString("phoneDeviceUid", null));
        }
    }

    @Override
    public void showLease(LeaseOrderInteractor lease) {
        mLease = lease;
        // The listener is detached while the switch is set, so this programmatic change does not
        // re-enter onChargingSwitched and start or end another lease.
        switchCharging.setOnCheckedChangeListener(null);
        switchCharging.setChecked(lease != null);
        switchCharging.setOnCheckedChangeListener(mChargingListener);
        Intent billing = new Intent(this, RealtimeBillingService.class);
        if (lease == null) {
            stopService(billing);
        } else {
            // The billing service receives the lease uid; a null lease stops the service instead.
            startService(billing.putExtra(RealtimeBillingService.EXTRA_LEASE_UID, lease.getUid()));
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onLeasedTime(RealtimeBillingService.LeasedTime time) {
        // Elapsed seconds become hours, minutes and seconds. For example, 3725 gives 3725 / 3600 =
        // 1, 3725 / 60 % 60 = 2 and 3725 % 60 = 5, shown as 01:02:05; hours above 99 print more
        // digits. Locale.US keeps the digits ASCII.
        tvLeaseCounter.setText(String.format(Locale.US, "%02d:%02d:%02d", time.seconds / 3600, time.seconds / 60 % 60, time.seconds % 60));
    }

    @Override
    public void showLoading() {
        // Uses the cancellable loading indicator, which hideLoading dismisses through the matching
        // ToolUtils call.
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
