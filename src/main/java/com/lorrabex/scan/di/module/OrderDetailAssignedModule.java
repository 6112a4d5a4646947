/*
 * Hands Dagger the assigned-order-detail screen's contract View, given to the constructor, and its
 * Model, backed by the injected OrderDetailAssignedModel. Each is kept once per activity-scoped
 * component.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.lorrabex.scan.mvp.contract.OrderDetailAssignedContract;
import com.lorrabex.scan.mvp.model.OrderDetailAssignedModel;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderDetailAssignedModule {
    private final OrderDetailAssignedContract.View view;

    public OrderDetailAssignedModule(OrderDetailAssignedContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    OrderDetailAssignedContract.View provideOrderDetailAssignedView() {
        return view;
    }

    @ActivityScope
    @Provides
    OrderDetailAssignedContract.Model provideOrderDetailAssignedModel(OrderDetailAssignedModel model) {
        return model;
    }
}
