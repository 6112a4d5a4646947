/*
 * Hands Dagger the create-factory-project screen's MVP parts as contract types: the View passed to
 * the constructor, and the CreateFactoryProjectModel Dagger injects as the Model. Each is kept
 * once per activity-scoped component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.CreateFactoryProjectContract;
import com.lorrabex.scan.mvp.model.CreateFactoryProjectModel;

import dagger.Module;
import dagger.Provides;

@Module
public class CreateFactoryProjectModule {
    /**
     * Set only by the constructor, so the module must be built with its view before the component.
     */
    private final CreateFactoryProjectContract.View view;

    public CreateFactoryProjectModule(CreateFactoryProjectContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CreateFactoryProjectContract.View provideCreateFactoryProjectView() {
        return view;
    }

    @ActivityScope
    @Provides
    CreateFactoryProjectContract.Model provideCreateFactoryProjectModel(CreateFactoryProjectModel model) {
        return model;
    }
}
