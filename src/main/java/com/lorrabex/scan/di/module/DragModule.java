/*
 * Gives Dagger the drag screen's contract View, passed into the constructor, and its Model, backed
 * by the injected DragModel. Both are cached for the life of an activity-scoped component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.DragContract;
import com.lorrabex.scan.mvp.model.DragModel;

import dagger.Module;
import dagger.Provides;

@Module
public class DragModule {
    private final DragContract.View view;

    public DragModule(DragContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DragContract.View provideDragView() {
        return view;
    }

    @ActivityScope
    @Provides
    DragContract.Model provideDragModel(DragModel model) {
        return model;
    }
}
