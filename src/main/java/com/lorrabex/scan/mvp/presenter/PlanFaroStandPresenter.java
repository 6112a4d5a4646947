/*
 * Lets the user place Faro stands on a floor plan image and upload the result. getFaroDataList
 * reads the project and plan picture, decodes the plan, fetches the stand list and each stand's
 * picture, and then splits the stands. Stands with a saved position are drawn on the
 * FaroStandPictureView; the rest go to the pop-up adapter. setView and initPop must run before
 * that load completes, because its completion uses both mView and mAdapter. Picking a free stand
 * places it on the plan, getPicIndex rebuilds the free list after a removal, and toPostData
 * uploads the montage with the stands as JSON.
 */
package com.lorrabex.scan.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.custom.FaroStandPictureView;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.mvp.contract.PlanFaroStandContract;
import com.lorrabex.scan.mvp.model.entity.PlyMatrixBitmap;
import com.lorrabex.scan.mvp.ui.adapter.TextItemAdapter;
import com.lorrabex.scan.retrofit.response.FaroStandBean;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.utils.RxUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@ActivityScope
public class PlanFaroStandPresenter extends BasePresenter<PlanFaroStandContract.Model, PlanFaroStandContract.View> {
    /**
     * mAll keeps every downloaded stand for the session. mFree is trimmed or rebuilt from it and
     * is the list the pop-up adapter was built on, so it must be changed in place, never replaced.
     */
    private final List<PlyMatrixBitmap> mAll = new ArrayList<>();
    private final List<PlyMatrixBitmap> mFree = new ArrayList<>();
    private TextItemAdapter<PlyMatrixBitmap> mAdapter;
    private FaroStandPictureView mView;
    private long mProjectId;
    private long mFloorPlanPictureId;
    private long mModelUid;
    private Bitmap mPlan;

    @Inject
    public PlanFaroStandPresenter(PlanFaroStandContract.Model model, PlanFaroStandContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Only the two ids are kept; they choose the project and the plan picture that getFaroDataList
     * reads.
     */
    public void setInitData(String projectName, long projectId, long floorPlanPictureId, String intype) {
        mProjectId = projectId;
        mFloorPlanPictureId = floorPlanPictureId;
    }

    public void setView(FaroStandPictureView view) {
        mView = view;
    }

    public void initPop() {
        mAdapter = new TextItemAdapter<>(mFree, (view, stand) -> {
            view.setText(stand.name);
            view.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(view.getResources(), stand.bitmap), null, null);
        }, stand -> {
            // A picked stand starts at the centre of the plan bitmap; a 2000×1000 plan puts it at
            // (1000, 500). It then leaves the free list and the pop-up is dismissed.
            stand.x = mView.getPlan().getWidth() / 2f;
            stand.y = mView.getPlan().getHeight() / 2f;
            mView.addPictureMatrixBitmap(stand);
            mFree.remove(stand);
            mAdapter.notifyDataSetChanged();
            mRootView.dissMissPop();
        });
        mRootView.setAdapter(mAdapter);
    }

    public void getFaroDataList() {
        // The whole load runs in one create block, so each stand download blocks in turn. The
        // per-stand progress strings are forwarded to changeMsg. Plan or response problems are
        // raised as IllegalStateException so that their message reaches the user as is.
        Observable.<String>create(emitter -> {
            FactoryProject project = mModel.findProject(mProjectId);
            PlanPicture plan = mModel.getPicture(mFloorPlanPictureId);
            if (project == null || plan == null) {
                throw new IllegalStateException("平面图不存在");
            }
            mPlan = BitmapFactory.decodeFile(plan.path);
            NetResponse<List<FaroStandBean>> response = mModel.getFaroStands(project.getUid()).blockingFirst();
            if (!response.isSuccess()) {
                throw new IllegalStateException(response.getMsg());
            }
            List<FaroStandBean> beans = response.getData();
            for (int i = 0; i < beans.size(); i++) {
                emitter.onNext("正在加载站点 " + (i + 1) + "/" + beans.size());
                FaroStandBean bean = beans.get(i);
                // Pictures are downloaded and decoded in order, and a failing download ends the
                // whole load through the error branch.
                byte[] bytes = mModel.download(bean.getPictureUrl()).blockingFirst().bytes();
                PlyMatrixBitmap stand = new PlyMatrixBitmap(bean.getStandUuid(), bean.getName(),
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                // A missing coordinate becomes -1, which the completion handler reads as unplaced
                // and moves to the free list.
                stand.x = bean.getX() == null ? -1 : bean.getX();
                stand.y = bean.getY() == null ? -1 : bean.getY();
                mAll.add(stand);
            }
            mModelUid = project.getUid();
            emitter.onComplete();
        })
                .compose(RxUtils.ioToMain())
                .compose(mRootView.life())
                .subscribe(mRootView::changeMsg, e -> {
                    mRootView.hideLoading();
                    // Only an IllegalStateException message is shown as is; any other failure,
                    // such as a download error, shows the generic timeout text.
                    mRootView.showMessage(e instanceof IllegalStateException ? e.getMessage() : "网络连接超时");
                }, () -> {
                    mView.setPlan(mPlan);
                    for (PlyMatrixBitmap stand : mAll) {
                        if (stand.x < 0) {
                            mFree.add(stand);
                        } else {
                            mView.addPictureMatrixBitmap(stand);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mRootView.hideLoading();
                });
    }

    public void getPicIndex(PlyMatrixBitmap stand) {
        // The boolean passed to removePictureMatrix is whether the stand is the last in the placed
        // list; a stand not in the list gives indexOf -1, which only matches when the list is
        // empty. mFree is then rebuilt as mAll minus every stand still on the view, so removed
        // stands reappear in their original load order.
        List<PlyMatrixBitmap> placed = mView.getStands();
        mRootView.removePictureMatrix(stand, placed.indexOf(stand) == placed.size() - 1);
        mFree.clear();
        for (PlyMatrixBitmap s : mAll) {
            if (!placed.contains(s)) {
                mFree.add(s);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void toPostData() {
        // A null montage stops the upload with the missing-plan message before any request body is
        // built.
        Bitmap montage = mView.montage();
        if (montage == null) {
            mRootView.hideLoading();
            mRootView.showMessage("平面图不存在");
            return;
        }
        // The stands are serialised to JSON now, before compression, so later edits on the view do
        // not change what is sent.
        RequestBody stands = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(mView.getStands()));
        RxUtils.subscribe(mRootView, Flowable.fromCallable(() -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Compression runs inside the callable, so it happens only on subscription; Android
            // ignores the quality value for PNG, which is lossless.
            montage.compress(Bitmap.CompressFormat.PNG, 100, png);
            return MultipartBody.Part.createFormData("file", "montage.png",
                    RequestBody.create(MediaType.parse("image/png"), png.toByteArray()));
        })
                .flatMap(file -> mModel.uploadFaroMontage(mModelUid, stands, file))
                .compose(RxUtils.ioToMain())
                .compose(mRootView.life()), mRootView::hideLoading, e -> "网络连接超时", response -> {
                    mRootView.showMessage("上传成功");
                    mRootView.killMyself();
                });
    }
}
