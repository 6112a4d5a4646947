/*
 * Gives an activity-scoped component the caller's view and a constructor-injected model, both
 * typed by their contract interfaces.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.WithdrawalApplyContract;
import com.lorrabex.scan.mvp.model.WithdrawalApplyModel;

import dagger.Module;
import dagger.Provides;

@Module
public class WithdrawalApplyModule {
    private final WithdrawalApplyContract.View view;

    /**
     * Dagger cannot build the view, so it comes in here and this module must be created by hand.
     */
    public WithdrawalApplyModule(WithdrawalApplyContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WithdrawalApplyContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    WithdrawalApplyContract.Model provideModel(WithdrawalApplyModel model) {
        return model;
    }
}
