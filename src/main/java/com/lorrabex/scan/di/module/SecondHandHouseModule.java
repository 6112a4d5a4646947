/*
 * Provides an activity-scoped component with the view handed to its constructor and a Dagger-built
 * model, both typed by their contract interfaces.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.SecondHandHouseContract;
import com.lorrabex.scan.mvp.model.SecondHandHouseModel;

import dagger.Module;
import dagger.Provides;

@Module
public class SecondHandHouseModule {
    private final SecondHandHouseContract.View view;

    public SecondHandHouseModule(SecondHandHouseContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SecondHandHouseContract.View provideSecondHandHouseView() {
        return view;
    }

    @ActivityScope
    @Provides
    SecondHandHouseContract.Model provideSecondHandHouseModel(SecondHandHouseModel model) {
        return model;
    }
}
