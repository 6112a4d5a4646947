/*
 * Abstract base for screens that place labels on a project's pictures. Setup order matters:
 * setWorkingProject, setActivity, setPictureOperationView and initAdapter must come before
 * getOperationImgList, and initLabelOptionsData must come before the label option and image
 * getters are read. mWorking is the picture shown in PictureOperationView; label changes, marks
 * and link clicks all act on it through the model. Subclasses share mDisposables, mBluetooth and
 * equipmentBluetoothMac, and onDestroy closes mBluetooth when it is set.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.PictureLabel;
import com.lorrabex.scan.greendao.entity.ProjectPicture;
import com.lorrabex.scan.mvp.contract.PictureOperationContract;
import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;
import com.lorrabex.scan.mvp.ui.adapter.PlanLabelOperationListAdapter;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentInteractor;
import com.lorrabex.scan.utils.BluetoothLink;
import com.lorrabex.scan.utils.RxUtils;
import com.lorrabex.scan.widget.PictureOperationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

public abstract class PictureOperationPresenter<M extends PictureOperationContract.Model, V extends PictureOperationContract.View>
        extends BasePresenter<M, V> implements PictureOperationView.LabelChangedListener, PictureOperationView.LabelClickedListener {
    /**
     * Keys in mLabelImages for link and mark labels. They are stored next to the option names from
     * resources.
     */
    static final String LINK = "链接";
    static final String MARK = "点位";
    final CompositeDisposable mDisposables = new CompositeDisposable();
    Activity mActivity;
    FactoryProject mProject;
    PictureOperationView mPictureView;
    PlanLabelOperationListAdapter mAdapter;
    List<ProjectPicture> mPictures = new ArrayList<>();
    ProjectPicture mWorking;
    BluetoothLink mBluetooth;
    private final List<PopupWindowAdapterData> mLabelOptions = new ArrayList<>();
    private final Map<String, Drawable> mLabelImages = new HashMap<>();

    PictureOperationPresenter(M model, V rootView) {
        super(model, rootView);
    }

    public void setWorkingProject(FactoryProject project) {
        mProject = project;
    }

    public FactoryProject getWorkingProject() {
        return mProject;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setPictureOperationView(PictureOperationView pictureView) {
        mPictureView = pictureView;
    }

    public void initAdapter() {
        // A click on a list item makes that picture the working one.
        mAdapter = new PlanLabelOperationListAdapter(this::showPicture);
        mRootView.setAdapter(mAdapter);
    }

    public void getOperationImgList() {
        // Reloads the pictures from storage. The head picture is shown only when nothing is shown
        // yet, so a reload keeps the current picture. After the first match, mWorking is non-null
        // and later pictures are skipped.
        mPictures = mModel.getPictures(mProject.getId());
        mAdapter.setPictures(mPictures);
        for (ProjectPicture picture : mPictures) {
            if (mWorking == null && picture.getName().equals(mProject.getHeadImgName())) {
                showPicture(picture);
            }
        }
    }

    void showPicture(ProjectPicture picture) {
        mWorking = picture;
        // The view loads the file at the picture's path together with its stored labels. Each
        // switch hides the confirm menu.
        mPictureView.setPicture(picture.getPath(), mModel.getLabels(picture.getId()));
        mRootView.showConfirmMenu(false);
        mRootView.setWorkingImgName(picture.getName());
    }

    public void initLabelOptionsData() {
        // names and icons are read by the same index, so names[i] pairs with the i-th icon, and a
        // missing icon gives 0. Each call appends the options again, while the image map simply
        // overwrites its entries.
        String[] names = mActivity.getResources().getStringArray(R.array.label_options);
        TypedArray icons = mActivity.getResources().obtainTypedArray(R.array.label_option_icons);
        for (int i = 0; i < names.length; i++) {
            int icon = icons.getResourceId(i, 0);
            mLabelOptions.add(new PopupWindowAdapterData(names[i], String.valueOf(icon)));
            mLabelImages.put(names[i], ContextCompat.getDrawable(mActivity, icon));
        }
        icons.recycle();
        mLabelImages.put(LINK, ContextCompat.getDrawable(mActivity, R.drawable.label_link));
        mLabelImages.put(MARK, ContextCompat.getDrawable(mActivity, R.drawable.label_mark));
    }

    public List<PopupWindowAdapterData> getLabelOptionDatas() {
        return mLabelOptions;
    }

    public Map<String, Drawable> getLabelImagesMap() {
        return mLabelImages;
    }

    public boolean addLabel(String option) {
        // Returns false and starts nothing when no picture has been chosen yet.
        if (mWorking == null) {
            mRootView.showMessage("请先选择图片");
            return false;
        }
        mPictureView.addLabelStart(option, false);
        return true;
    }

    public void saveMarkMessage(String xPct, String yPct) {
        // The percentages must parse as floats, and mWorking must be set.
        mModel.saveMark(mWorking.getId(), Float.parseFloat(xPct), Float.parseFloat(yPct));
    }

    public void setHeadImgToAdapter(String name) {
        mAdapter.setHeadImgName(name);
    }

    public void terminateRunningTask() {
        mDisposables.clear();
    }

    @Override
    public void onLabelChanged(PictureLabel label) {
        // Each label change is stored against the picture currently shown.
        mModel.addLabel(mWorking.getId(), label);
    }

    @Override
    public void onLabelClicked(PictureLabel label) {
        // A link label's target holds a picture name. The first picture with that name is shown;
        // with no match, nothing happens.
        for (ProjectPicture picture : mPictures) {
            if (picture.getName().equals(label.target)) {
                showPicture(picture);
                return;
            }
        }
    }

    Flowable<String> equipmentBluetoothMac() {
        // Maps the equipment response to its Bluetooth MAC. It yields an empty string when the
        // response is unsuccessful or has no data or no MAC, so subscribers test for empty rather
        // than null.
        return mModel.getPhotographicEquipment(AlpcerLoginManager.getInstance().getPersonalInfo().getUid())
                .map((NetResponse<PhotographicEquipmentInteractor> r) -> r.isSuccess() && r.getData() != null
                        && r.getData().getBluetoothMac() != null ? r.getData().getBluetoothMac() : "")
                .compose(RxUtils.ioToMain());
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        if (mBluetooth != null) {
            mBluetooth.close();
        }
        super.onDestroy();
    }
}
