/*
 * Activity-scoped Dagger component built from SecondHandHouseModule plus AppComponent's bindings;
 * inject fills the fields of a SecondHandHouseActivity.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.SecondHandHouseModule;
import com.lorrabex.scan.mvp.ui.activity.SecondHandHouseActivity;

import dagger.Component;

@ActivityScope
@Component(modules = SecondHandHouseModule.class, dependencies = AppComponent.class)
public interface SecondHandHouseComponent {
    void inject(SecondHandHouseActivity activity);
}
