/*
 * Activity-scoped Dagger component that joins RentingHouseModule with AppComponent's bindings and
 * injects the fields of a RentingHouseActivity.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.RentingHouseModule;
import com.lorrabex.scan.mvp.ui.activity.RentingHouseActivity;

import dagger.Component;

@ActivityScope
@Component(modules = RentingHouseModule.class, dependencies = AppComponent.class)
public interface RentingHouseComponent {
    void inject(RentingHouseActivity activity);
}
