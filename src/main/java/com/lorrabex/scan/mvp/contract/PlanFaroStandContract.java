/*
 * Declares the plan screen for placing Faro stands. The model reads the project, one plan picture
 * and the plan list locally, and does all server work by model uid: fetching stands, adding a
 * stand at x and y with a type, deleting a stand by uuid, downloading a URL and uploading a
 * montage. The view shows and changes dialog messages, removes a picture matrix, dismisses a popup
 * and takes an adapter.
 */
package com.lorrabex.scan.mvp.contract;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.mvp.model.entity.PlyMatrixBitmap;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.FaroStandBean;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface PlanFaroStandContract {
    interface View extends IView {
        void showDialog(String message);

        void changeMsg(String msg);

        <T> LifecycleTransformer<T> life();

        void removePictureMatrix(PlyMatrixBitmap removePictureMatrixBitmap, boolean removeLastPath);

        void dissMissPop();

        void setAdapter(RecyclerView.Adapter adapter);
    }

    interface Model extends IModel {
        FactoryProject findProject(long projectId);

        PlanPicture getPicture(long pictureId);

        List<PlanPicture> getPlans(long projectId);

        Flowable<NetResponse<List<FaroStandBean>>> getFaroStands(long modelUid);

        /**
         * Returns the raw ResponseBody, so the caller must read and close the stream itself.
         */
        Flowable<ResponseBody> download(String url);

        /**
         * The stands go as one RequestBody and the montage image as a single multipart file part.
         */
        Flowable<BaseResponse> uploadFaroMontage(long modelUid, RequestBody stands, MultipartBody.Part file);

        Flowable<NetResponse<FaroStandBean>> addStand(long modelUid, float x, float y, String type);

        Flowable<BaseResponse> deleteStand(String uuid);
    }
}
