/*
 * Drives a Wi-Fi camera screen: it scans for and joins Wi-Fi networks, reads the camera's status,
 * takes pictures that are downloaded into a cache folder, and lets the user delete them locally or
 * on the camera before moving them into a project folder. Every Rx stream goes into one
 * CompositeDisposable, which onDestroy clears. The scan receiver stays registered only from
 * scanWifi until the first result or stopScan. mPhotos is the shared list of downloaded shots, and
 * each change to it is followed by showPhotos with a fresh copy of its keys.
 */
package com.lorrabex.scan.mvp.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.app.AlpcerApplication;
import com.lorrabex.scan.mvp.contract.TakePhoto2Contract;
import com.lorrabex.scan.utils.FileUtils;
import com.lorrabex.scan.utils.RxUtils;

import java.io.File;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

@ActivityScope
public class TakePhoto2Presenter extends BasePresenter<TakePhoto2Contract.Model, TakePhoto2Contract.View> {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final Context mApp = AlpcerApplication.getInstance();
    private final WifiManager mWifi = (WifiManager) mApp.getSystemService(Context.WIFI_SERVICE);
    /**
     * Maps each downloaded file to its URL on the camera, in the order the shots were taken; a
     * null URL marks a photo already deleted from the camera, which deleteFromCamera then refuses
     * to delete again.
     */
    private final Map<File, String> mPhotos = new LinkedHashMap<>();
    /**
     * True while mScanReceiver is registered, so stopScan never unregisters it twice.
     */
    private boolean mScanning;
    private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering on the first broadcast means each scanWifi call delivers at most one
            // list to the view.
            stopScan();
            List<ScanResult> results = new ArrayList<>();
            for (ScanResult result : mWifi.getScanResults()) {
                // Hidden networks report an empty SSID and are left out.
                if (!TextUtils.isEmpty(result.SSID)) {
                    results.add(result);
                }
            }
            mRootView.showWifiList(results);
        }
    };

    @Inject
    public TakePhoto2Presenter(TakePhoto2Contract.Model model, TakePhoto2Contract.View rootView) {
        super(model, rootView);
    }

    public void scanWifi() {
        if (!mWifi.isWifiEnabled()) {
            mWifi.setWifiEnabled(true);
        }
        // Drops any earlier registration so that repeated taps never register the receiver twice.
        stopScan();
        mApp.registerReceiver(mScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        mScanning = true;
        // If the scan cannot start, no broadcast will come, so the receiver is removed at once.
        if (!mWifi.startScan()) {
            stopScan();
            mRootView.showMessage("扫描Wi-Fi失败");
        }
    }

    private void stopScan() {
        if (mScanning) {
            mApp.unregisterReceiver(mScanReceiver);
            mScanning = false;
        }
    }

    public void connectWifi(String ssid, String password) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects a quoted SSID and passphrase; an empty password configures an
        // open network with no key management.
        config.SSID = "\"" + ssid + "\"";
        if (password.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = mWifi.addNetwork(config);
        // addNetwork returns -1 on failure, so enableNetwork is tried only with a real id; passing
        // true disables the other configured networks.
        if (networkId != -1 && mWifi.enableNetwork(networkId, true)) {
            mRootView.showWifiName(ssid);
        } else {
            mRootView.showMessage("连接Wi-Fi失败");
        }
    }

    public void connectCamera() {
        // getEvent runs only after startRecMode has emitted.
        showCameraInfo(mModel.startRecMode().flatMap(result -> mModel.getEvent()));
    }

    private void showCameraInfo(Observable<JsonArray> event) {
        mDisposables.add(event.compose(RxUtils.ioToMain())
                .subscribe(this::showEvent, throwable -> {
                    // Any error resets the status line to a not-connected state with empty battery
                    // and capacity.
                    mRootView.showCameraInfo("未连接", "", "");
                    mRootView.showMessage("连接相机失败");
                }));
    }

    private void showEvent(JsonArray event) {
        String state = "";
        String battery = "";
        String capacity = "";
        for (JsonElement element : event) {
            // Non-object elements become empty objects, which have no type and are skipped.
            JsonObject item = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            String type = item.has("type") ? item.get("type").getAsString() : "";
            if (type.equals("cameraStatus")) {
                state = item.get("cameraStatus").getAsString();
            } else if (type.equals("batteryInfo")) {
                JsonObject level = item.getAsJsonArray("batteryInfo").get(0).getAsJsonObject();
                // Multiplication runs before the integer division, e.g. levelNumer 2 over
                // levelDenom 3 gives 200 / 3 = 66%.
                battery = "电量 " + 100 * level.get("levelNumer").getAsInt() / level.get("levelDenom").getAsInt() + "%";
            } else if (type.equals("storageInformation")) {
                capacity = "可拍 " + item.getAsJsonArray("storageInformation").get(0).getAsJsonObject()
                        .get("numberOfRecordableImages").getAsInt() + " 张";
            }
        }
        mRootView.showCameraInfo(state, battery, capacity);
    }

    public void takePhoto() {
        File dir = new File(mApp.getExternalCacheDir(), "camera");
        dir.mkdirs();
        mRootView.showLoading();
        mDisposables.add(mModel.takePicture()
                .map(url -> new AbstractMap.SimpleEntry<>(mModel.download(url, dir), url))
                .compose(RxUtils.ioToMain())
                .subscribe(photo -> {
                    mRootView.hideLoading();
                    mPhotos.put(photo.getKey(), photo.getValue());
                    mRootView.showPhotos(new ArrayList<>(mPhotos.keySet()));
                    // Status is read again after each shot because the remaining picture count has
                    // changed.
                    showCameraInfo(mModel.getEvent());
                }, throwable -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("拍照失败：" + throwable.getMessage());
                }));
    }

    public void deleteFromPhone(File photo) {
        photo.delete();
        mPhotos.remove(photo);
        mRootView.showPhotos(new ArrayList<>(mPhotos.keySet()));
    }

    public void deleteFromCamera(File photo) {
        String url = mPhotos.get(photo);
        if (url == null) {
            mRootView.showMessage("相机上已没有这张照片");
            return;
        }
        mDisposables.add(mModel.deleteContent(url)
                .compose(RxUtils.ioToMain())
                .subscribe(result -> {
                    // The entry stays so the photo is still listed locally, but its null URL
                    // blocks a second delete on the camera.
                    mPhotos.put(photo, null);
                    mRootView.showMessage("已从相机删除");
                    showCameraInfo(mModel.getEvent());
                }, throwable -> mRootView.showMessage("删除失败：" + throwable.getMessage())));
    }

    public void reset() {
        for (File photo : mPhotos.keySet()) {
            photo.delete();
        }
        mPhotos.clear();
        mRootView.showPhotos(new ArrayList<>());
    }

    public void finish(long projectId) {
        File projectDir = FileUtils.getProjectDir(projectId);
        try {
            // Each photo is copied into the project folder and its cached copy removed; the first
            // IOException stops the loop, shows an error and keeps the screen open without
            // clearing mPhotos.
            for (File photo : mPhotos.keySet()) {
                FileUtils.copy(photo, new File(projectDir, photo.getName()));
                photo.delete();
            }
        } catch (IOException e) {
            mRootView.showMessage("保存照片失败");
            return;
        }
        mPhotos.clear();
        mRootView.killMyself();
    }

    @Override
    public void onDestroy() {
        // Unregisters a still-pending scan receiver and cancels running requests before the base
        // class tears down.
        stopScan();
        mDisposables.clear();
        super.onDestroy();
    }
}
