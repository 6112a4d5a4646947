/*
 * Declares picture import for a project: the model lists new picture files and the latest taken
 * time, adds chosen files to a FactoryProject under a location id, or adds one file as a plan
 * picture. All model calls are synchronous.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;
import java.util.List;

public interface PictureSelectorContract {
    interface View extends IView {
        <T> LifecycleTransformer<T> life();
    }

    interface Model extends IModel {
        List<File> getNewPictureFiles(long projectId);

        long getLatestTakenTime(long projectId);

        void addPictures(FactoryProject project, long locationId, List<File> files);

        void addPlanPicture(long projectId, File file);
    }
}
