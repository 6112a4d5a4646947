/*
 * Declares the screen that controls a stand's location and network. The model reads stand data by
 * uuid and sets a stand's numeric id. The view shows dialogs and progress, a wifi picker built
 * from ScanResult lists, the wifi name and signal level, network state and the Theta connection.
 * life() supplies a transformer that ties streams to the view's lifecycle.
 */
package com.lorrabex.scan.mvp.contract;

import android.net.wifi.ScanResult;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.StandThetaResponse;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

import io.reactivex.Flowable;

public interface LocationControlContract {
    interface View extends IView {
        void showDialog(String text);

        void dismissDialog();

        void showChooseWifiDialog(List<ScanResult> results);

        void showProgressDialog(String text, boolean cancelable);

        void dismissProgressDialog();

        void flashWifiOk(String qr);

        void connectErorr(String msg);

        void getAllStandData(StandThetaResponse response);

        void connectTheta();

        void setWifiState(String wifiName, int level);

        void netWork(boolean isOk);

        <T> LifecycleTransformer<T> life();

        void changeIdOk(String standId);
    }

    interface Model extends IModel {
        Flowable<StandThetaResponse> getStand(String uuid);

        /**
         * The id is passed as an int here, while changeIdOk reports the stand id back to the view
         * as a String.
         */
        Flowable<BaseResponse> changeStandId(String uuid, int id);
    }
}
