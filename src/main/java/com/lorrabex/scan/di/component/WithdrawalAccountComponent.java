/*
 * Activity-scoped Dagger component built from WithdrawalAccountModule plus what AppComponent
 * exposes; inject fills the fields of a WithdrawalAccountActivity.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.WithdrawalAccountModule;
import com.lorrabex.scan.mvp.ui.activity.WithdrawalAccountActivity;

import dagger.Component;

@ActivityScope
@Component(modules = WithdrawalAccountModule.class, dependencies = AppComponent.class)
public interface WithdrawalAccountComponent {
    void inject(WithdrawalAccountActivity host);
}
