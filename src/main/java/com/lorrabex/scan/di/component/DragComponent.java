/*
 * Activity-scoped Dagger component joining DragModule with AppComponent's bindings, whose inject
 * fills a DragActivity's injected fields.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.DragModule;
import com.lorrabex.scan.mvp.ui.activity.DragActivity;

import dagger.Component;

@ActivityScope
@Component(modules = DragModule.class, dependencies = AppComponent.class)
public interface DragComponent {
    void inject(DragActivity activity);
}
