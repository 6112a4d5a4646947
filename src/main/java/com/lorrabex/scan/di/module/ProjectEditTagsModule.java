/*
 * Hands Dagger the project-edit-tags screen's contract View, given to the constructor, and its
 * Model, backed by the injected ProjectEditTagsModel. Each is kept once per activity-scoped
 * component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.ProjectEditTagsContract;
import com.lorrabex.scan.mvp.model.ProjectEditTagsModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ProjectEditTagsModule {
    private final ProjectEditTagsContract.View view;

    public ProjectEditTagsModule(ProjectEditTagsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ProjectEditTagsContract.View provideProjectEditTagsView() {
        return view;
    }

    @ActivityScope
    @Provides
    ProjectEditTagsContract.Model provideProjectEditTagsModel(ProjectEditTagsModel model) {
        return model;
    }
}
