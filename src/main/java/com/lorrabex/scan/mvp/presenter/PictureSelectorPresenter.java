/*
 * Drives a picture picker: it loads a project's new picture files from the model into its own
 * adapter, then reacts to taps. In TYPE_NORMAL a tap toggles selection; in any other type a tap
 * adds that one file to the project and closes the screen. The type, location id and working
 * project must be set before initPictureSelector, onPictureClick or selectPictures run, because
 * each of them reads those fields. Loads are held in one CompositeDisposable, which
 * terminateRunningTask and onDestroy clear.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.PictureSelectorContract;
import com.lorrabex.scan.mvp.ui.activity.PictureSelectorActivity;
import com.lorrabex.scan.mvp.ui.adapter.PictureSelectorAdapter;
import com.lorrabex.scan.utils.RxUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

@ActivityScope
public class PictureSelectorPresenter extends BasePresenter<PictureSelectorContract.Model, PictureSelectorContract.View> {
    /**
     * clear() disposes every pending load but leaves the container usable, so initPictureSelector
     * can run again after terminateRunningTask.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final PictureSelectorAdapter mAdapter = new PictureSelectorAdapter();
    private int mType;
    private long mLocationId;
    private FactoryProject mProject;

    @Inject
    public PictureSelectorPresenter(PictureSelectorContract.Model model, PictureSelectorContract.View rootView) {
        super(model, rootView);
        // Every item tap goes through onPictureClick, so what a tap does depends on mType when the
        // tap happens, not when the presenter is built.
        mAdapter.setOnItemClickListener((view, viewType, file, position) -> onPictureClick(file, position));
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setLocationId(long locationId) {
        mLocationId = locationId;
    }

    public void setWorkingProject(FactoryProject project) {
        mProject = project;
    }

    public FactoryProject getWorkingProject() {
        return mProject;
    }

    public PictureSelectorAdapter getPictureSelectorAdapter() {
        return mAdapter;
    }

    public void initPictureSelector() {
        mRootView.showLoading();
        // mProject must be set first: if it is null, getId() throws inside the callable, and the
        // error branch hides loading and shows the read-failure message.
        mDisposables.add(Flowable.fromCallable(() -> mModel.getNewPictureFiles(mProject.getId()))
                .compose(RxUtils.ioToMain())
                .compose(mRootView.<List<File>>life())
                .subscribe(files -> {
                    mRootView.hideLoading();
                    mAdapter.setFiles(files);
                }, e -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("读取图片失败");
                }));
    }

    public void terminateRunningTask() {
        mDisposables.clear();
    }

    private void onPictureClick(File file, int position) {
        // In TYPE_NORMAL a tap only flips selection, and selectPictures adds the files later. Any
        // other type commits the single tapped file and closes at once; TYPE_PLAN also registers
        // that file as a plan picture.
        if (mType == PictureSelectorActivity.TYPE_NORMAL) {
            mAdapter.setSelected(position, !mAdapter.isSelected(position));
        } else {
            mModel.addPictures(mProject, mLocationId, Collections.singletonList(file));
            if (mType == PictureSelectorActivity.TYPE_PLAN) {
                mModel.addPlanPicture(mProject.getId(), file);
            }
            mRootView.killMyself();
        }
    }

    public void selectPictures() {
        mModel.addPictures(mProject, mLocationId, mAdapter.getSelected());
        mRootView.killMyself();
    }

    public void closePictureSelector() {
        mRootView.killMyself();
    }

    public void autoSelectByAddedTime() {
        long latest = mModel.getLatestTakenTime(mProject.getId());
        // Selects exactly the files modified after the newest taken time stored for the project
        // and deselects the rest, so equal times stay unselected. With latest = 1000, a file at
        // 1000 is cleared and one at 1001 is selected. It relies on getInfos() holding at least
        // getItemCount() entries in adapter order.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            mAdapter.setSelected(i, mAdapter.getInfos().get(i).lastModified() > latest);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the base teardown, so a load that finishes late does not reach the
        // adapter or view.
        mDisposables.clear();
        super.onDestroy();
    }
}
