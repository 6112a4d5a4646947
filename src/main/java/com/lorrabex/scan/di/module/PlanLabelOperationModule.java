/*
 * Hands Dagger the plan-label-operation screen's contract View, passed to the constructor, and its
 * Model, backed by the injected PlanLabelOperationModel. Each is kept once per activity-scoped
 * component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.PlanLabelOperationContract;
import com.lorrabex.scan.mvp.model.PlanLabelOperationModel;

import dagger.Module;
import dagger.Provides;

@Module
public class PlanLabelOperationModule {
    private final PlanLabelOperationContract.View view;

    public PlanLabelOperationModule(PlanLabelOperationContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PlanLabelOperationContract.View providePlanLabelOperationView() {
        return view;
    }

    @ActivityScope
    @Provides
    PlanLabelOperationContract.Model providePlanLabelOperationModel(PlanLabelOperationModel model) {
        return model;
    }
}
