/*
 * Injected presenter that only joins the HousingInfo model and view through BasePresenter and adds
 * no behaviour of its own.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.HousingInfoContract;

import javax.inject.Inject;

@ActivityScope
public class HousingInfoPresenter extends BasePresenter<HousingInfoContract.Model, HousingInfoContract.View> {
    @Inject
    public HousingInfoPresenter(HousingInfoContract.Model model, HousingInfoContract.View rootView) {
        super(model, rootView);
    }
}
