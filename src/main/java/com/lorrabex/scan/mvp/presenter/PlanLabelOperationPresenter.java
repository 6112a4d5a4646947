/*
 * Adds a Bluetooth link and automatic marking to the picture operation presenter. When the
 * activity is set, it asks for the equipment Bluetooth MAC; if one comes back, it creates a
 * BluetoothLink and starts a search with a progress dialog. Every picture shown that is unmarked
 * and is not the project's head image is marked right away.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.greendao.entity.ProjectPicture;
import com.lorrabex.scan.mvp.contract.PlanLabelOperationContract;
import com.lorrabex.scan.utils.BluetoothLink;

import javax.inject.Inject;

@ActivityScope
public class PlanLabelOperationPresenter extends PictureOperationPresenter<PlanLabelOperationContract.Model, PlanLabelOperationContract.View> {
    /**
     * Duration in seconds passed to the progress dialog shown while searching.
     */
    private static final int BLUETOOTH_SEARCH_SECONDS = 10;

    @Inject
    public PlanLabelOperationPresenter(PlanLabelOperationContract.Model model, PlanLabelOperationContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        mDisposables.add(equipmentBluetoothMac().compose(mRootView.<String>life()).subscribe(mac -> {
            // An empty MAC leaves mBluetooth as it was and shows no dialog.
            if (mac.isEmpty()) {
                return;
            }
            mBluetooth = new BluetoothLink(activity, mac, new BluetoothLink.Listener() {
                @Override
                public void onFound() {
                    mRootView.hideProgressDialog();
                }

                @Override
                public void onConnected(boolean connected) {
                    mRootView.showMessage(connected ? "蓝牙已连接" : "蓝牙连接失败");
                }
            });
            // The dialog is shown only when search() reports that it started. Dismissing it stops
            // the search, and onFound hides it early.
            if (mBluetooth.search()) {
                mRootView.showProgressDialog("正在搜索蓝牙设备", BLUETOOTH_SEARCH_SECONDS, dialog -> mBluetooth.stopSearch());
            }
        }, e -> mRootView.showMessage("网络连接超时")));
    }

    @Override
    void showPicture(ProjectPicture picture) {
        super.showPicture(picture);
        if (!picture.isMarked() && !picture.getName().equals(mProject.getHeadImgName())) {
            mRootView.mark(MARK);
        }
    }
}
