/*
 * Hands Dagger the factory-operation screen's contract View, passed to the constructor, and its
 * Model, backed by the injected FactoryOperationModel. Each is cached once per activity-scoped
 * component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.FactoryOperationContract;
import com.lorrabex.scan.mvp.model.FactoryOperationModel;

import dagger.Module;
import dagger.Provides;

@Module
public class FactoryOperationModule {
    private final FactoryOperationContract.View view;

    /**
     * The view is fixed here and returned unchanged by the View provider below.
     */
    public FactoryOperationModule(FactoryOperationContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FactoryOperationContract.View provideFactoryOperationView() {
        return view;
    }

    @ActivityScope
    @Provides
    FactoryOperationContract.Model provideFactoryOperationModel(FactoryOperationModel model) {
        return model;
    }
}
