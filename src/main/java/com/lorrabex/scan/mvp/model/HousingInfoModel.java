/*
 * Activity-scoped model for the housing info screen that adds no methods of its own. It only
 * carries what BaseModel provides through the injected repository manager.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.mvp.contract.HousingInfoContract;

import javax.inject.Inject;

@ActivityScope
public class HousingInfoModel extends BaseModel implements HousingInfoContract.Model {
    @Inject
    public HousingInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
