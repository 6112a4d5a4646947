/*
 * Hands Dagger the factory-project-setting screen's contract View, given to the constructor, and
 * its Model, backed by the injected FactoryProjectSettingModel. Each is kept once per
 * activity-scoped component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.FactoryProjectSettingContract;
import com.lorrabex.scan.mvp.model.FactoryProjectSettingModel;

import dagger.Module;
import dagger.Provides;

@Module
public class FactoryProjectSettingModule {
    private final FactoryProjectSettingContract.View view;

    public FactoryProjectSettingModule(FactoryProjectSettingContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FactoryProjectSettingContract.View provideFactoryProjectSettingView() {
        return view;
    }

    /**
     * Exposes the concrete model only as the contract's Model type, so injectors depend on the
     * interface.
     */
    @ActivityScope
    @Provides
    FactoryProjectSettingContract.Model provideFactoryProjectSettingModel(FactoryProjectSettingModel model) {
        return model;
    }
}
