/*
 * Extends the picture-operation view and model for factory projects. The model uploads a picture
 * file and activates the solver, both keyed by a model uid. The view also shows Bluetooth and
 * Theta state text and offers a link-target choice.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.BaseResponse;

import java.io.File;

import io.reactivex.Flowable;

public interface FactoryOperationContract {
    interface View extends PictureOperationContract.View {
        void chooseLinkTarget(String[] names);

        void setBluetoothState(String state);

        void setThetaState(String state);
    }

    interface Model extends PictureOperationContract.Model {
        Flowable<BaseResponse> uploadPicture(long modelUid, File picture);

        Flowable<BaseResponse> activateSolver(long modelUid);
    }
}
