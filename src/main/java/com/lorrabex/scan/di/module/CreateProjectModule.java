/*
 * Hands Dagger the create-project screen's contract View, taken from the constructor, and its
 * Model, backed by the injected CreateProjectModel. Each is kept once per activity-scoped
 * component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.CreateProjectContract;
import com.lorrabex.scan.mvp.model.CreateProjectModel;

import dagger.Module;
import dagger.Provides;

@Module
public class CreateProjectModule {
    private final CreateProjectContract.View view;

    /**
     * The view must be given here, since the module is the only source of the View binding.
     */
    public CreateProjectModule(CreateProjectContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CreateProjectContract.View provideCreateProjectView() {
        return view;
    }

    @ActivityScope
    @Provides
    CreateProjectContract.Model provideCreateProjectModel(CreateProjectModel model) {
        return model;
    }
}
