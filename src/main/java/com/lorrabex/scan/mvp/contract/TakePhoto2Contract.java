/*
 * Declares a camera capture screen. The model calls startRecMode, reads events, takes a picture
 * that yields a String, deletes content by URL and downloads a URL into a directory. The view
 * shows wifi networks, the wifi name, camera state with battery and capacity, and photos.
 */
package com.lorrabex.scan.mvp.contract;

import android.net.wifi.ScanResult;

import com.google.gson.JsonArray;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;

public interface TakePhoto2Contract {
    interface View extends IView {
        void showWifiList(List<ScanResult> results);

        void showWifiName(String ssid);

        void showCameraInfo(String state, String battery, String capacity);

        void showPhotos(List<File> photos);
    }

    interface Model extends IModel {
        Observable<JsonArray> startRecMode();

        Observable<JsonArray> getEvent();

        Observable<String> takePicture();

        Observable<JsonArray> deleteContent(String url);

        /**
         * Synchronous and may throw IOException, unlike the other model calls, which return
         * Observables.
         */
        File download(String url, File dir) throws IOException;
    }
}
