/*
 * Contract between the take-photo presenter, its camera model and its screen: the model turns
 * camera commands into Observables, and the presenter pushes the results into the view's three
 * display calls.
 */
package com.jalnevo.mvp.contract;

import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observable;

public interface TakePhotoContract {
    interface View extends IView {
        void showLiveView(InputStream stream);

        void showOption(String name, String value);

        void showCountDown(int seconds);
    }

    interface Model extends IModel {
        Observable<InputStream> getLivePreview();

        Observable<JsonObject> getOptions(String... names);

        Observable<JsonObject> setOption(String name, String value);

        Observable<String> takePicture();

        /**
         * TakePhotoModel emits an empty string while the command is still running and the file URL
         * once it is done.
         */
        Observable<String> getPictureUrl(String commandId);

        Observable<JsonObject> stopSelfTimer();

        File savePicture(String fileUrl, File dir) throws IOException;
    }
}
