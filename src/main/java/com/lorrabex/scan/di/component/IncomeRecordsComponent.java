/*
 * Activity-scoped Dagger component that joins IncomeRecordsModule with AppComponent's bindings and
 * injects the fields of an IncomeRecordsActivity.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.IncomeRecordsModule;
import com.lorrabex.scan.mvp.ui.activity.IncomeRecordsActivity;

import dagger.Component;

@ActivityScope
@Component(modules = IncomeRecordsModule.class, dependencies = AppComponent.class)
public interface IncomeRecordsComponent {
    void inject(IncomeRecordsActivity host);
}
