/*
 * A StandFragment whose action asks the host, which must implement ThetaListener, to take a photo.
 * Once Wi-Fi connects, connectWifiOk shows ThetaTipFragment, and its confirm button leads the host
 * to call onFragmentOk. That method starts a capture and polls for the picture URL. It then saves
 * the picture into the project's theta folder as <uuid>.jpg, shows it and asks the host to
 * refresh.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.graphics.BitmapFactory;

import com.jalnevo.mvp.model.TakePhotoModel;
import com.lorrabex.scan.utils.FileUtils;
import com.lorrabex.scan.utils.RxUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class LocThetaFragment extends StandFragment {
    public interface ThetaListener {
        void takePhoto(boolean isVideo, String type);

        void thetaRefresh();
    }

    public static LocThetaFragment newInstance(String standingPositionUUID, long floorPlanPictureId, String projectName, long projectId,
                                               long locationId) {
        return create(new LocThetaFragment(), standingPositionUUID, projectId);
    }

    @Override
    String actionText() {
        return "拍摄全景";
    }

    @Override
    void onAction() {
        ((ThetaListener) getActivity()).takePhoto(false, "THETA");
    }

    public void connectWifiOk(String qr) {
        // Shows the tip dialog instead of shooting right away; the shot starts from onFragmentOk
        // after the user confirms.
        new ThetaTipFragment().show(getFragmentManager(), "tip");
    }

    public void connectWifiError() {
        show("连接相机失败");
    }

    public void setWifiName(String wifiName) {
        mWifi = wifiName;
        showState();
    }

    public void onFragmentOk() {
        TakePhotoModel camera = new TakePhotoModel(null);
        File dir = new File(FileUtils.getProjectDir(mProjectId), "theta");
        // Makes sure the theta folder exists before savePicture writes into it.
        dir.mkdirs();
        // takePicture emits an id. interval then calls getPictureUrl with it every 500 ms, and
        // concatMap keeps those calls in order with no overlap. filter drops empty URLs, and
        // take(1) stops the polling at the first non-empty one.
        camera.takePicture()
                .flatMap(id -> Observable.interval(500, TimeUnit.MILLISECONDS)
                        .concatMap(t -> camera.getPictureUrl(id))
                        .filter(url -> !url.isEmpty())
                        .take(1))
                .map(url -> {
                    File picture = camera.savePicture(url, dir);
                    // The saved file is renamed to <uuid>.jpg, so each stand's picture sits at a
                    // fixed path in the folder.
                    File kept = new File(dir, mUuid + ".jpg");
                    picture.renameTo(kept);
                    return kept;
                })
                .compose(RxUtils.ioToMain())
                .subscribe(picture -> {
                    mPicture.setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
                    ((ThetaListener) getActivity()).thetaRefresh();
                }, e -> show("拍摄失败：" + e.getMessage()));
    }
}
