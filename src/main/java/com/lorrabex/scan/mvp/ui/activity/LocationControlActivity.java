/*
 * Hosts the FARO, Theta and camera tabs for one stand position in a ViewPager, and sits between
 * those three fragments and the presenter. initData reads the stand's ids and names from the
 * launching Intent and builds the fragments. It then loads the stored user and asks the presenter
 * for the local stand data, plus the remote data unless the stand is new. Fragments call back
 * through their listener interfaces to start a Wi-Fi search, which records connectType, or a
 * reload, which records refreshType; the later view callbacks use these two fields to choose which
 * fragment gets the result. On leaving, result code 20 tells the caller the stand id changed, and
 * 10 that only its data changed.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.di.component.DaggerLocationControlComponent;
import com.lorrabex.scan.di.module.LocationControlModule;
import com.lorrabex.scan.event.RefreshPicDataEvent;
import com.lorrabex.scan.mvp.contract.LocationControlContract;
import com.lorrabex.scan.mvp.presenter.LocationControlPresenter;
import com.lorrabex.scan.mvp.ui.fragment.CameraFragment;
import com.lorrabex.scan.mvp.ui.fragment.LocFaroFragment;
import com.lorrabex.scan.mvp.ui.fragment.LocThetaFragment;
import com.lorrabex.scan.mvp.ui.fragment.ThetaTipFragment;
import com.lorrabex.scan.retrofit.response.StandThetaResponse;
import com.lorrabex.scan.utils.SpfManager;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class LocationControlActivity extends BaseActivity<LocationControlPresenter>
        implements LocationControlContract.View, LocFaroFragment.FaroFragmentListen, LocThetaFragment.ThetaListener,
        CameraFragment.CameraFragmentListener, ThetaTipFragment.OnFragmentInteractionListener {
    /**
     * Values for connectType and refreshType; ALL serves only as the initial refreshType.
     */
    public static final String CAMERA = "CAMERA";
    public static final String FARO = "FARO";
    public static final String THETA = "THETA";
    public static final String ALL = "ALL";
    public static final int RESULT_FARO = 30;
    public static final int DELETE_LOCA = 90;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * onReceive can replace this id when the floor picture is swapped.
     */
    public long floorPlanPictureId;
    public String projectName;
    public long projectId;
    private int id;
    private String time, uploadName;
    private String standingPositionUUID;
    private LocFaroFragment mFaroFragment;
    private LocThetaFragment mThetaFragment;
    private CameraFragment mCameraFragment;
    /**
     * 是否有stand新增
     */
    private boolean isNewStand;
    /**
     * The device the last Wi-Fi search was for. While it is empty, flashWifiOk and connectErorr do
     * nothing and the network chooser uses the Theta title.
     */
    private String connectType = "";
    private Constant mConstant;
    /**
     * The tab that asked for the last stand data reload; getAllStandData forwards data to the FARO
     * tab only for ALL or FARO.
     */
    private String refreshType = ALL;
    /**
     * Replaced on each showDialog call, so dismissDialog closes only the latest dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Created once in initData and reused; each call changes only its message and cancelability.
     */
    ProgressDialog wifiDialog;
    public long locationId;
    /**
     * 返回时如果standId 发生改变则返回 20
     * 如果standId没有发生改变而数据有变化则返回 10
     */
    private boolean isStandIdChange, isThetaChange;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLocationControlComponent
                .builder()
                .appComponent(appComponent)
                .locationControlModule(new LocationControlModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_location_control;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Unless BaseUrl.APP_STATUS is 1, changeNet runs before any data is requested.
        if (BaseUrl.APP_STATUS != 1) {
            BaseUrl.changeNet(this);
        }
        Intent intent = getIntent();
        // Missing extras default to 0, null or false; the standId extra is stored in locationId.
        id = intent.getIntExtra("id", 0);
        locationId = intent.getLongExtra("standId", 0);
        floorPlanPictureId = intent.getLongExtra("floorPlanPictureId", 0);
        projectName = intent.getStringExtra("projectName");
        projectId = intent.getLongExtra("projectId", 0);
        standingPositionUUID = intent.getStringExtra("standingPositionUUID");
        time = intent.getStringExtra("time");
        uploadName = intent.getStringExtra("uploadName");
        isNewStand = intent.getBooleanExtra("new", false);
        wifiDialog = new ProgressDialog(this);
        // The fragments are built before the presenter calls below because they take the values
        // just read, and the callbacks that follow write into them.
        initViewPager();
        try {
            // The stored user is deserialised for the owner check in onClick; if reading fails,
            // the error is only printed and mConstant stays null.
            mConstant = (Constant) SpfManager.deSerialization(
                    SpfManager.getObject(getApplication(), "USER"));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        initToolBar();

        mPresenter.getLocalStandingData(standingPositionUUID, floorPlanPictureId, locationId, projectName, projectId);
        mPresenter.setActivity(this);
        mPresenter.setInfo(id, uploadName);
        // Full stand data is fetched only when the Intent did not mark the stand as new;
        // refreshType is still ALL here, so the result goes to the FARO tab.
        if (!isNewStand) {
            mPresenter.getStandingAllData();
        }
        mPresenter.detectNetworkState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        // The title stacks id, uploader and time, separated by blank lines; changeIdOk rebuilds it
        // with the new id.
        setTitle("ID:" + id + "\n\n\n" + uploadName + "\n\n\n" + time);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // On a navigation click, the result is 20 if the stand id changed, otherwise 10 if Theta
        // or camera data changed, otherwise none is set; the activity finishes in every case.
        mToolbar.setNavigationOnClickListener(v -> {

            if (isThetaChange || mCameraFragment.isDataChange) {
                if (isStandIdChange) {
                    setResult(20);
                } else {
                    setResult(10);
                }
                finish();
            } else {
                if (isStandIdChange) {
                    setResult(20);
                }
                finish();
            }

        });

    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(RefreshPicDataEvent event) {
        // Type 12 swaps the floor picture. The id is replaced only if it matches the old one, but
        // the current id is still pushed to the presenter and all three fragments.
        if (event.type == 12) {
            if (floorPlanPictureId == event.oldFloorPicId) {
                floorPlanPictureId = event.newFloorPicId;
            }
            mPresenter.refrshFloorId(floorPlanPictureId);
            mFaroFragment.refreshFloorId(floorPlanPictureId);
            mThetaFragment.refreshFloorId(floorPlanPictureId);
            mCameraFragment.refreshFloorId(floorPlanPictureId);

        }

    }

    @OnClick({R.id.down_img, R.id.toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                // Only the user who uploaded this stand may change its id; uploadName must be
                // non-null for this comparison.
                if (uploadName.equals(mConstant.userName)) {
                    mPresenter.changStandId();
                } else {
                    showMessage(getString(R.string.user_can_edit));
                }
                break;
            case R.id.down_img:
                // Opens FlsDownActivity for this project, with the project id nested inside a
                // Bundle extra named bundle.
                Intent intent = new Intent(LocationControlActivity.this, FlsDownActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("projectId", projectId);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 1);
                break;
                default:
        }

    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        mFaroFragment = LocFaroFragment
                .newInstance(standingPositionUUID, floorPlanPictureId, projectName, projectId);
        mThetaFragment = LocThetaFragment
                .newInstance(standingPositionUUID, floorPlanPictureId, projectName, projectId, locationId);
        mCameraFragment = CameraFragment.newInstance(standingPositionUUID, projectName,
                projectId, floorPlanPictureId);
        fragmentList.add(mFaroFragment);
        fragmentList.add(mThetaFragment);
        fragmentList.add(mCameraFragment);
        String[] titles = {getString(R.string.faro_), getString(R.string.theta), getString(R.string.sony_camera)};
        AdapterViewPager adapter = new AdapterViewPager(getSupportFragmentManager(), fragmentList, titles);
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps all three tabs alive, so the fragment fields stay usable while other
        // tabs are shown.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back reports 20 when the stand id changed, else 10 with changed Theta or camera data, and
        // consumes the key; otherwise default back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (isStandIdChange || isThetaChange || mCameraFragment.isDataChange)) {
            setResult(isStandIdChange ? 20 : 10);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDialog(String text) {
        KLog.e("showDialog:" + progressDialog);
        if (progressDialog != null) KLog.e(progressDialog.isShowing());
        // The cancel listener tells the presenter to stop connecting when the dialog is cancelled,
        // for example with back; outside taps are ignored.
        progressDialog = ProgressDialog.show(this, "", text, true, true, (dialog -> {
            mPresenter.cancelConnecting();
        }));
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismissDialog() {
        KLog.e("dismissDialog  " + progressDialog);
        if (progressDialog != null) {
            progressDialog.dismiss();

        }
    }

    @Override
    public void showChooseWifiDialog(List<ScanResult> results) {
        // SSIDs are listed in the order of results, so the chosen index maps straight back to the
        // same ScanResult for connectDevice.
        String[] wifiName = new String[results.size()];
        for (int i = 0; i < results.size(); i++) {
            wifiName[i] = results.get(i).SSID;
        }
        // FARO and CAMERA each have their own title; any other connectType gets the Theta title.
        int titleId = connectType.equals(FARO) ? R.string.choose_faro_wifi : (connectType.equals(CAMERA) ? R.string.choose_camera_wifi : R.string.choose_theta_wifi);
        // Back cannot dismiss this list, so it stays open until a network is picked.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(titleId)
                .setCancelable(false)
                .setItems(wifiName, (dialog, which) -> mPresenter.connectDevice(results.get(which))).show();
    }

    @Override
    public void showProgressDialog(String text, boolean cancelable) {
        wifiDialog.setMessage(text);
        wifiDialog.setCanceledOnTouchOutside(false);
        wifiDialog.setCancelable(cancelable);
        // The dialog is shown only when hidden, so repeated calls just update the text of the open
        // dialog.
        if (!wifiDialog.isShowing()) {
            wifiDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (wifiDialog != null) {
            wifiDialog.dismiss();
        }
    }


    @Override
    public void flashWifiOk(String qr) {
        // Results of a FARO search are dropped here; CAMERA results go to the camera tab and THETA
        // results to the Theta tab.
        if (connectType.equals(FARO)) return;
        if (connectType.equals(CAMERA)) {
            mCameraFragment.flashWifiOk(qr);
        } else if (connectType.equals(THETA)) {
            mThetaFragment.connectWifiOk(qr);
        }

    }

    @Override
    public void connectErorr(String msg) {
        // Errors are routed by connectType, following the same rules as flashWifiOk.
        if (connectType.equals(FARO)) return;
        if (connectType.equals(CAMERA)) {
            mCameraFragment.connectErorr(msg);
        } else if (connectType.equals(THETA)) {
            mThetaFragment.connectWifiError();
        }
    }

    @Override
    public void getAllStandData(StandThetaResponse response) {
        KLog.e(refreshType + "   " + response);
        // ALL and FARO both pass the FARO infos to the FARO tab, or null when the response is
        // null; THETA and CAMERA reloads update no tab here.
        if (refreshType.equals(ALL)) {
            if (response == null) {
                mFaroFragment.setData(null);//通知faro刷新列表
            } else {
                mFaroFragment.setData(response.getData().getFaroInfos());//通知faro刷新列表

            }
        } else if (refreshType.equals(FARO)) {
            if (response == null) {
                mFaroFragment.setData(null);//通知faro刷新列表
            } else {
                mFaroFragment.setData(response.getData().getFaroInfos());//通知faro刷新列表

            }
        } else if (refreshType.equals(THETA)) {

        }
    }

    /**
     * 相机断开提示
     */
    @Override
    public void connectTheta() {
        // The disconnect notice is shown through the camera tab's error handler.
        mCameraFragment.connectErorr(getString(R.string.wifi_disconnected));
    }

    @Override
    public void setWifiState(String wifiName, int level) {
        // Only the FARO tab gets the signal level; the Theta tab gets just the name.
        mFaroFragment.setWifiState(wifiName, level);
        mThetaFragment.setWifiName(wifiName);
    }

    @Override
    public void netWork(boolean isOk) {
        if (isOk) {
            mFaroFragment.networkIsOk();
            mThetaFragment.networkIsOk();
        } else {
            mFaroFragment.networkIsBad();
            mThetaFragment.networkIsBad();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        return bindToLifecycle();
    }

    @Override
    public void changeIdOk(String standId) {
        // Marks the id change, so every way of leaving returns 20.
        isStandIdChange = true;
        setTitle("ID:" + standId + "\n\n\n" + uploadName + "\n\n\n" + time);
    }


    @Override
    public void connectFalashWifi(boolean isFinish, boolean isRfsh, String name) {
        // connectType is set before the search so the Wi-Fi callbacks reach the FARO tab's path.
        connectType = FARO;
        mPresenter.searchFlashAirWifi(isFinish, connectType, isRfsh, name);
    }

    @Override
    public void faroFinish() {
        finish();
    }

    @Override
    public void faroRefresh() {
        // refreshType is set first so getAllStandData knows the FARO tab asked.
        refreshType = FARO;
        mPresenter.getStandingAllData();
    }

    @Override
    public void takePhoto(boolean isVideo, String type) {
        // Any Theta photo request starts a Theta Wi-Fi search with connectType set to THETA.
        connectType = THETA;
        mPresenter.searchThetaWifi();
    }

    @Override
    public void thetaRefresh() {
        // Marks Theta data as changed, so leaving returns 10 unless the id changed; with
        // refreshType THETA, the reload updates no tab in getAllStandData.
        isThetaChange = true;
        refreshType = THETA;
        mPresenter.getStandingAllData();
    }

    @Override
    public void connectCameraFalashWifi(boolean isFinish, boolean isRfsh, String name) {
        // Same FlashAir search as the FARO tab, but connectType CAMERA routes the results to the
        // camera tab.
        connectType = CAMERA;
        mPresenter.searchFlashAirWifi(isFinish, connectType, isRfsh, name);
    }

    @Override
    public void cameraFinish() {
        finish();
    }

    @Override
    public void cameraRfresh() {
        // With refreshType CAMERA, getAllStandData forwards nothing to the tabs.
        refreshType = CAMERA;
        mPresenter.getStandingAllData();
    }

    @Override
    public void onFragmentOk() {
        // Passes the tip fragment's confirmation on to the Theta tab.
        mThetaFragment.onFragmentOk();
    }
}
