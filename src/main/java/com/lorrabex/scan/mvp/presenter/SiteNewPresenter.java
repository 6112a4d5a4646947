/*
 * Manages Faro stands for a project's site plan, pairing the Faro stand model contract with the
 * SiteNew view. getPlans must be called first: besides returning the plan pictures, it looks up
 * the project and stores the uid that every stand request uses. Adding or deleting a stand fetches
 * the whole stand list again on success, and an add can also open the new stand in the view.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.mvp.contract.PlanFaroStandContract;
import com.lorrabex.scan.mvp.contract.SiteNewContract;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

@ActivityScope
public class SiteNewPresenter extends BasePresenter<PlanFaroStandContract.Model, SiteNewContract.View> {
    private long mModelUid;

    @Inject
    public SiteNewPresenter(PlanFaroStandContract.Model model, SiteNewContract.View rootView) {
        super(model, rootView);
    }

    public List<PlanPicture> getPlans(long projectId) {
        FactoryProject project = mModel.findProject(projectId);
        // If the project is not found, the uid becomes 0, and the later stand requests still send
        // it.
        mModelUid = project == null ? 0 : project.getUid();
        return mModel.getPlans(projectId);
    }

    public void getStands() {
        call(mModel.getFaroStands(mModelUid), response -> mRootView.setStands(response.getData()));
    }

    public void addStand(float x, float y, String type, boolean open) {
        call(mModel.addStand(mModelUid, x, y, type), response -> {
            getStands();
            if (open) {
                mRootView.openStand(response.getData(), true);
            }
        });
    }

    public void deleteStand(String uuid) {
        call(mModel.deleteStand(uuid), response -> getStands());
    }

    /**
     * Every stand request shows loading first, then hands RxUtils.subscribe the lifecycle-bound
     * request, the hide-loading action, the timeout text and the success consumer.
     */
    private <R extends BaseResponse> void call(Flowable<R> request, Consumer<R> onSuccess) {
        mRootView.showLoading();
        RxUtils.subscribe(mRootView, request.compose(RxUtils.ioToMain()).compose(mRootView.life()), mRootView::hideLoading,
                e -> "网络连接超时", onSuccess);
    }
}
