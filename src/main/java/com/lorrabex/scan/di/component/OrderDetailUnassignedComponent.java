/*
 * Activity-scoped Dagger component that joins OrderDetailUnassignedModule with what AppComponent
 * exposes and injects the fields of an OrderDetailUnassignedActivity.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.OrderDetailUnassignedModule;
import com.lorrabex.scan.mvp.ui.activity.OrderDetailUnassignedActivity;

import dagger.Component;

@ActivityScope
@Component(modules = OrderDetailUnassignedModule.class, dependencies = AppComponent.class)
public interface OrderDetailUnassignedComponent {
    void inject(OrderDetailUnassignedActivity activity);
}
