/*
 * Extends the picture-operation view with a project id getter, a lifecycle transformer, and a
 * progress dialog that takes a timeout in seconds and a cancel listener; the model adds nothing.
 */
package com.lorrabex.scan.mvp.contract;

import android.content.DialogInterface;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface PlanLabelOperationContract {
    interface View extends PictureOperationContract.View {
        long getProjectId();

        <T> LifecycleTransformer<T> life();

        void showProgressDialog(String msg, int timeoutSec, DialogInterface.OnCancelListener onCancelListener);

        void hideProgressDialog();
    }

    interface Model extends PictureOperationContract.Model {
    }
}
