/*
 * Dagger module that provides, within an activity scope, the view passed at construction and an
 * injected model under contract types.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.WithdrawalRecordsContract;
import com.lorrabex.scan.mvp.model.WithdrawalRecordsModel;

import dagger.Module;
import dagger.Provides;

@Module
public class WithdrawalRecordsModule {
    private final WithdrawalRecordsContract.View view;

    public WithdrawalRecordsModule(WithdrawalRecordsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WithdrawalRecordsContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    WithdrawalRecordsContract.Model provideModel(WithdrawalRecordsModel model) {
        return model;
    }
}
