/*
 * Implements DragContract.Model over PlanDb, creating a new PlanDb for each call; reads and writes
 * both run synchronously.
 */
package com.lorrabex.scan.mvp.model;

import android.graphics.Bitmap;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.greendao.PlanDb;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.mvp.contract.DragContract;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class DragModel extends BaseModel implements DragContract.Model {
    @Inject
    public DragModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public List<PlanPicture> getPictures(long projectId) {
        // Passes false as the second argument, the same flag that DrawXyNewModel sets to true when
        // it counts plans.
        return new PlanDb().getPictures(projectId, false);
    }

    @Override
    public void savePicture(long projectId, String name, Bitmap bitmap) throws IOException {
        // Fixes the flag to false and the scale to 0, so this path never stores a scale; any
        // IOException from PlanDb reaches the caller.
        new PlanDb().savePicture(projectId, name, bitmap, false, 0);
    }
}
