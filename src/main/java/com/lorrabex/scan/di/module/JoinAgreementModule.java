/*
 * Hands Dagger the join-agreement screen's contract View, given to the constructor, and its Model,
 * backed by the injected JoinAgreementModel. Each is kept once per activity-scoped component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.JoinAgreementContract;
import com.lorrabex.scan.mvp.model.JoinAgreementModel;

import dagger.Module;
import dagger.Provides;

@Module
public class JoinAgreementModule {
    private final JoinAgreementContract.View view;

    public JoinAgreementModule(JoinAgreementContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    JoinAgreementContract.View provideJoinAgreementView() {
        return view;
    }

    @ActivityScope
    @Provides
    JoinAgreementContract.Model provideJoinAgreementModel(JoinAgreementModel model) {
        return model;
    }
}
