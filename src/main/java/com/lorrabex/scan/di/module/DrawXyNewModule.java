/*
 * Gives Dagger the DrawXyNew screen's contract View, taken from the constructor, and its Model,
 * backed by the injected DrawXyNewModel. Both are cached once per activity-scoped component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.DrawXyNewContract;
import com.lorrabex.scan.mvp.model.DrawXyNewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class DrawXyNewModule {
    private final DrawXyNewContract.View view;

    public DrawXyNewModule(DrawXyNewContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DrawXyNewContract.View provideDrawXyNewView() {
        return view;
    }

    @ActivityScope
    @Provides
    DrawXyNewContract.Model provideDrawXyNewModel(DrawXyNewModel model) {
        return model;
    }
}
