/*
 * Implements DrawXyNewContract.Model over PlanDb, creating a new instance for each call.
 */
package com.lorrabex.scan.mvp.model;

import android.graphics.Bitmap;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.greendao.PlanDb;
import com.lorrabex.scan.mvp.contract.DrawXyNewContract;

import java.io.IOException;

import javax.inject.Inject;

@ActivityScope
public class DrawXyNewModel extends BaseModel implements DrawXyNewContract.Model {
    @Inject
    public DrawXyNewModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public int countPlans(long projectId) {
        // Counts by loading the whole list with the flag set to true and taking its size, so the
        // cost grows with the number of stored records.
        return new PlanDb().getPictures(projectId, true).size();
    }

    @Override
    public void savePicture(long projectId, String name, Bitmap bitmap, boolean plan, float scale) throws IOException {
        // Passes plan and scale through unchanged, unlike DragModel, which fixes them to false and
        // 0.
        new PlanDb().savePicture(projectId, name, bitmap, plan, scale);
    }
}
