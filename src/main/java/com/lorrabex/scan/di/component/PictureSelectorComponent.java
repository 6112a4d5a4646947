/*
 * Activity-scoped Dagger component joining PictureSelectorModule with AppComponent's bindings,
 * whose inject fills a PictureSelectorActivity's injected fields.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.PictureSelectorModule;
import com.lorrabex.scan.mvp.ui.activity.PictureSelectorActivity;

import dagger.Component;

@ActivityScope
@Component(modules = PictureSelectorModule.class, dependencies = AppComponent.class)
public interface PictureSelectorComponent {
    void inject(PictureSelectorActivity activity);
}
