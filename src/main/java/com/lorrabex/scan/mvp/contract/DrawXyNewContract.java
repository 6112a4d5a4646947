/*
 * Declares the DrawXyNew screen: the view shows a bitmap, pixel and size texts and a dialog
 * string, and changeUi receives an int pixel value.
 */
package com.lorrabex.scan.mvp.contract;

import android.graphics.Bitmap;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.IOException;

public interface DrawXyNewContract {
    interface View extends IView {
        void setBitmap(Bitmap bitmap);

        void setPxText(String px);

        void setWhText(String wh);

        void setDialogStr(String str);

        <T> LifecycleTransformer<T> life();

        void changeUi(int px);
    }

    interface Model extends IModel {
        int countPlans(long projectId);

        /**
         * plan and scale are stored with the picture; DragModel passes false and 0 for these same
         * PlanDb arguments.
         */
        void savePicture(long projectId, String name, Bitmap bitmap, boolean plan, float scale) throws IOException;
    }
}
