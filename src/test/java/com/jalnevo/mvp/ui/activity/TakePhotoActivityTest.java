/*
 * Drives TakePhotoActivity against a local camera stub whose URL replaces BaseUrl.THETA_URL before
 * the activity is built. A single scenario covers live view, a white-balance pick, manual ISO, the
 * height picker, self-timer cancel, a real shot and back. The stub is stopped in finally even when
 * an assertion fails. The helpers read a view by id, and choose opens a row's list dialog and
 * clicks one item by position.
 */
package com.jalnevo.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.custom.MJpegView;
import com.lorrabex.scan.stub.ThetaCameraStub;
import com.lorrabex.scan.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {
    private TakePhotoActivity mActivity;

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        click(mActivity.findViewById(id));
    }

    private int visibility(int id) {
        return mActivity.findViewById(id).getVisibility();
    }

    private void choose(int row, int item) {
        tap(row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    @Test
    public void liveViewParametersHeightSelfTimerShotStopAndBack() throws Exception {
        ThetaCameraStub camera = ThetaCameraStub.start();
        BaseUrl.THETA_URL = camera.url();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePhotoActivity.class).putExtra("projectId", 7L);
            mActivity = Robolectric.buildActivity(TakePhotoActivity.class, intent).setup().get();
            MJpegView liveView = mActivity.findViewById(R.id.mjpeg_view);
            // Waits for the first MJPEG frame and for the initial options read from the stub
            // before changing anything.
            waitFor(() -> liveView.getDrawable() != null && "自动".equals(text(R.id.tv_white_balance)));

            // Item 1 must show the daylight label and set the camera's whiteBalance option to
            // "daylight".
            choose(R.id.ll_white_balance, 1);
            waitFor(() -> "日光".equals(text(R.id.tv_white_balance)));
            assertEquals("daylight", camera.option("whiteBalance").getAsString());
            assertFalse(((CheckedTextView) mActivity.findViewById(R.id.ctv_white_balance_title)).isChecked());

            // auto_check switches to the manual menu. After picking ISO item 2, the camera must
            // also report exposureProgram 1.
            tap(R.id.auto_check);
            waitFor(() -> visibility(R.id.rl_panel_top_manual_menu) == View.VISIBLE);
            choose(R.id.ll_iso, 2);
            waitFor(() -> "400".equals(text(R.id.tv_iso)));
            assertEquals(400, camera.option("iso").getAsInt());
            assertEquals(1, camera.option("exposureProgram").getAsInt());

            // Choosing the outdoor height labels it 1.8m and returns to the main bottom menu.
            tap(R.id.tv_height);
            tap(R.id.tv_height_outdoor);
            assertEquals("1.8m", text(R.id.tv_height));
            assertEquals(View.VISIBLE, visibility(R.id.rl_panel_bottom_main_menu));

            tap(R.id.auto_check);
            waitFor(() -> visibility(R.id.rl_panel_top_auto_menu) == View.VISIBLE);
            choose(R.id.ll_self_timer, 1);
            waitFor(() -> "2秒".equals(text(R.id.tv_self_timer)));
            // With a 2-second timer the shutter shows the countdown starting at "2"; stopping it
            // hides the page before any shot.
            tap(R.id.take_photo_btn);
            assertEquals(View.VISIBLE, visibility(R.id.count_down_page));
            assertEquals("2", text(R.id.tv_count_down_number));
            tap(R.id.btn_stop_count);
            assertEquals(View.GONE, visibility(R.id.count_down_page));

            // Directory 7 matches the projectId extra. The second shot must leave exactly one file
            // there, named like the stub's only file.
            File project = FileUtils.getProjectDir(7);
            tap(R.id.take_photo_btn);
            waitFor(() -> project.list().length == 1);
            waitFor(() -> visibility(R.id.count_down_page) == View.GONE);
            assertEquals(camera.files(), Collections.singletonList(project.list()[0]));

            tap(R.id.iv_back);
            assertTrue(mActivity.isFinishing());
        } finally {
            camera.stop();
        }
    }
}
