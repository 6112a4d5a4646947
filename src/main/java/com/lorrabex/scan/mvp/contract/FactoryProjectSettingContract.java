/*
 * Declares project settings keyed by a uid. The model reads the project's tags, changes its
 * description, opened state, online state and contact, pages through bgm entries and links one to
 * the model. The view receives the tags and sets the individual fields.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.GetBgmsInteractor;
import com.lorrabex.scan.retrofit.response.NetResponse;

import java.util.List;

import io.reactivex.Flowable;

public interface FactoryProjectSettingContract {
    interface View extends IView {
        void getProjectTagsRet(List<String> tagList);

        void setProjectDescription(String description);

        void setProjectOpenedViewStatusOnly(boolean isOpen);

        void setProjectOnlineViewStatusOnly(boolean isOnline);

        void setProjectPhoneNum();
    }

    interface Model extends IModel {
        Flowable<NetResponse<List<String>>> getAllProjectTags(long uid);

        /**
         * opened is a boxed Boolean and so may be null, unlike the primitive boolean that
         * setProjectOnlineStatus takes.
         */
        Flowable<BaseResponse> modifyProjectAttr(long uid, String desc, Boolean opened);

        Flowable<BaseResponse> setProjectOnlineStatus(long uid, boolean onLined);

        Flowable<BaseResponse> modifyProjectOssAttr(long uid, String contact);

        /**
         * pageNum and pageSize page the results of the search by bgm song name.
         */
        Flowable<NetResponse<GetBgmsInteractor>> getBgms(String bgmSongName, int pageNum, int pageSize);

        Flowable<NetResponse> correlateModelBgm(long uid, long bgmUid);

        /**
         * Synchronous and returns nothing, unlike the server calls above, which return Flowables.
         */
        void saveSettings(FactoryProject project);
    }
}
