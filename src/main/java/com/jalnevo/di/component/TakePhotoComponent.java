/*
 * Dagger component at activity scope that builds the take-photo objects from TakePhotoModule plus
 * the app-wide AppComponent and injects them into TakePhotoActivity.
 */
package com.jalnevo.di.component;

import com.jalnevo.di.module.TakePhotoModule;
import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = TakePhotoModule.class, dependencies = AppComponent.class)
public interface TakePhotoComponent {
    void inject(TakePhotoActivity activity);
}
