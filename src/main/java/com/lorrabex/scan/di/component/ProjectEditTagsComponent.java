/*
 * Activity-scoped Dagger component built from ProjectEditTagsModule plus what AppComponent
 * exposes; inject fills the fields of a ProjectEditTagsActivity.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.ProjectEditTagsModule;
import com.lorrabex.scan.mvp.ui.activity.ProjectEditTagsActivity;

import dagger.Component;

@ActivityScope
@Component(modules = ProjectEditTagsModule.class, dependencies = AppComponent.class)
public interface ProjectEditTagsComponent {
    void inject(ProjectEditTagsActivity activity);
}
