/*
 * Activity-scoped Dagger component built from OrderDetailAssignedModule plus what AppComponent
 * exposes; inject fills the fields of an OrderDetailAssignedActivity.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.OrderDetailAssignedModule;
import com.lorrabex.scan.mvp.ui.activity.OrderDetailAssignedActivity;

import dagger.Component;

@ActivityScope
@Component(modules = OrderDetailAssignedModule.class, dependencies = AppComponent.class)
public interface OrderDetailAssignedComponent {
    void inject(OrderDetailAssignedActivity activity);
}
