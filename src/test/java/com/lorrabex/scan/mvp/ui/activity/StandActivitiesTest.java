/*
 * Robolectric tests of the stand screens. SiteNewActivity places, filters, lines up, opens and
 * deletes stands on a floor plan. LocationControlActivity gets scans, a panorama and a picture
 * over each device's Wi-Fi and changes a stand's id, and FlsDownActivity downloads chosen scan
 * files from the card. Device endpoints are local stubs whose URLs are written into BaseUrl before
 * an activity is built, and Wi-Fi is faked by setting scan results and connection info and then
 * broadcasting a network change. setUp also stores a user whose name is compared with a stand's
 * uploader.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.PlanDb;
import com.lorrabex.scan.mvp.ui.fragment.CameraFragment;
import com.lorrabex.scan.retrofit.PlanApi;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.retrofit.response.FaroStandBean;
import com.lorrabex.scan.stub.FlashAirStub;
import com.lorrabex.scan.stub.ThetaCameraStub;
import com.lorrabex.scan.stub.WifiCameraStub;
import com.lorrabex.scan.testutil.ApiTestServer;
import com.lorrabex.scan.utils.FileUtils;
import com.lorrabex.scan.utils.SpfManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.snackbar;
import static com.lorrabex.scan.testutil.TestUtil.text;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StandActivitiesTest {
    /**
     * Shadowed manager; the scan results and connection info set on it are what the activities
     * see.
     */
    private final WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);
    /**
     * Started fresh for each test and stopped in tearDown.
     */
    private FlashAirStub card;
    /**
     * Keys both the card folder under /FARO/ and the local project directory.
     */
    private final long projectId = 5;

    @Before
    public void setUp() throws Exception {
        card = FlashAirStub.start();
        BaseUrl.FLASHAIR_URL = card.url();
        Constant user = new Constant();
        user.userName = "张工";
        // Saved under USER so the screens can compare the logged-in name with a stand's uploader.
        SpfManager.saveObject(RuntimeEnvironment.getApplication(), "USER", user);
    }

    @After
    public void tearDown() {
        card.stop();
    }

    /**
     * With two networks scanned, only the device one is offered, so the chooser must list one
     * item. Picking it does not connect, so the connection and its broadcast are faked, and the
     * looper is idled to deliver them.
     */
    private void joinDeviceWifi(Fragment tab, String ssid) throws InterruptedException {
        ScanResult other = new ScanResult();
        other.SSID = "office";
        ScanResult device = new ScanResult();
        device.SSID = ssid;
        shadowOf(wifi).setScanResults(Arrays.asList(other, device));
        click(tab.getView().findViewById(R.id.btn_action));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, chooser.getListView().getCount());
        chooser.getListView().performItemClick(null, 0, 0);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View plan, float x, float y) {
        // Maps a point on the 200×100 plan to view pixels by the fit factor; only an UP is sent,
        // which these screens treat as a tap.
        float fit = Math.min(plan.getWidth() / 200f, plan.getHeight() / 100f);
        plan.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x * fit, y * fit, 0));
    }

    /**
     * Waits for the stand-count label to read its prefix followed by the count.
     */
    private static void shown(Activity site, int stands) throws InterruptedException {
        waitFor(() -> ("站点：" + stands).equals(text(site, R.id.all_standing_tv)));
    }

    @Test
    public void siteShowsFiltersAddsLinesUpOpensAndDeletesStandsOnTheLatestPlan() throws Exception {
        PlanApi api = ((App) RuntimeEnvironment.getApplication()).getAppComponent().repositoryManager().obtainRetrofitService(PlanApi.class);
        long siteId = new FactoryProjectDb().saveProject(1001, new Gson().fromJson("{uid: 2002, type: 1}", FactoryProjectInteractor.class));
        Bitmap white = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Two floor plans are saved; the screen opens the later one, and first is kept to check a
        // later hand-off.
        long first = new PlanDb().savePicture(siteId, "平面图1", white, true, 20);
        new PlanDb().savePicture(siteId, "平面图2", white, true, 20);
        SiteNewActivity site = Robolectric.buildActivity(SiteNewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SiteNewActivity.class).putExtra("projectId", siteId).putExtra("projectName", "办公楼平面")).setup().get();
        View plan = site.findViewById(R.id.scaleView);
        shown(site, 0);
        assertEquals("平面图2", text(site, R.id.tv_show_file_name));
        // A tap adds a stand. The type checkboxes both filter the shown stands and set the type of
        // a new one, so unticking one hides a stand, and with none ticked a tap is refused.
        tap(plan, 50, 50);
        shown(site, 1);
        click(site.findViewById(R.id.faro_check));
        shown(site, 0);
        tap(plan, 100, 50);
        shown(site, 1);
        click(site.findViewById(R.id.theta_check));
        click(site.findViewById(R.id.camera_check));
        tap(plan, 10, 10);
        assertEquals("请选择站点类型", snackbar(site));
        click(site.findViewById(R.id.faro_check));
        click(site.findViewById(R.id.theta_check));
        shown(site, 2);

        click(site.findViewById(R.id.fab_cross_picture));
        tap(plan, 150, 60);
        shown(site, 3);
        // The assertions take the stands added here to follow two already on the server, so index
        // 3 is the second one added and index 4 the cross-placed one. The cross tap at y=60 was
        // stored at y=50, the height of the stand it lines up with.
        List<FaroStandBean> stands = api.getFaroStands(2002).blockingFirst().getData();
        assertEquals("THETA", stands.get(3).getType());
        assertEquals(50, stands.get(4).getY(), 0.5);
        // Delete mode removes the tapped stand, and cancel mode then makes a tap open a stand
        // instead.
        click(site.findViewById(R.id.delete_fab));
        tap(plan, 150, 50);
        shown(site, 2);
        click(site.findViewById(R.id.cancel_fab));
        tap(plan, 100, 50);
        Intent open = shadowOf(site).getNextStartedActivity();
        // The opened stand's intent carries its uuid and the saved user's name.
        assertEquals(stands.get(3).getStandUuid(), open.getStringExtra("standingPositionUUID"));
        assertEquals("张工", open.getStringExtra("uploadName"));
        // Deleting the stand on the server and returning result 20 makes the screen reload, so it
        // shows one stand.
        api.deleteStand(stands.get(3).getStandUuid()).blockingFirst();
        shadowOf(site).receiveResult(open, 20, null);
        shown(site, 1);

        ((CheckBox) site.findViewById(R.id.cb_auto)).setChecked(true);
        // With cb_auto ticked, a new stand is opened at once and flagged as new.
        tap(plan, 20, 80);
        shown(site, 2);
        assertTrue(shadowOf(site).getNextStartedActivity().getBooleanExtra("new", false));
        api.deleteStand(stands.get(2).getStandUuid()).blockingFirst();
        // Refresh reloads from the server after the stand is deleted there.
        click(site.findViewById(R.id.refresh_img));
        shown(site, 1);
        // Switches to the other floor plan. The into_faro_text entry then passes that plan's id,
        // and the down_img entry passes the project id.
        click(site.findViewById(R.id.plan_img));
        assertEquals("平面图1", text(site, R.id.tv_show_file_name));
        click(site.findViewById(R.id.into_faro_text));
        assertEquals(first, shadowOf(site).getNextStartedActivity().getBundleExtra("bundle").getLong("floorPlanPictureId"));
        click(site.findViewById(R.id.down_img));
        assertEquals(siteId, shadowOf(site).getNextStartedActivity().getBundleExtra("bundle").getLong("projectId"));
    }

    @Test
    public void standGetsScansPanoramaAndPictureOverDeviceWifiAndReportsItsChanges() throws Exception {
        // Two scan files sit under this project's card folder.
        card.put("/FARO/" + projectId + "/scan001.fls", "fls".getBytes(StandardCharsets.UTF_8));
        card.put("/FARO/" + projectId + "/scan002.fls", "fls".getBytes(StandardCharsets.UTF_8));
        ThetaCameraStub theta = ThetaCameraStub.start();
        WifiCameraStub camera = WifiCameraStub.start(5);
        // The camera stub URLs must be in BaseUrl before the activity is built.
        BaseUrl.THETA_URL = theta.url();
        BaseUrl.WIFI_CAMERA_URL = camera.url();
        try {
            LocationControlActivity stand = Robolectric.buildActivity(LocationControlActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), LocationControlActivity.class).putExtra("id", 1)
                            .putExtra("standingPositionUUID", "a1f0c2d4-0001").putExtra("uploadName", "张工")
                            .putExtra("time", "2026-11-02 09:30").putExtra("projectId", projectId)).setup().get();
            List<Fragment> tabs = stand.getSupportFragmentManager().getFragments();
            // The title joins id, uploader and time with blank lines between them.
            assertEquals("ID:1\n\n\n张工\n\n\n2026-11-02 09:30", stand.getTitle().toString());

            // Tab 0 lists the card's scans once it is on the card's network; tab 1's state then
            // names that network, as the connection is shared.
            joinDeviceWifi(tabs.get(0), "FLASHAIR_FARO");
            ListView scans = tabs.get(0).getView().findViewById(R.id.list);
            waitFor(() -> scans.getAdapter() != null && scans.getAdapter().getCount() == 2);
            assertTrue(((TextView) tabs.get(1).getView().findViewById(R.id.tv_state)).getText().toString().contains("FLASHAIR_FARO"));

            // Tab 2's picture is saved under camera/, named by the stand uuid.
            joinDeviceWifi(tabs.get(2), "DIRECT-CAM");
            waitFor(() -> ((CameraFragment) tabs.get(2)).isDataChange);
            assertTrue(new File(FileUtils.getProjectDir(projectId), "camera/a1f0c2d4-0001.jpg").exists());

            // The panorama tab asks for confirmation, then saves under theta/, named by the stand
            // uuid.
            joinDeviceWifi(tabs.get(1), "THETAYL00105377.OSC");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
            File panorama = new File(FileUtils.getProjectDir(projectId), "theta/a1f0c2d4-0001.jpg");
            waitFor(panorama::exists);

            // The toolbar edits the id because the uploader matches the saved user; 2 is already
            // taken, while 7 is accepted and shown in the title.
            click(stand.findViewById(R.id.toolbar));
            MaterialDialog id = (MaterialDialog) ShadowDialog.getLatestDialog();
            id.getInputEditText().setText("2");
            id.getActionButton(DialogAction.POSITIVE).performClick();
            waitFor(() -> "站点ID已存在".equals(snackbar(stand)));
            id.getInputEditText().setText("7");
            id.getActionButton(DialogAction.POSITIVE).performClick();
            waitFor(() -> stand.getTitle().toString().startsWith("ID:7"));
            shadowOf(stand).getNextStartedActivity();
            // Back returns result 20, the code the site screen reloads on.
            stand.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
            assertEquals(20, shadowOf(stand).getResultCode());
            // A new activity from the same intent is only created and then given time to load
            // before it starts; it must list the same two scans again.
            ActivityController<LocationControlActivity> again = Robolectric.buildActivity(LocationControlActivity.class, stand.getIntent()).create();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            ListView kept = again.start().resume().visible().get().findViewById(R.id.list);
            waitFor(() -> kept.getCount() == 2);
        } finally {
            // The stubs stop even when an assertion fails, so they do not outlive the test.
            theta.stop();
            camera.stop();
        }
    }

    @Test
    public void onlyTheUploaderChangesTheStandIdAndNoDeviceWifiIsSaid() throws Exception {
        // The uploader differs from the saved user, so editing the id is refused.
        LocationControlActivity stand = Robolectric.buildActivity(LocationControlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocationControlActivity.class).putExtra("id", 2)
                        .putExtra("standingPositionUUID", "a1f0c2d4-0002").putExtra("uploadName", "李工")).setup().get();
        click(stand.findViewById(R.id.toolbar));
        assertEquals(stand.getString(R.string.user_can_edit), snackbar(stand));
        ScanResult office = new ScanResult();
        office.SSID = "office";
        shadowOf(wifi).setScanResults(Collections.singletonList(office));
        // Only a non-device network is scanned, and five seconds of looper time let pending work
        // run, so the action reports that no device Wi-Fi was found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(stand.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btn_action));
        assertEquals("未找到设备Wi-Fi", snackbar(stand));
    }

    @Test
    public void flsDownListsTheProjectsCardFilesAndDownloadsTheChosenOnes() throws Exception {
        card.put("/FARO/" + projectId + "/scan001.fls", "one".getBytes(StandardCharsets.UTF_8));
        card.put("/FARO/" + projectId + "/scan002.fls", "two".getBytes(StandardCharsets.UTF_8));
        // A file under another project's folder must not be listed.
        card.put("/FARO/99/other.fls", "x".getBytes(StandardCharsets.UTF_8));
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        FlsDownActivity down = Robolectric.buildActivity(FlsDownActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlsDownActivity.class).putExtra("bundle", bundle)).setup().get();
        ListView files = down.findViewById(R.id.list);
        waitFor(() -> files.getAdapter() != null);
        assertEquals(2, files.getAdapter().getCount());
        click(down.findViewById(R.id.btn_action));
        // The action needs at least one checked file.
        assertEquals("请选择文件", snackbar(down));
        // Checking row 1 downloads only scan002.fls into the project's fls directory.
        files.setItemChecked(1, true);
        click(down.findViewById(R.id.btn_action));
        waitFor(() -> "已下载 1 个文件".equals(text(down, R.id.tv_state)));
        assertEquals("[scan002.fls]", Arrays.toString(new File(FileUtils.getProjectDir(projectId), "fls").list()));
    }
}
