/*
 * Activity-scoped Dagger component built from HousingInfoModule plus AppComponent's bindings;
 * inject fills the fields of a HousingInfoActivity.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.HousingInfoModule;
import com.lorrabex.scan.mvp.ui.activity.HousingInfoActivity;

import dagger.Component;

@ActivityScope
@Component(modules = HousingInfoModule.class, dependencies = AppComponent.class)
public interface HousingInfoComponent {
    void inject(HousingInfoActivity activity);
}
