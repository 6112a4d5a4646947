/*
 * Activity-scoped Dagger component built from JoinAgreementModule plus AppComponent's bindings;
 * inject fills the fields of a JoinAgreementActivity.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.di.module.JoinAgreementModule;
import com.lorrabex.scan.mvp.ui.activity.JoinAgreementActivity;

import dagger.Component;

@ActivityScope
@Component(modules = JoinAgreementModule.class, dependencies = AppComponent.class)
public interface JoinAgreementComponent {
    void inject(JoinAgreementActivity activity);
}
