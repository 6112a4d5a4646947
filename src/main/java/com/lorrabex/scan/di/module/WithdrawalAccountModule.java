/*
 * Dagger module that returns the view given to its constructor and a Dagger-built model, each as
 * its contract interface, inside an activity scope.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.WithdrawalAccountContract;
import com.lorrabex.scan.mvp.model.WithdrawalAccountModel;

import dagger.Module;
import dagger.Provides;

@Module
public class WithdrawalAccountModule {
    private final WithdrawalAccountContract.View view;

    public WithdrawalAccountModule(WithdrawalAccountContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WithdrawalAccountContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    WithdrawalAccountContract.Model provideModel(WithdrawalAccountModel model) {
        return model;
    }
}
