/*
 * Gives Dagger the renting-house screen's contract View, passed into the constructor, and its
 * Model, backed by the injected RentingHouseModel. Both are cached once per activity-scoped
 * component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.RentingHouseContract;
import com.lorrabex.scan.mvp.model.RentingHouseModel;

import dagger.Module;
import dagger.Provides;

@Module
public class RentingHouseModule {
    private final RentingHouseContract.View view;

    public RentingHouseModule(RentingHouseContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RentingHouseContract.View provideRentingHouseView() {
        return view;
    }

    @ActivityScope
    @Provides
    RentingHouseContract.Model provideRentingHouseModel(RentingHouseModel model) {
        return model;
    }
}
