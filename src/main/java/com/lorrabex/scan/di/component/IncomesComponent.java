/*
 * Fragment-scoped Dagger component joining IncomesModule with AppComponent's bindings, whose
 * inject fills an IncomesSubFragment's fields.
 */
package com.lorrabex.scan.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.lorrabex.scan.di.module.IncomesModule;
import com.lorrabex.scan.mvp.ui.fragment.IncomesSubFragment;

import dagger.Component;

@FragmentScope
@Component(modules = IncomesModule.class, dependencies = AppComponent.class)
public interface IncomesComponent {
    void inject(IncomesSubFragment host);
}
