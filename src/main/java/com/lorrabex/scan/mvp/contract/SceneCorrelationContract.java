/*
 * Declares the scene list of a model uid: the model reads, adds, updates and deletes scenes, and
 * the view takes the list adapter and opens a naming dialog for one SceneBean.
 */
package com.lorrabex.scan.mvp.contract;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.SceneBean;

import java.util.List;

import io.reactivex.Flowable;

public interface SceneCorrelationContract {
    interface View extends IView {
        void setAdapter(RecyclerView.Adapter adapter);

        void showNameDialog(SceneBean scene);
    }

    interface Model extends IModel {
        Flowable<NetResponse<List<SceneBean>>> getModelScenes(long uid);

        Flowable<NetResponse<SceneBean>> addModelScene(SceneBean scene);

        /**
         * rank is a boxed Integer and so may be null, unlike the uids and the name.
         */
        Flowable<NetResponse<SceneBean>> updateModelScene(long uid, long sceneUid, String sceneName, Integer rank);

        Flowable<BaseResponse> deleteModelScene(long uid, long sceneUid);
    }
}
