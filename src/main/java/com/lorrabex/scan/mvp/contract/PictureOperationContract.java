/*
 * Base view and model for labeling and marking project pictures, extended by
 * FactoryOperationContract and PlanLabelOperationContract. The model lists a project's pictures,
 * reads and adds labels by picture id, and saves a mark as x and y values. It also fetches
 * photographic equipment from the server. The view gets a list adapter, a confirm-menu toggle, a
 * mark option and image names.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.greendao.entity.PictureLabel;
import com.lorrabex.scan.greendao.entity.ProjectPicture;
import com.lorrabex.scan.mvp.ui.adapter.PlanLabelOperationListAdapter;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentInteractor;

import java.util.List;

import io.reactivex.Flowable;

public interface PictureOperationContract {
    interface View extends IView {
        void setAdapter(PlanLabelOperationListAdapter adapter);

        void showConfirmMenu(boolean show);

        void mark(String option);

        void setHeadImgName(String name);

        void setWorkingImgName(String imgName);
    }

    interface Model extends IModel {
        List<ProjectPicture> getPictures(long projectId);

        List<PictureLabel> getLabels(long pictureId);

        void addLabel(long pictureId, PictureLabel label);

        void saveMark(long pictureId, float xPct, float yPct);

        Flowable<NetResponse<PhotographicEquipmentInteractor>> getPhotographicEquipment(long clientUid);
    }
}
