/*
 * Activity-scoped Dagger component joining PlanOperationModule with AppComponent's bindings, whose
 * inject fills a PlanOperationActivity's injected fields.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.PlanOperationModule;
import com.lorrabex.scan.mvp.ui.activity.PlanOperationActivity;

import dagger.Component;

@ActivityScope
@Component(modules = PlanOperationModule.class, dependencies = AppComponent.class)
public interface PlanOperationComponent {
    void inject(PlanOperationActivity activity);
}
