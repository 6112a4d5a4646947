/*
 * Activity-scoped Dagger component joining HomeModule with AppComponent's bindings, whose inject
 * fills a HomeActivity's injected fields.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.HomeModule;
import com.lorrabex.scan.mvp.ui.activity.HomeActivity;

import dagger.Component;

@ActivityScope
@Component(modules = HomeModule.class, dependencies = AppComponent.class)
public interface HomeComponent {
    void inject(HomeActivity activity);
}
