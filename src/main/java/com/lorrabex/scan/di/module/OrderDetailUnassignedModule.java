/*
 * Hands Dagger the unassigned-order-detail screen's contract View, passed to the constructor, and
 * its Model, backed by the injected OrderDetailUnassignedModel. Each is kept once per
 * activity-scoped component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.OrderDetailUnassignedContract;
import com.lorrabex.scan.mvp.model.OrderDetailUnassignedModel;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderDetailUnassignedModule {
    /**
     * Set only in the constructor and returned as the View binding.
     */
    private final OrderDetailUnassignedContract.View view;

    public OrderDetailUnassignedModule(OrderDetailUnassignedContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    OrderDetailUnassignedContract.View provideOrderDetailUnassignedView() {
        return view;
    }

    @ActivityScope
    @Provides
    OrderDetailUnassignedContract.Model provideOrderDetailUnassignedModel(OrderDetailUnassignedModel model) {
        return model;
    }
}
