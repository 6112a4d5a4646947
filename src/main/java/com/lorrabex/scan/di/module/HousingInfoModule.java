/*
 * Gives Dagger the housing-info screen's contract View, taken from the constructor, and its Model,
 * backed by the injected HousingInfoModel. Both are cached for the life of an activity-scoped
 * component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.HousingInfoContract;
import com.lorrabex.scan.mvp.model.HousingInfoModel;

import dagger.Module;
import dagger.Provides;

@Module
public class HousingInfoModule {
    private final HousingInfoContract.View view;

    public HousingInfoModule(HousingInfoContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    HousingInfoContract.View provideHousingInfoView() {
        return view;
    }

    @ActivityScope
    @Provides
    HousingInfoContract.Model provideHousingInfoModel(HousingInfoModel model) {
        return model;
    }
}
