/*
 * Declares the drag screen: the model lists a project's PlanPicture records and stores a Bitmap
 * under a name, and the view shows the list or one added bitmap. savePicture can throw
 * IOException, which callers must handle.
 */
package com.lorrabex.scan.mvp.contract;

import android.graphics.Bitmap;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.greendao.entity.PlanPicture;

import java.io.IOException;
import java.util.List;

public interface DragContract {
    interface View extends IView {
        void showPictures(List<PlanPicture> pictures);

        void addBitmap(Bitmap bitmap);
    }

    interface Model extends IModel {
        List<PlanPicture> getPictures(long projectId);

        void savePicture(long projectId, String name, Bitmap bitmap) throws IOException;
    }
}
