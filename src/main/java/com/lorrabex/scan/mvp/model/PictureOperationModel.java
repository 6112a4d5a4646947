/*
 * Shared base for the picture screens. Local pictures, labels and mark positions go through
 * ProjectPictureDb, and photographic equipment is fetched from AlpcerApi. The constructor has no
 * @Inject, so subclasses such as FactoryOperationModel and PlanLabelOperationModel supply the
 * injectable constructor and inherit these methods.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.greendao.ProjectPictureDb;
import com.lorrabex.scan.greendao.entity.PictureLabel;
import com.lorrabex.scan.greendao.entity.ProjectPicture;
import com.lorrabex.scan.mvp.contract.PictureOperationContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentInteractor;

import java.util.List;

import io.reactivex.Flowable;

public class PictureOperationModel extends BaseModel implements PictureOperationContract.Model {
    public PictureOperationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Each local method creates a new ProjectPictureDb and runs synchronously on the calling
     * thread, unlike the equipment request, which returns a Flowable.
     */
    @Override
    public List<ProjectPicture> getPictures(long projectId) {
        return new ProjectPictureDb().getPictures(projectId);
    }

    @Override
    public List<PictureLabel> getLabels(long pictureId) {
        return new ProjectPictureDb().getLabels(pictureId);
    }

    @Override
    public void addLabel(long pictureId, PictureLabel label) {
        new ProjectPictureDb().addLabel(pictureId, label);
    }

    /**
     * The coordinates are stored exactly as given; no range check happens here.
     */
    @Override
    public void saveMark(long pictureId, float xPct, float yPct) {
        new ProjectPictureDb().saveMark(pictureId, xPct, yPct);
    }

    @Override
    public Flowable<NetResponse<PhotographicEquipmentInteractor>> getPhotographicEquipment(long clientUid) {
        return mRepositoryManager.obtainRetrofitService(AlpcerApi.class).getPhotographicEquipment(clientUid);
    }
}
