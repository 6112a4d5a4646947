/*
 * Drives the photo-capture screen from start to finish against an in-process Wi-Fi camera stub. It
 * fakes one scan result, joins that network with a typed password, connects, shoots, deletes a
 * photo on the camera and another from the local grid, resets, and finishes. The stub is started
 * with 5 and the capacity label first reads 5; each shot lowers the label by one and each
 * camera-side delete raises it again. camera.pictures() is compared with what the grid shows. The
 * helpers all read mActivity, so they work only after it is built.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.stub.WifiCameraStub;
import com.lorrabex.scan.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TakePhoto2ActivityTest {
    private TakePhoto2Activity mActivity;

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        click(mActivity.findViewById(id));
    }

    private RecyclerView grid() {
        return mActivity.findViewById(R.id.selectorRecyclerView);
    }

    private int photos() {
        return grid().getAdapter().getItemCount();
    }

    @Test
    public void scanConnectShootDeleteResetAndKeepInTheProject() throws Exception {
        WifiCameraStub camera = WifiCameraStub.start(5);
        // The activity reaches the camera through this static URL, so it must be set before the
        // activity is built.
        BaseUrl.WIFI_CAMERA_URL = camera.url();
        try {
            WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
            ScanResult network = new ScanResult();
            network.SSID = "DIRECT-CAM";
            // The scan dialog lists these results, so the first item clicked below is this single
            // network.
            shadowOf(wifi).setScanResults(Collections.singletonList(network));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePhoto2Activity.class).putExtra("projectId", 8L);
            mActivity = Robolectric.buildActivity(TakePhoto2Activity.class, intent).setup().get();

            tap(R.id.btn_scan_wifi);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
            // The password field is taken as the first child of the dialog's appcompat custom
            // panel, which depends on how the activity builds that dialog.
            ViewGroup custom = password.findViewById(android.support.v7.appcompat.R.id.custom);
            ((EditText) custom.getChildAt(0)).setText("12345678");
            click(password.getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals("DIRECT-CAM", text(R.id.btn_scan_wifi));
            WifiConfiguration joined = wifi.getConfiguredNetworks().get(0);
            // WifiConfiguration holds the SSID and the WPA key wrapped in double quotes, so the
            // expected string carries the quotes.
            assertEquals("\"DIRECT-CAM\" \"12345678\"", joined.SSID + " " + joined.preSharedKey);

            tap(R.id.btn_connect);
            // The labels change only after the stub answers, so the test polls for the IDLE state
            // before it reads battery and capacity.
            waitFor(() -> "IDLE".equals(text(R.id.tv_camera_state)));
            assertEquals("电量 90%", text(R.id.tv_battery_info));
            assertEquals("可拍 5 张", text(R.id.tv_capacity_info));

            tap(R.id.take_photo_btn);
            waitFor(() -> photos() == 1);
            tap(R.id.take_photo_btn);
            // After two shots the grid holds 2 tiles and capacity goes from 5 to 3.
            waitFor(() -> photos() == 2 && "可拍 3 张".equals(text(R.id.tv_capacity_info)));

            // Deleting the first tile on the camera leaves only DSC00002.JPG on the stub and
            // raises capacity from 3 to 4. The tile stays in the grid, which still counts 2.
            click(grid().getChildAt(0));
            tap(R.id.btn_camera_delete);
            waitFor(() -> "可拍 4 张".equals(text(R.id.tv_capacity_info)));
            assertEquals(Collections.singletonList("DSC00002.JPG"), camera.pictures());
            assertEquals(2, photos());
            click(grid().getChildAt(1));
            // A temporary delete removes the selected tile from the grid only, taking it from 2
            // tiles to 1.
            tap(R.id.btn_temp_delete);
            assertEquals(1, photos());

            tap(R.id.btn_reset);
            assertEquals(0, photos());
            // After the reset the next shot is named DSC00003.JPG, so the stub keeps counting and
            // does not reuse a freed name.
            tap(R.id.take_photo_btn);
            waitFor(() -> photos() == 1);

            tap(R.id.btn_finished);
            assertTrue(mActivity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(mActivity).getResultCode());
            // Only the photo in the grid at finish is copied into the folder for project 8, which
            // matches the projectId extra. The camera keeps both of its pictures.
            assertArrayEquals(new String[]{"DSC00003.JPG"}, FileUtils.getProjectDir(8).list());
            assertEquals(Arrays.asList("DSC00002.JPG", "DSC00003.JPG"), camera.pictures());
        } finally {
            // Stopping the stub in finally frees it even when an assertion fails.
            camera.stop();
        }
    }
}
