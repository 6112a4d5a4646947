/*
 * Gives Dagger the picture-selector screen's contract View, taken from the constructor, and its
 * Model, backed by the injected PictureSelectorModel. Both are cached once per activity-scoped
 * component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.PictureSelectorContract;
import com.lorrabex.scan.mvp.model.PictureSelectorModel;

import dagger.Module;
import dagger.Provides;

@Module
public class PictureSelectorModule {
    private final PictureSelectorContract.View view;

    public PictureSelectorModule(PictureSelectorContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PictureSelectorContract.View providePictureSelectorView() {
        return view;
    }

    @ActivityScope
    @Provides
    PictureSelectorContract.Model providePictureSelectorModel(PictureSelectorModel model) {
        return model;
    }
}
