/*
 * Activity-scoped Dagger component that joins WithdrawalApplyModule with what AppComponent exposes
 * and injects the fields of a WithdrawalApplyActivity.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.WithdrawalApplyModule;
import com.lorrabex.scan.mvp.ui.activity.WithdrawalApplyActivity;

import dagger.Component;

@ActivityScope
@Component(modules = WithdrawalApplyModule.class, dependencies = AppComponent.class)
public interface WithdrawalApplyComponent {
    void inject(WithdrawalApplyActivity host);
}
