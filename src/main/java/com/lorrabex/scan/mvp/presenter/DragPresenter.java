/*
 * Backs a montage screen. It lists a project's stored pictures, decodes a chosen picture's file
 * into a Bitmap for the view, and saves a finished montage as a new picture numbered after the
 * existing ones. Each task runs inside fromCallable and sends its result, or a failure message, to
 * the view.
 */
package com.lorrabex.scan.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.mvp.contract.DragContract;
import com.lorrabex.scan.utils.RxUtils;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class DragPresenter extends BasePresenter<DragContract.Model, DragContract.View> {
    @Inject
    public DragPresenter(DragContract.Model model, DragContract.View rootView) {
        super(model, rootView);
    }

    public void getPictures(long projectId) {
        Observable.fromCallable(() -> mModel.getPictures(projectId))
                .compose(RxUtils.ioToMain())
                .subscribe(mRootView::showPictures, e -> mRootView.showMessage("读取图片失败"));
    }

    public void loadPicture(PlanPicture picture) {
        // decodeFile returns null for an unreadable file, and fromCallable treats a null result as
        // an error, so the view gets the failure message instead of a null bitmap.
        Observable.fromCallable(() -> BitmapFactory.decodeFile(picture.path))
                .compose(RxUtils.ioToMain())
                .subscribe(mRootView::addBitmap, e -> mRootView.showMessage("读取图片失败"));
    }

    public void saveMontage(long projectId, Bitmap montage) {
        Observable.fromCallable(() -> {
            // The name is the existing picture count plus one, so a project holding 3 pictures
            // saves "拼图4".
            mModel.savePicture(projectId, "拼图" + (mModel.getPictures(projectId).size() + 1), montage);
            return true;
        })
                .compose(RxUtils.ioToMain())
                .subscribe(saved -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("拼图已保存");
                    mRootView.killMyself();
                }, e -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("保存失败");
                });
    }
}
