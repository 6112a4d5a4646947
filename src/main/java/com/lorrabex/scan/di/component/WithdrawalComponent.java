/*
 * Activity-scoped Dagger component joining WithdrawalModule with AppComponent's bindings, whose
 * inject fills a WithdrawalActivity's injected fields.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.WithdrawalModule;
import com.lorrabex.scan.mvp.ui.activity.WithdrawalActivity;

import dagger.Component;

@ActivityScope
@Component(modules = WithdrawalModule.class, dependencies = AppComponent.class)
public interface WithdrawalComponent {
    void inject(WithdrawalActivity host);
}
