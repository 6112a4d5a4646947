/*
 * Declares the plan operation screen. The model reads the project, its pictures and a plan's marks
 * locally and writes picture fields and new marks. It uploads the floor plan to the server with
 * scale, marks and file parts. The view shows the project name, a plan bitmap with marks, the
 * pictures, scale and size texts and a preview.
 */
package com.lorrabex.scan.mvp.contract;

import android.graphics.Bitmap;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.PlanMark;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.retrofit.response.BaseResponse;

import java.util.List;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface PlanOperationContract {
    interface View extends IView {
        void setProjectName(String name);

        void showPlan(Bitmap plan, List<PlanMark> marks);

        void showPictures(List<PlanPicture> pictures);

        void showScale(String scale, String size);

        void showPreview(Bitmap preview);
    }

    interface Model extends IModel {
        FactoryProject findProject(long projectId);

        /**
         * DragModel passes false and DrawXyNewModel passes true as this same second argument to
         * PlanDb.getPictures.
         */
        List<PlanPicture> getPictures(long projectId, boolean plans);

        List<PlanMark> getMarks(long planId);

        /**
         * Generic column update: value is typed Object, so the compiler does not check it against
         * the column.
         */
        void updatePicture(long pictureId, String column, Object value);

        /**
         * Returns the long id of the new mark.
         */
        long addMark(long planId, String name, float x, float y);

        Flowable<BaseResponse> uploadFloorPlan(long modelUid, RequestBody scale, RequestBody marks, List<MultipartBody.Part> files);
    }
}
