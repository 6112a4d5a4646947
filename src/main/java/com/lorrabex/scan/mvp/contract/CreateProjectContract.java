/*
 * Declares the view and model for creating or editing a project together with its workers. The
 * model fetches a company's workers from the server and writes project and worker records locally.
 * The view receives adapters, loop show and dismiss calls, a location text and edit callbacks.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.greendao.entity.ProjectWorker;
import com.lorrabex.scan.mvp.ui.adapter.LoopAdapter;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

import io.reactivex.Flowable;

public interface CreateProjectContract {
    interface View extends IView {
        void editSuccess();

        void setLocationDesc(String location);

        <T> LifecycleTransformer<T> life();

        void setAdapter(DefaultAdapter adapter);

        void setLoopAdapter(LoopAdapter adapter);

        void showLoop();

        void dissmissLoop();

        void editData();
    }

    interface Model extends IModel {
        Flowable<NetResponse<List<ProjectWorker>>> getCompanyWorkers(long companyId);

        /**
         * Synchronous; returns a long id. saveWorkers and updateProject each take a project id as
         * their first argument.
         */
        long saveProject(String name, String location, String companyName, boolean opened, long createUserId, String createUserName);

        void updateProject(long projectId, String name, String location, boolean opened);

        void saveWorkers(long projectId, List<ProjectWorker> workers);
    }
}
