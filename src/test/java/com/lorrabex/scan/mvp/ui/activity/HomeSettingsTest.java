/*
 * Exercises the settings panel of the home screen: registering equipment from phone identifiers
 * and Bluetooth and Wi-Fi scans, freeing storage by deleting chosen projects, keeping the language
 * and novice-guide choices across restarts, and starting and stopping the billing service. Every
 * test begins with the panel open and a service stop already seen. Stop records are consumed as
 * they are read, so the flag `stopped` keeps one across polls, and the charging test drains it
 * before waiting for its own stop. The helpers act on the latest shown dialog, so that dialog must
 * be the one they expect.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.PlanDb;
import com.lorrabex.scan.greendao.ProjectPictureDb;
import com.lorrabex.scan.service.RealtimeBillingService;
import com.lorrabex.scan.testutil.ApiTestServer;
import com.lorrabex.scan.utils.FileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.snackbar;
import static com.lorrabex.scan.testutil.TestUtil.text;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);
    private HomeActivity home;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opening the screen must lead to a service stop; waiting for it here keeps that stop from
     * being taken later for one a test caused.
     */
    @Before
    public void setUp() throws Exception {
        home = openSettings();
        waitFor(this::billingStopped);
    }

    /**
     * Sticky: once set it stays true until a test clears it, because each stop record can be read
     * only once.
     */
    private boolean stopped;

    private boolean billingStopped() {
        // getNextStoppedService removes the record it returns, so the result is OR-ed into the
        // flag; with plain assignment, a later poll could report false after the stop had already
        // been seen.
        stopped |= shadowOf(app).getNextStoppedService() != null;
        return stopped;
    }

    private static HomeActivity openSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.btn_setting));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_setting).getVisibility());
        return home;
    }

    private static void idle() {
        // Runs the tasks already posted to the main looper, such as the handling of a broadcast or
        // a list click, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a title that opens a text dialog, types into its et_input field and presses the
     * positive button; the cast or lookup fails if the newest dialog is not that input dialog.
     */
    private static void input(View title, String value) {
        click(title);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(value);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void choose(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id are both the index; idling afterwards lets the posted click handling
        // finish before the caller goes on.
        dialog.getListView().performItemClick(null, position, position);
        idle();
    }

    @Test
    public void equipmentIsFilledFromThePhoneAndItsScansThenAddedAndUpdated() throws Exception {
        click(home.findViewById(R.id.btn_device_add));
        // Adding is refused while the device name is empty.
        assertEquals("设备名称不能为空", snackbar(home));

        input(home.findViewById(R.id.btn_device_name_add), "全景套件B");
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Grants the read-phone-state permission on the telephony shadow, so the IMEI button can
        // pick up the device ID set next.
        phone.setReadPhoneStatePermission(true);
        phone.setDeviceId("860000000000001");
        click(home.findViewById(R.id.btn_imei_add));

        BluetoothDevice remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:77");
        click(home.findViewById(R.id.btn_bluetooth_scan));
        // The found device arrives as a broadcast, and idling lets the scan's device list dialog
        // appear before choose picks row 0.
        home.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, remote));
        idle();
        choose(0);
        click(home.findViewById(R.id.btn_spare_bluetooth_scan));
        // The spare scan ends with no device found, which is why the spare MAC reads back empty
        // after the reopen.
        home.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        assertEquals("未发现蓝牙设备", snackbar(home));

        // Two networks are offered, and choosing row 0 below yields the second one's address, so
        // the office network is not the top row of the theta list.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("office", "AA:BB:CC:DD:EE:00", "", 0, 2412),
                ShadowScanResult.newInstance("THETAYL00100101.OSC", "AA:BB:CC:DD:EE:02", "", 0, 2412)));
        click(home.findViewById(R.id.btn_theta_scan));
        choose(0);

        // Add and update answer asynchronously, so each waits for its snackbar before the next
        // step.
        click(home.findViewById(R.id.btn_device_add));
        waitFor(() -> "添加成功".equals(snackbar(home)));
        input(home.findViewById(R.id.btn_device_name_add), "全景套件C");
        click(home.findViewById(R.id.btn_device_update));
        waitFor(() -> "更新成功".equals(snackbar(home)));

        // A new activity reads the stored values back, so the checks below cover persistence and
        // not just the views that are already open.
        HomeActivity again = openSettings();
        waitFor(() -> text(again, R.id.tv_device_name).equals("全景套件C"));
        assertEquals("860000000000001", text(again, R.id.tv_device_imei_num));
        assertEquals("00:11:22:33:44:77", text(again, R.id.tv_device_bluetooth_mac));
        assertEquals("", text(again, R.id.tv_device_spare_bluetooth_mac));
        assertEquals("AA:BB:CC:DD:EE:02", text(again, R.id.tv_device_theta_mac));
        // The serial shown is the digits of the SSID between its letter prefix and ".OSC":
        // THETAYL00100101.OSC gives 00100101.
        assertEquals("00100101", text(again, R.id.tv_device_theta_num));
    }

    @Test
    public void releaseSpaceShowsStorageAndDeletesTheChosenProjects() throws Exception {
        // ShadowStatFs counts 4096-byte blocks. 262144 blocks give a total of 1 GiB, and the free
        // size shown later follows the 65536 available blocks (256 MiB), not the 100000 free
        // blocks.
        ShadowStatFs.registerStats(home.getExternalFilesDir(null), 262144, 100000, 65536);
        click(home.findViewById(R.id.btn_refresh_project));
        RecyclerView projects = home.findViewById(R.id.recyclerView);
        waitFor(() -> projects.getAdapter().getItemCount() == 2);
        long[] ids = new long[2];
        // Each project gets one picture of 2000 * (i + 1) bytes, 2000 for the first and 4000 for
        // the second, so the rows of the release list can be matched by size.
        for (int i = 0; i < 2; i++) {
            ids[i] = new FactoryProjectDb().getProjectsByUserId(1001).get(i).getId();
            File dir = new File(FileUtils.getProjectDir(ids[i]), "pictures");
            assertTrue(dir.mkdirs());
            try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
                out.write(new byte[2000 * (i + 1)]);
            }
        }
        // The first project also gets a plan picture saved through PlanDb and registered as a
        // project picture, so the deletion must clear both stores and the file.
        String plan = new PlanDb().getPicture(new PlanDb().savePicture(ids[0], "平面图1", Bitmap.createBitmap(9, 9, Bitmap.Config.RGB_565), true, 1)).path;
        new ProjectPictureDb().addPicture(ids[0], 0, new File(plan));

        click(home.findViewById(R.id.btn_release_space));
        assertEquals(Formatter.formatFileSize(home, 262144L * 4096), text(home, R.id.tv_all_size));
        assertEquals(Formatter.formatFileSize(home, 65536L * 4096), text(home, R.id.tv_free_size));
        RecyclerView list = home.findViewById(R.id.release_space_recyclerView);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        // Row 1 is the second project, and its 4000-byte file is the size shown.
        list.getAdapter().bindViewHolder(holder, 1);
        CheckBox item = holder.itemView.findViewById(R.id.cb_item_release_project);
        assertEquals("办公楼平面", item.getText().toString());
        assertEquals(Formatter.formatFileSize(home, 4000), ((TextView) holder.itemView.findViewById(R.id.tv_item_release_size)).getText().toString());

        click(home.findViewById(R.id.btn_confirm_release));
        // Confirming with no box checked is refused with a snackbar.
        assertEquals("请选择要删除的项目", snackbar(home));
        // The holder is rebound to row 0 before its box is checked, so the selection applies to
        // the first project.
        list.getAdapter().bindViewHolder(holder, 0);
        item.setChecked(true);
        click(home.findViewById(R.id.btn_confirm_release));
        // Only the first project is removed: its picture folder, its database row, its plan file
        // and its picture records. The second keeps its folder, and both the home list and the
        // release list drop to one row.
        assertFalse(new File(FileUtils.getProjectDir(ids[0]), "pictures").exists());
        assertNull(new FactoryProjectDb().findProjectById(ids[0]));
        assertFalse(new File(plan).exists());
        assertEquals(0, new PlanDb().getPictures(ids[0], true).size() + new ProjectPictureDb().getPictures(ids[0]).size());
        assertTrue(new File(FileUtils.getProjectDir(ids[1]), "pictures").exists());
        assertEquals(1, projects.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemCount());

        click(home.findViewById(R.id.btn_cancel_release));
        // Cancel hides the release panel.
        assertEquals(View.GONE, home.findViewById(R.id.ll_release_space).getVisibility());
    }

    @Test
    public void languageAndNoviceGuideAreKeptAndBackClosesTheSettings() {
        assertEquals("English", text(home, R.id.tv_language));
        click(home.findViewById(R.id.ll_language));
        ViewGroup columns = ShadowDialog.getLatestDialog().findViewById(R.id.ll_picker_columns);
        ((NumberPicker) columns.getChildAt(0)).setValue(0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_confirm));
        assertEquals("中文", text(home, R.id.tv_language));
        assertEquals("zh", app.getResources().getConfiguration().locale.getLanguage());

        Switch guide = home.findViewById(R.id.switch_novice_guide);
        assertTrue(guide.isChecked());
        // The novice guide starts on, and this click turns it off.
        click(guide);

        // A fresh activity shows that both the language and the guide switch were persisted.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.switch_novice_guide)).isChecked());
        assertEquals("中文", text(again, R.id.tv_language));

        click(again.findViewById(R.id.btn_setting));
        click(again.findViewById(R.id.btn_back));
        assertEquals(View.GONE, again.findViewById(R.id.ll_setting).getVisibility());
    }

    @Test
    public void chargingLeasesTheOwnersEquipmentAndCountsTheTime() throws Exception {
        Switch charging = home.findViewById(R.id.switch_charging);
        click(charging);
        // Charging needs an equipment owner first; without one the switch rolls back to off.
        assertEquals("请先设置设备所有者", snackbar(home));
        assertFalse(charging.isChecked());

        // The owner is entered in the input dialog, and once the server answers, the panel shows
        // the owner with their equipment.
        input(home.findViewById(R.id.tv_equipment_owner_title), "13800000002");
        waitFor(() -> text(home, R.id.tv_equipment_owner_value).equals("李工（全景套件A）"));

        click(charging);
        // The next requirement is a phone device identifier, which the test then supplies under
        // "phoneDeviceUid" in the default shared preferences.
        waitFor(() -> "缺少手机设备标识".equals(snackbar(home)));
        assertFalse(charging.isChecked());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("phoneDeviceUid", "0000-phone").apply();
        click(charging);
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        assertTrue(charging.isChecked());
        // The started service is not run automatically here, so the test builds the billing
        // service from the intent the switch started and delivers its start command by hand.
        ServiceController<RealtimeBillingService> billing = Robolectric.buildService(RealtimeBillingService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // 65500 ms of looper time shows as 00:01:05, which keeps whole seconds only.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65500));
        assertEquals("00:01:05", text(home, R.id.tv_balance_value));

        // A new activity finds the lease still running and turns its switch on. It starts the
        // service again, and that intent goes to the same service instance, so the count carries
        // on: five more seconds give 00:01:10, not 00:00:05.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Switch running = again.findViewById(R.id.switch_charging);
        waitFor(() -> running.isChecked());
        billing.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:01:10", text(again, R.id.tv_balance_value));

        // Clears the sticky flag and drains any stop records already queued, looping while one is
        // consumed, so the wait after the click sees only the stop that the click causes.
        do {
            stopped = false;
        } while (billingStopped());
        click(running);
        waitFor(this::billingStopped);
        billing.destroy();
        assertFalse(running.isChecked());
        // After charging stops, the server holds no lease order for user 1001.
        assertNull(ApiTestServer.api().getLeaseOrder(1001).blockingFirst().getData());
    }
}
