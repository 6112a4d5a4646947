/*
 * Gives the plan label screen an injectable model whose behaviour is entirely inherited from
 * PictureOperationModel.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.lorrabex.scan.mvp.contract.PlanLabelOperationContract;

import javax.inject.Inject;

public class PlanLabelOperationModel extends PictureOperationModel implements PlanLabelOperationContract.Model {
    @Inject
    public PlanLabelOperationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
