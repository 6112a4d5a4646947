/*
 * A StandFragment whose action asks the host activity, which must implement
 * CameraFragmentListener, to bring up the camera Wi-Fi; the host then calls flashWifiOk. That
 * method switches the camera to record mode and takes a picture. It downloads the picture into the
 * project's camera folder as <uuid>.jpg, shows it, and asks the host to refresh.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.graphics.BitmapFactory;

import com.lorrabex.scan.mvp.model.TakePhoto2Model;
import com.lorrabex.scan.utils.FileUtils;
import com.lorrabex.scan.utils.RxUtils;

import java.io.File;


public class CameraFragment extends StandFragment {
    /**
     * Set to true after a picture is saved and shown; nothing here sets it back to false.
     */
    public boolean isDataChange;

    public interface CameraFragmentListener {
        void connectCameraFalashWifi(boolean isFinish, boolean isRfsh, String name);

        void cameraFinish();

        void cameraRfresh();
    }

    public static CameraFragment newInstance(String standingPositionUUID, String projectName, long projectId, long floorPlanPictureId) {
        // create places only the stand UUID and the project id in the arguments.
        return create(new CameraFragment(), standingPositionUUID, projectId);
    }

    @Override
    String actionText() {
        return "相机拍照";
    }

    @Override
    void onAction() {
        ((CameraFragmentListener) getActivity()).connectCameraFalashWifi(false, false, null);
    }

    /**
     * Each step starts only after the previous one emits: record mode, then the shot, then the
     * download. Any error ends the chain and shows its message in a snackbar.
     */
    public void flashWifiOk(String qr) {
        TakePhoto2Model camera = new TakePhoto2Model(null);
        File dir = new File(FileUtils.getProjectDir(mProjectId), "camera");
        // Makes sure the camera folder exists before download writes into it.
        dir.mkdirs();
        camera.startRecMode()
                .flatMap(result -> camera.takePicture())
                .map(url -> {
                    File kept = new File(dir, mUuid + ".jpg");
                    // The downloaded file is renamed to <uuid>.jpg, so each stand's picture sits
                    // at a fixed path in the folder.
                    camera.download(url, dir).renameTo(kept);
                    return kept;
                })
                .compose(RxUtils.ioToMain())
                .subscribe(picture -> {
                    mPicture.setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
                    isDataChange = true;
                    ((CameraFragmentListener) getActivity()).cameraRfresh();
                }, e -> show("拍照失败：" + e.getMessage()));
    }

    public void connectErorr(String msg) {
        show(msg);
    }
}
