/*
 * Manages a project's floor plan. loadProject reads the latest plan picture with its scale and
 * marks, plus the project pictures, all in one callable that fills the shared fields. The user can
 * then set the scale, add marks, link pictures to marks, render a preview with thumbnails drawn at
 * the marks, and upload everything. loadProject must finish before the other methods are used,
 * because they read mProject, mPlan and mPlanBitmap. hasPlan guards the methods that need a
 * decoded plan bitmap.
 */
package com.lorrabex.scan.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.PlanMark;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.mvp.contract.PlanOperationContract;
import com.lorrabex.scan.utils.RxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@ActivityScope
public class PlanOperationPresenter extends BasePresenter<PlanOperationContract.Model, PlanOperationContract.View> {
    private FactoryProject mProject;
    private PlanPicture mPlan;
    private Bitmap mPlanBitmap;
    /**
     * Pixels per metre of the plan; 0 or less counts as not set.
     */
    private float mScale;
    private List<PlanMark> mMarks = new ArrayList<>();
    private List<PlanPicture> mPictures = new ArrayList<>();

    @Inject
    public PlanOperationPresenter(PlanOperationContract.Model model, PlanOperationContract.View rootView) {
        super(model, rootView);
    }

    public void loadProject(long projectId) {
        Observable.fromCallable(() -> {
            mProject = mModel.findProject(projectId);
            if (mProject == null) {
                throw new IllegalStateException("项目不存在");
            }
            List<PlanPicture> plans = mModel.getPictures(projectId, true);
            // When several plan pictures exist, the last one returned by the model is used.
            mPlan = plans.isEmpty() ? null : plans.get(plans.size() - 1);
            mPlanBitmap = mPlan == null ? null : BitmapFactory.decodeFile(mPlan.path);
            mScale = mPlan == null ? 0 : mPlan.scale;
            mMarks = mPlan == null ? new ArrayList<>() : mModel.getMarks(mPlan.id);
            mPictures = mModel.getPictures(projectId, false);
            return mProject;
        })
                .compose(RxUtils.ioToMain())
                .subscribe(project -> {
                    mRootView.setProjectName(project.getProjectName());
                    mRootView.showPlan(mPlanBitmap, mMarks);
                    mRootView.showPictures(mPictures);
                    showScale();
                }, e -> {
                    // An IllegalStateException carries the missing-project message and any other
                    // error shows a generic read failure; either way the screen closes.
                    mRootView.showMessage(e instanceof IllegalStateException ? e.getMessage() : "读取失败");
                    mRootView.killMyself();
                });
    }

    public boolean hasPlan() {
        return mPlanBitmap != null;
    }

    public List<PlanMark> getMarks() {
        return mMarks;
    }

    private void showScale() {
        // A plan 2000 px wide and 1000 px high at scale 100 shows 100.0px/m and 20.00m×10.00m.
        // With no plan, or with no positive scale, both fields show the not-set text.
        boolean set = hasPlan() && mScale > 0;
        mRootView.showScale(set ? String.format(Locale.US, "%.1fpx/m", mScale) : "未设置", set ? String.format(Locale.US,
                "%.2fm×%.2fm", mPlanBitmap.getWidth() / mScale, mPlanBitmap.getHeight() / mScale) : "未设置");
    }

    public void setScale(float scale) {
        if (!hasPlan()) {
            mRootView.showMessage("请先导入平面图");
        } else if (!(scale > 0) || Float.isInfinite(scale)) {
            mRootView.showMessage("请输入大于0的数值");
        } else {
            mModel.updatePicture(mPlan.id, "scale", scale);
            mScale = scale;
            showScale();
        }
    }

    public void setMappingWidth(float metres) {
        // Turns a real width into pixels per metre: a 2000 px plan that is 20 m wide gives 100.
        // When there is no plan or metres is not positive, -1 is passed so that setScale shows its
        // own message.
        setScale(hasPlan() && metres > 0 ? mPlanBitmap.getWidth() / metres : -1);
    }

    public void addMark(float x, float y) {
        // Names are numbered from the current count, so the third mark gets the number 3.
        String name = "标记" + (mMarks.size() + 1);
        // Needs a loaded plan, because mPlan is dereferenced without a hasPlan check. The id
        // returned by the model is stored so that linkMark and upload can match pictures to this
        // mark.
        mMarks.add(new PlanMark(mModel.addMark(mPlan.id, name, x, y), name, x, y));
        mRootView.showPlan(mPlanBitmap, mMarks);
    }

    public void linkMark(PlanPicture picture, PlanMark mark) {
        mModel.updatePicture(picture.id, "mark_id", mark.id);
        // The picture list is reloaded from the model rather than patched, so the list shown
        // reflects the stored link.
        mPictures = mModel.getPictures(mProject.getId(), false);
        mRootView.showPictures(mPictures);
        mRootView.showMessage(picture.name + " 已关联 " + mark.name);
    }

    public void preview() {
        if (!hasPlan()) {
            mRootView.showMessage("请先导入平面图");
            return;
        }
        Observable.fromCallable(() -> {
            // Drawing happens on a mutable ARGB_8888 copy, so the loaded plan bitmap stays
            // unchanged for later previews.
            Bitmap out = mPlanBitmap.copy(Bitmap.Config.ARGB_8888, true);
            for (PlanPicture picture : mPictures) {
                for (PlanMark mark : mMarks) {
                    // A picture is decoded once for each mark whose id equals its markId; a
                    // picture with no matching mark is never decoded.
                    Bitmap bitmap = mark.id == picture.markId ? BitmapFactory.decodeFile(picture.path) : null;
                    if (bitmap != null) {
                        // Each thumbnail is scaled so its longer side is 48 px and is centred on
                        // the mark; 960×480 becomes 48×24, and each side is kept at least 1 px.
                        float s = 48f / Math.max(bitmap.getWidth(), bitmap.getHeight());
                        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * s)),
                                Math.max(1, (int) (bitmap.getHeight() * s)), true);
                        new Canvas(out).drawBitmap(thumb, mark.x - thumb.getWidth() / 2f, mark.y - thumb.getHeight() / 2f, null);
                    }
                }
            }
            return out;
        })
                .compose(RxUtils.ioToMain())
                .subscribe(mRootView::showPreview, e -> mRootView.showMessage("预览失败"));
    }

    public void upload() {
        if (!hasPlan()) {
            mRootView.showMessage("请先导入平面图");
            return;
        }
        List<Map<String, Object>> marks = new ArrayList<>();
        List<MultipartBody.Part> files = new ArrayList<>();
        // The plan goes first as part plan, followed by every project picture as part picture,
        // whether linked or not.
        files.add(part("plan", mPlan));
        for (PlanPicture picture : mPictures) {
            files.add(part("picture", picture));
        }
        for (PlanMark mark : mMarks) {
            Map<String, Object> item = new HashMap<>();
            item.put("name", mark.name);
            item.put("x", mark.x);
            item.put("y", mark.y);
            for (PlanPicture picture : mPictures) {
                // If several pictures share one mark, the last match in mPictures sets the picture
                // entry.
                if (picture.markId == mark.id) {
                    item.put("picture", picture.name);
                }
            }
            marks.add(item);
        }
        RxUtils.request(mRootView, mModel.uploadFloorPlan(mProject.getUid(),
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(mScale)),
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(marks)), files),
                response -> mRootView.showMessage("上传成功"));
    }

    private static MultipartBody.Part part(String name, PlanPicture picture) {
        // The file name is URI-encoded so that non-ASCII names survive in the multipart header;
        // every part is labelled image/png.
        return MultipartBody.Part.createFormData(name, Uri.encode(picture.name),
                RequestBody.create(MediaType.parse("image/png"), new File(picture.path)));
    }
}
