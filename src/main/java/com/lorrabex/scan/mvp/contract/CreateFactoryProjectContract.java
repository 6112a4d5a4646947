/*
 * Declares the view and model for creating a factory project: the model posts a
 * FactoryProjectInteractor to the server and, in a separate synchronous call, saves one locally
 * under a user id.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.retrofit.response.NetResponse;

import io.reactivex.Flowable;

public interface CreateFactoryProjectContract {
    interface View extends IView {
    }

    interface Model extends IModel {
        Flowable<NetResponse<FactoryProjectInteractor>> createFactoryProject(FactoryProjectInteractor project);

        void saveProject(long userId, FactoryProjectInteractor project);
    }
}
