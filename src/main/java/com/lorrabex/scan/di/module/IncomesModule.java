/*
 * Gives Dagger the incomes screen's contract View, passed into the constructor, and its Model,
 * backed by the injected IncomesModel. Both are cached once per fragment-scoped component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.lorrabex.scan.mvp.contract.IncomesContract;
import com.lorrabex.scan.mvp.model.IncomesModel;

import dagger.Module;
import dagger.Provides;

@Module
public class IncomesModule {
    private final IncomesContract.View view;

    public IncomesModule(IncomesContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    IncomesContract.View provideView() {
        return view;
    }

    @FragmentScope
    @Provides
    IncomesContract.Model provideModel(IncomesModel model) {
        return model;
    }
}
