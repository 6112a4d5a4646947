/*
 * Dagger module that hands the activity's own view to the graph and binds the contract's Model to
 * TakePhotoModel, both scoped to the activity.
 */
package com.jalnevo.di.module;

import com.jalnevo.mvp.contract.TakePhotoContract;
import com.jalnevo.mvp.model.TakePhotoModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class TakePhotoModule {
    private final TakePhotoContract.View view;

    public TakePhotoModule(TakePhotoContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TakePhotoContract.View provideTakePhotoView() {
        return view;
    }

    @ActivityScope
    @Provides
    TakePhotoContract.Model provideTakePhotoModel(TakePhotoModel model) {
        return model;
    }
}
