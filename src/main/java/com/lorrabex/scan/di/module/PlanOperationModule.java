/*
 * Gives Dagger the plan-operation screen's contract View, taken from the constructor, and its
 * Model, backed by the injected PlanOperationModel. Both are cached once per activity-scoped
 * component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.PlanOperationContract;
import com.lorrabex.scan.mvp.model.PlanOperationModel;

import dagger.Module;
import dagger.Provides;

@Module
public class PlanOperationModule {
    private final PlanOperationContract.View view;

    public PlanOperationModule(PlanOperationContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PlanOperationContract.View providePlanOperationView() {
        return view;
    }

    @ActivityScope
    @Provides
    PlanOperationContract.Model providePlanOperationModel(PlanOperationModel model) {
        return model;
    }
}
