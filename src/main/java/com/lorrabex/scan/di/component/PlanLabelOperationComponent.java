/*
 * Activity-scoped Dagger component that joins PlanLabelOperationModule with AppComponent's
 * bindings and injects the fields of a PlanLabelOperationActivity.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.PlanLabelOperationModule;
import com.lorrabex.scan.mvp.ui.activity.PlanLabelOperationActivity;

import dagger.Component;

@ActivityScope
@Component(modules = PlanLabelOperationModule.class, dependencies = AppComponent.class)
public interface PlanLabelOperationComponent {
    void inject(PlanLabelOperationActivity activity);
}
