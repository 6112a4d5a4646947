/*
 * Activity-scoped Dagger component built from WithdrawalRecordsModule plus AppComponent's
 * bindings; inject fills the fields of a WithdrawalRecordsActivity.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.WithdrawalRecordsModule;
import com.lorrabex.scan.mvp.ui.activity.WithdrawalRecordsActivity;

import dagger.Component;

@ActivityScope
@Component(modules = WithdrawalRecordsModule.class, dependencies = AppComponent.class)
public interface WithdrawalRecordsComponent {
    void inject(WithdrawalRecordsActivity host);
}
