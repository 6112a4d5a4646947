/*
 * Supplies an activity-scoped component with the caller's view and a Dagger-built model, both
 * typed by their contract interfaces.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.TakePhoto2Contract;
import com.lorrabex.scan.mvp.model.TakePhoto2Model;

import dagger.Module;
import dagger.Provides;

@Module
public class TakePhoto2Module {
    private final TakePhoto2Contract.View view;

    /**
     * Dagger cannot create the view, so it arrives here and the module has to be instantiated by
     * hand rather than by Dagger.
     */
    public TakePhoto2Module(TakePhoto2Contract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TakePhoto2Contract.View provideTakePhoto2View() {
        return view;
    }

    @ActivityScope
    @Provides
    TakePhoto2Contract.Model provideTakePhoto2Model(TakePhoto2Model model) {
        return model;
    }
}
