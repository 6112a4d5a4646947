/*
 * Dagger module that gives an activity-scoped component the view passed in at construction and a
 * constructor-injected model.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.PlanFaroStandContract;
import com.lorrabex.scan.mvp.contract.SiteNewContract;
import com.lorrabex.scan.mvp.model.PlanFaroStandModel;

import dagger.Module;
import dagger.Provides;

@Module
public class SiteNewModule {
    private final SiteNewContract.View view;

    public SiteNewModule(SiteNewContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SiteNewContract.View provideSiteNewView() {
        return view;
    }

    @ActivityScope
    @Provides
    PlanFaroStandContract.Model providePlanFaroStandModel(PlanFaroStandModel model) {
        return model;
    }
}
