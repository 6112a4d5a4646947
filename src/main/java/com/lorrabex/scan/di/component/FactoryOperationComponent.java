/*
 * Activity-scoped Dagger component built from FactoryOperationModule plus what AppComponent
 * exposes; inject fills the fields of a FactoryOperationActivity.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.FactoryOperationModule;
import com.lorrabex.scan.mvp.ui.activity.FactoryOperationActivity;

import dagger.Component;

@ActivityScope
@Component(modules = FactoryOperationModule.class, dependencies = AppComponent.class)
public interface FactoryOperationComponent {
    void inject(FactoryOperationActivity activity);
}
