/*
 * Adds factory actions on top of PictureOperationPresenter: linking a picture's label to another
 * picture by name, placing marks, uploading every project picture before starting a solver, and
 * pairing a Bluetooth device under a search timeout. It relies on state inherited through
 * PictureOperationPresenter, such as the picture list, working picture, picture view, project,
 * activity, Bluetooth link and disposable container. A link needs linkMap, then linkMapTo, then a
 * label change, in that order, because the target name is stored between them.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.PictureLabel;
import com.lorrabex.scan.greendao.entity.ProjectPicture;
import com.lorrabex.scan.mvp.contract.FactoryOperationContract;
import com.lorrabex.scan.utils.BluetoothLink;
import com.lorrabex.scan.utils.RxUtils;
import com.lorrabex.scan.utils.WiFiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

@ActivityScope
public class FactoryOperationPresenter extends PictureOperationPresenter<FactoryOperationContract.Model, FactoryOperationContract.View> {
    /**
     * Seconds to search before giving up; the timer is cancelled early when the device is found.
     */
    private static final int BLUETOOTH_SEARCH_SECONDS = 10;
    /**
     * Target name chosen in linkMapTo, copied onto the next label whose option is LINK.
     */
    private String mLinkTarget;
    /**
     * Pending search timeout, disposed on a new connect or when the device is found.
     */
    private Disposable mSearchTimeout;

    @Inject
    public FactoryOperationPresenter(FactoryOperationContract.Model model, FactoryOperationContract.View rootView) {
        super(model, rootView);
    }

    public void linkMap() {
        List<String> names = new ArrayList<>();
        for (ProjectPicture picture : mPictures) {
            // Offers every picture except the one being worked on; with no working picture nothing
            // is listed and the user is told to pick one first.
            if (mWorking != null && picture.getId() != mWorking.getId()) {
                names.add(picture.getName());
            }
        }
        if (names.isEmpty()) {
            mRootView.showMessage(mWorking == null ? "请先选择图片" : "没有可链接的图片");
        } else {
            mRootView.chooseLinkTarget(names.toArray(new String[0]));
        }
    }

    public void linkMapTo(String target) {
        mLinkTarget = target;
        mPictureView.addLabelStart(LINK, false);
        mRootView.showConfirmMenu(true);
    }

    public void linkMark() {
        if (mWorking == null) {
            mRootView.showMessage("请先选择图片");
        } else {
            mRootView.mark(MARK);
        }
    }

    public boolean saveMarkInBand(String[] position) {
        float x = Float.parseFloat(position[0]);
        // Accepts the mark only when the first number lies strictly between 0 and 100 and the
        // second is at least 50: ["30", "60"] is saved, while ["30", "40"] and ["100", "60"] are
        // rejected. Unparseable text throws NumberFormatException.
        if (Float.parseFloat(position[1]) < 50 || x <= 0 || x >= 100) {
            return false;
        }
        saveMarkMessage(position[0], position[1]);
        getOperationImgList();
        return true;
    }

    @Override
    public void onLabelChanged(PictureLabel label) {
        // Only LINK labels receive the stored target; other labels pass to the parent unchanged.
        if (LINK.equals(label.option)) {
            label.target = mLinkTarget;
        }
        super.onLabelChanged(label);
    }

    public void upload() {
        List<ProjectPicture> pictures = mModel.getPictures(mProject.getId());
        if (pictures.isEmpty()) {
            mRootView.showMessage("没有可上传的图片");
            return;
        }
        long uid = mProject.getUid();
        // Uploads pictures one at a time, in order, and stops at the first failed response;
        // lastOrError then yields that failure, or the last success. The solver is activated only
        // when every upload succeeded; otherwise the failed response is passed on. The empty-list
        // check above keeps lastOrError from failing with NoSuchElementException.
        mDisposables.add(RxUtils.request(mRootView, Flowable.fromIterable(pictures)
                .concatMap(picture -> mModel.uploadPicture(uid, new File(picture.getPath())))
                .takeUntil(response -> !response.isSuccess())
                .lastOrError()
                .flatMap(response -> response.isSuccess() ? mModel.activateSolver(uid).firstOrError() : Single.just(response))
                .toFlowable(), response -> mRootView.showMessage("上传成功，已开始计算")));
    }

    public void connectBluetooth() {
        // Closing any earlier link and its timer first keeps a repeated tap from leaving two
        // searches running.
        if (mBluetooth != null) {
            mBluetooth.close();
        }
        if (mSearchTimeout != null) {
            mSearchTimeout.dispose();
        }
        mDisposables.add(equipmentBluetoothMac().subscribe(mac -> {
            // An empty MAC means no device is configured, so no search starts.
            if (mac.isEmpty()) {
                mRootView.setBluetoothState("未设置蓝牙设备");
                return;
            }
            mBluetooth = new BluetoothLink(mActivity, mac, new BluetoothLink.Listener() {
                @Override
                public void onFound() {
                    // Stops the timer so the not-found message cannot overwrite the connecting
                    // state.
                    mSearchTimeout.dispose();
                    mRootView.setBluetoothState("连接中");
                }

                @Override
                public void onConnected(boolean connected) {
                    mRootView.setBluetoothState(connected ? "已连接" : "连接失败");
                }
            });
            // search returning false is reported as Bluetooth being off, and no timer is started.
            if (!mBluetooth.search()) {
                mRootView.setBluetoothState("蓝牙未开启");
                return;
            }
            mRootView.setBluetoothState("搜索中");
            // When the timer fires the search is stopped and the not-found text shown; it emits on
            // the main thread so it can touch the view.
            mSearchTimeout = Flowable.timer(BLUETOOTH_SEARCH_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(t -> {
                        mBluetooth.stopSearch();
                        mRootView.setBluetoothState(mActivity.getString(R.string.bt_device_not_found));
                    });
            mDisposables.add(mSearchTimeout);
        }, e -> mRootView.setBluetoothState("网络连接超时")));
    }

    public void refreshThetaState() {
        // Queries WiFiUtil.thetaState on every call; nothing is cached.
        mRootView.setThetaState(WiFiUtil.thetaState(mActivity));
    }
}
