/*
 * Hands Dagger the income-records screen's contract View, given to the constructor, and its Model,
 * backed by the injected IncomeRecordsModel. Each is kept once per activity-scoped component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.IncomeRecordsContract;
import com.lorrabex.scan.mvp.model.IncomeRecordsModel;

import dagger.Module;
import dagger.Provides;

@Module
public class IncomeRecordsModule {
    private final IncomeRecordsContract.View view;

    public IncomeRecordsModule(IncomeRecordsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    IncomeRecordsContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    IncomeRecordsContract.Model provideModel(IncomeRecordsModel model) {
        return model;
    }
}
