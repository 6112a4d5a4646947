/*
 * Activity-scoped Dagger module that binds the supplied view and a Dagger-constructed model to
 * their contract interfaces.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.WithdrawalContract;
import com.lorrabex.scan.mvp.model.WithdrawalModel;

import dagger.Module;
import dagger.Provides;

@Module
public class WithdrawalModule {
    private final WithdrawalContract.View view;

    public WithdrawalModule(WithdrawalContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WithdrawalContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    WithdrawalContract.Model provideModel(WithdrawalModel model) {
        return model;
    }
}
