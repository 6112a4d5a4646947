/*
 * Runs a location-control screen: it manages a stand record on the server and connects the phone
 * to a device's Wi-Fi access point. searchFlashAirWifi registers mScanReceiver and starts a scan.
 * The receiver filters the results by an SSID prefix chosen from mType and asks the view to pick
 * one. connectDevice adds an open network and arms a 20-second timeout. mNetworkReceiver,
 * registered by detectNetworkState, calls reportNetwork on each change, and reportNetwork ends the
 * pending connection once the target SSID is current. detectNetworkState must run before
 * onDestroy, which unregisters mNetworkReceiver unconditionally. setActivity must run before
 * changStandId.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.app.AlpcerApplication;
import com.lorrabex.scan.mvp.contract.LocationControlContract;
import com.lorrabex.scan.mvp.ui.activity.LocationControlActivity;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;


@ActivityScope
public class LocationControlPresenter extends BasePresenter<LocationControlContract.Model, LocationControlContract.View> {
    /**
     * The application context holds the receivers and WifiManager, so registrations are not tied
     * to the activity's context.
     */
    private final Context mApp = AlpcerApplication.getInstance();
    private final WifiManager mWifi = (WifiManager) mApp.getSystemService(Context.WIFI_SERVICE);
    /**
     * Bound to the main looper, so mTimeout runs on the UI thread, where the view calls are made.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted by connectDevice and removed once reportNetwork sees the target SSID. If it fires
     * first, the attempt is abandoned and the view gets an error.
     */
    private final Runnable mTimeout = () -> {
        cancelConnecting();
        mRootView.connectErorr("连接Wi-Fi超时");
    };
    private Activity mActivity;
    private String mUuid;
    private int mId;
    private String mType;
    /**
     * SSID that connectDevice is waiting for, or null when no connection is pending.
     */
    private String mPendingSsid;
    /**
     * SSID of a camera-type network the phone is on, used to notice when the phone leaves it.
     */
    private String mCameraSsid;
    /**
     * Tracks whether mScanReceiver is registered, so stopScan unregisters it at most once.
     */
    private boolean mScanning;
    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reportNetwork();
        }
    };
    private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters first, so only one scan result is handled per search.
            stopScan();
            mRootView.dismissProgressDialog();
            // Chooses the prefix from mType: the FARO and CAMERA types each have their own prefix,
            // and any other type falls through to the third.
            String prefix = LocationControlActivity.FARO.equals(mType) ? "FLASHAIR"
                    : LocationControlActivity.CAMERA.equals(mType) ? "DIRECT-" : "THETA";
            List<ScanResult> found = new ArrayList<>();
            for (ScanResult result : mWifi.getScanResults()) {
                // The SSID is upper-cased before the prefix check, so a mixed-case SSID still
                // matches an upper-case prefix.
                if (result.SSID.toUpperCase().startsWith(prefix)) {
                    found.add(result);
                }
            }
            if (found.isEmpty()) {
                mRootView.showMessage("未找到设备Wi-Fi");
            } else {
                mRootView.showChooseWifiDialog(found);
            }
        }
    };

    @Inject
    public LocationControlPresenter(LocationControlContract.Model model, LocationControlContract.View rootView) {
        super(model, rootView);
    }

    public void getLocalStandingData(String uuid, long floorPlanPictureId, long locationId, String projectName, long projectId) {
        // Keeps the uuid only, which getStandingAllData and changStandId send to the server.
        mUuid = uuid;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setInfo(int id, String uploadName) {
        mId = id;
    }

    public void getStandingAllData() {
        // The view gets null for an unsuccessful response and for an error alike, so null means no
        // stand data. The subscription is bound with mRootView.life() instead of being stored.
        mModel.getStand(mUuid)
                .compose(RxUtils.ioToMain())
                .compose(mRootView.life())
                .subscribe(response -> mRootView.getAllStandData(response.isSuccess() ? response : null),
                        e -> mRootView.getAllStandData(null));
    }

    public void detectNetworkState() {
        mApp.registerReceiver(mNetworkReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        // Reports the current state at once, without waiting for the first broadcast.
        reportNetwork();
    }

    private void reportNetwork() {
        WifiInfo info = mWifi.getConnectionInfo();
        // The quotes around the SSID are stripped so it compares equal to the raw ScanResult SSID
        // kept in mPendingSsid: "\"AP1\"" becomes AP1. With no connection info the SSID is empty
        // and the level is 0. Otherwise the level falls in 0..4.
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        mRootView.setWifiState(ssid, info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 5));
        mRootView.netWork(Util.checkNetwork(mApp));
        // Once the current SSID differs from the remembered camera network, that network is
        // forgotten and the view is told through connectTheta.
        if (mCameraSsid != null && !mCameraSsid.equals(ssid)) {
            mCameraSsid = null;
            mRootView.connectTheta();
        }
        // The pending connection counts as done when the current SSID equals the target. The
        // timeout is cancelled, and the SSID is remembered as the camera network only for the
        // CAMERA type, so the check above fires when the phone later moves off it.
        if (ssid.equals(mPendingSsid)) {
            mHandler.removeCallbacks(mTimeout);
            mPendingSsid = null;
            mRootView.dismissDialog();
            mCameraSsid = LocationControlActivity.CAMERA.equals(mType) ? ssid : null;
            mRootView.flashWifiOk(ssid);
        }
    }

    public void refrshFloorId(long floorPlanPictureId) {
    }

    public void changStandId() {
        // Shows a numeric input prefilled with mId that cannot be left empty. mId changes only
        // after the server accepts the new ID.
        new MaterialDialog.Builder(mActivity)
                .title("修改站点ID")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("ID", String.valueOf(mId), false, (dialog, input) -> {
                    int id = Integer.parseInt(input.toString());
                    RxUtils.subscribe(mRootView, mModel.changeStandId(mUuid, id).compose(RxUtils.ioToMain())
                            .compose(mRootView.life()), () -> { }, e -> "网络连接超时", response -> {
                                mId = id;
                                mRootView.showMessage("修改成功");
                                mRootView.changeIdOk(String.valueOf(id));
                            });
                })
                .show();
    }

    public void cancelConnecting() {
        // Once mPendingSsid is cleared, a later arrival on that SSID no longer completes anything,
        // and the timeout cannot fire.
        mHandler.removeCallbacks(mTimeout);
        mPendingSsid = null;
        mRootView.dismissDialog();
    }

    public void connectDevice(ScanResult result) {
        // Builds an open network, with no key management. WifiConfiguration expects the SSID
        // wrapped in quotes.
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + result.SSID + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int networkId = mWifi.addNetwork(config);
        // addNetwork returns -1 on failure. On any failure the error is reported and no timeout is
        // armed.
        if (networkId == -1 || !mWifi.enableNetwork(networkId, true)) {
            mRootView.connectErorr("连接Wi-Fi失败");
            return;
        }
        mPendingSsid = result.SSID;
        mRootView.showDialog("正在连接 " + result.SSID);
        // 20000 ms, that is 20 seconds, before mTimeout abandons the attempt.
        mHandler.postDelayed(mTimeout, 20000);
    }

    public void searchFlashAirWifi(boolean isFinish, String connectType, boolean isRfsh, String name) {
        // Only connectType is used. It decides which SSID prefix mScanReceiver will accept.
        mType = connectType;
        if (!mWifi.isWifiEnabled()) {
            mWifi.setWifiEnabled(true);
        }
        // Unregistering any earlier scan receiver first keeps repeated searches from registering
        // it twice.
        stopScan();
        mApp.registerReceiver(mScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        mScanning = true;
        mRootView.showProgressDialog("正在搜索设备Wi-Fi", false);
        // If the scan cannot start, the registration and the progress dialog are undone at once,
        // because no result broadcast is coming to do it.
        if (!mWifi.startScan()) {
            stopScan();
            mRootView.dismissProgressDialog();
            mRootView.showMessage("扫描Wi-Fi失败");
        }
    }

    private void stopScan() {
        // Unregistering a receiver that is not registered throws, so the flag gates the call.
        if (mScanning) {
            mApp.unregisterReceiver(mScanReceiver);
            mScanning = false;
        }
    }

    public void searchThetaWifi() {
        // Searches through the same path with the THETA type, which chooses the third prefix.
        searchFlashAirWifi(false, LocationControlActivity.THETA, false, null);
    }

    @Override
    public void onDestroy() {
        // Removes the timeout and both receivers, so no callback reaches the view after it is
        // destroyed.
        mHandler.removeCallbacks(mTimeout);
        stopScan();
        mApp.unregisterReceiver(mNetworkReceiver);
        super.onDestroy();
    }
}
