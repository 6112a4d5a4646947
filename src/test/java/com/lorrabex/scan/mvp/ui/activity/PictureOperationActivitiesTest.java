/*
 * Tests the picture screens against the ApiTestServer rule. Covers PictureSelectorActivity in its
 * normal, composition and plan modes, FactoryOperationActivity from import through labels, links,
 * marks, upload and Bluetooth connection, and PlanLabelOperationActivity's labels, marks and
 * Bluetooth timeout. Helpers write real PNG files into a project's directory, optionally register
 * them in ProjectPictureDb, and read the stored order and marks back as one string. Screens are
 * driven by clicking bound RecyclerView items and sending touch events scaled to the operation
 * view's size. @Before registers the equipment whose MAC the Bluetooth test later reports as
 * found.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.PlanDb;
import com.lorrabex.scan.greendao.ProjectPictureDb;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentInteractor;
import com.lorrabex.scan.utils.FileUtils;
import com.lorrabex.scan.greendao.entity.PictureLabel;
import com.lorrabex.scan.greendao.entity.ProjectPicture;
import com.lorrabex.scan.testutil.ApiTestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.snackbar;
import static com.lorrabex.scan.testutil.TestUtil.text;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PictureOperationActivitiesTest {
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    /**
     * The MAC registered here is the same one the factory test broadcasts as found, which is what
     * lets that screen reach the connected state.
     */
    @Before
    public void addEquipment() throws Exception {
        PhotographicEquipmentInteractor equipment = new PhotographicEquipmentInteractor();
        equipment.setName("套件");
        equipment.setBluetoothMac("00:11:22:AA:BB:CC");
        ApiTestServer.api().addPhotographicEquipment(equipment).blockingFirst();
    }

    private static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            click(activity.findViewById(id));
        }
    }

    /**
     * Creates and binds a new view holder for the position instead of looking up an on-screen
     * child, so it works whether or not the list has laid out; view type 0 is assumed. Clicking
     * the returned view runs the adapter's listener for that position.
     */
    private static View item(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * x and y are fractions of the view's current size, so on a 400 by 200 view, 0.25 and 0.5 give
     * the point 100,50. With ok set, the placement is confirmed by clicking btn_ok.
     */
    private static void touch(Activity activity, int action, float x, float y, boolean ok) {
        View view = activity.findViewById(R.id.picture_operation_view);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() * x, view.getHeight() * y, 0));
        if (ok) {
            tap(activity, R.id.btn_ok);
        }
    }

    /**
     * Opens the label popup, then binds the chosen option into a fresh holder and clicks it, which
     * runs that option's selection listener.
     */
    private static void chooseLabel(Activity activity, int option) {
        tap(activity, R.id.btn_label_select);
        RecyclerView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = options.getAdapter().createViewHolder(options, 0);
        options.getAdapter().bindViewHolder(holder, option);
        holder.itemView.performClick();
    }

    /**
     * Writes a 40 by 20 PNG for every name, whatever its extension, and stamps last-modified times
     * one minute apart in argument order, so the first name is the oldest. With takeIn set, each
     * file is also added to ProjectPictureDb with -1. Returns the project id so calls can be
     * chained.
     */
    private static long pictures(long projectId, boolean takeIn, String... names) throws Exception {
        FileUtils.getProjectDir(projectId).mkdirs();
        for (int i = 0; i < names.length; i++) {
            File file = new File(FileUtils.getProjectDir(projectId), names[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            file.setLastModified(1_600_000_000_000L + i * 60_000L);
            if (takeIn) {
                new ProjectPictureDb().addPicture(projectId, -1, file);
            }
        }
        return projectId;
    }

    /**
     * Joins the stored picture names in database order, appending * to marked ones; trim drops the
     * last trailing space, e.g. "a.png* b.png".
     */
    private static String names(long projectId) {
        StringBuilder names = new StringBuilder();
        for (ProjectPicture picture : new ProjectPictureDb().getPictures(projectId)) {
            names.append(picture.getName()).append(picture.isMarked() ? "* " : " ");
        }
        return names.toString().trim();
    }

    /**
     * Fetches user 1001's project list from the server, saves the first entry locally and returns
     * the id it is saved under.
     */
    private static long firstProject() {
        return new FactoryProjectDb().saveProject(1001, ApiTestServer.api().getFactoryProjectListByUserId(1001)
                .blockingFirst().getData().get(0));
    }

    private static <T extends Activity> T open(Class<T> screen, long projectId, int type) throws Exception {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("projectId", projectId).putExtra("type", type)).setup().get();
        // The selector loads files asynchronously, so open() waits until its list has items before
        // returning it.
        if (activity instanceof PictureSelectorActivity) {
            waitFor(() -> ((RecyclerView) activity.findViewById(R.id.selectorRecyclerView)).getAdapter().getItemCount() > 0);
        }
        return activity;
    }

    @Test
    public void pictureSelectorSelectsAutoSelectsPicksAndCancels() throws Exception {
        // Four files are written but the selector lists three, so the .txt name is left out even
        // though its bytes are a PNG.
        long id = pictures(firstProject(), false, "a.jpg", "b.png", "c.png", "notes.txt");
        PictureSelectorActivity selector = open(PictureSelectorActivity.class, id, PictureSelectorActivity.TYPE_NORMAL);
        assertEquals(3, ((RecyclerView) selector.findViewById(R.id.selectorRecyclerView)).getAdapter().getItemCount());
        assertEquals("一号厂房", text(selector, R.id.tv_title));
        // Position 2 holds a.jpg: the list is newest first, so c.png, written last, is at 0 and
        // a.jpg, written first, is at 2. That single selection becomes the stored picture and the
        // project's head image.
        item(selector, R.id.selectorRecyclerView, 2).performClick();
        tap(selector, R.id.btn_ok);
        assertEquals(PictureSelectorActivity.RESULT_PICTURE_SELECTOR, shadowOf(selector).getResultCode());
        assertEquals(PictureSelectorActivity.TYPE_NORMAL, shadowOf(selector).getResultIntent().getIntExtra("type", -1));
        assertEquals("a.jpg", names(id));
        assertEquals("a.jpg", new FactoryProjectDb().findProjectById(id).getHeadImgName());

        // old.png is stamped with the first time slot again; auto-select then adds b.png and c.png
        // after a.jpg and leaves old.png out.
        pictures(id, false, "old.png");
        PictureSelectorActivity auto = open(PictureSelectorActivity.class, id, PictureSelectorActivity.TYPE_NORMAL);
        tap(auto, R.id.btn_auto_select, R.id.btn_ok);
        assertEquals("a.jpg b.png c.png", names(id));

        PictureSelectorActivity composition = open(PictureSelectorActivity.class, id, PictureSelectorActivity.TYPE_COMPOSITION);
        // Cancelling in composition mode still returns the selector's result code.
        tap(composition, R.id.btn_cancel);
        assertEquals(PictureSelectorActivity.RESULT_PICTURE_SELECTOR, shadowOf(composition).getResultCode());

        // In plan mode there is no OK button: one tap returns the result at once. It also stores
        // old.png after a.jpg and as the plan's first picture.
        PictureSelectorActivity plan = open(PictureSelectorActivity.class, id, PictureSelectorActivity.TYPE_PLAN);
        assertEquals(View.GONE, plan.findViewById(R.id.btn_ok).getVisibility());
        item(plan, R.id.selectorRecyclerView, 0).performClick();
        assertEquals(PictureSelectorActivity.TYPE_PLAN, shadowOf(plan).getResultIntent().getIntExtra("type", -1));
        assertEquals("a.jpg old.png b.png c.png", names(id));
        assertEquals("old.png", new PlanDb().getPictures(id, false).get(0).name);
    }

    @Test
    public void factoryOperationImportsLabelsLinksMarksUploadsAndConnects() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, R.id.btn_refresh_project);
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        item(home, R.id.recyclerView, 0).performClick();
        // A controller is kept so the factory screen can be paused and resumed around the
        // selector's result, as happens when a started activity returns.
        ActivityController<FactoryOperationActivity> controller = Robolectric.buildActivity(FactoryOperationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        FactoryOperationActivity operation = controller.get();
        // The pictures are written only after the screen opened, into the project id taken from
        // its starting intent.
        long id = pictures(operation.getIntent().getLongExtra("projectId", 0), false, "a.png", "b.png");
        assertEquals("一号厂房", text(operation, R.id.tv_project_name));
        assertEquals("Theta未连接", text(operation, R.id.tv_theta_state));

        tap(operation, R.id.btn_import_pictures);
        Intent toSelector = shadowOf(operation).getNextStartedActivity();
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, toSelector).setup().get();
        waitFor(() -> ((RecyclerView) selector.findViewById(R.id.selectorRecyclerView)).getAdapter().getItemCount() == 2);
        tap(selector, R.id.btn_auto_select, R.id.btn_ok);
        controller.pause();
        // The selector's own result code and intent are fed back to the factory screen, which then
        // shows a.png as both origin and working picture.
        shadowOf(operation).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        controller.resume();
        assertEquals("原点:a.png", text(operation, R.id.tv_head_img));
        assertEquals("a.png", text(operation, R.id.tv_working_img));

        chooseLabel(operation, 0);
        // Adds the chosen label and confirms. Link-map then offers a list dialog; its first entry
        // is picked and the link is placed at 0.25,0.5 and confirmed. This stores a second label
        // targeting b.png.
        tap(operation, R.id.btn_label_add, R.id.btn_ok, R.id.btn_link_map);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        touch(operation, MotionEvent.ACTION_MOVE, 0.25f, 0.5f, true);
        List<PictureLabel> labels = new ProjectPictureDb().getLabels(new ProjectPictureDb().getPictures(id).get(0).getId());
        assertEquals("出口", labels.get(0).option);
        assertEquals("b.png", labels.get(1).target);

        // A mark at 20% of the height is refused with a snackbar, one at 80% is accepted, and only
        // then is a.png stored as marked.
        tap(operation, R.id.btn_link_mark);
        touch(operation, MotionEvent.ACTION_MOVE, 0.5f, 0.2f, true);
        assertEquals("获取位置失败，请把点位放在图片下半部分", snackbar(operation));
        tap(operation, R.id.btn_link_mark);
        touch(operation, MotionEvent.ACTION_MOVE, 0.5f, 0.8f, true);
        assertEquals("获取位置成功", snackbar(operation));
        assertEquals("a.png* b.png", names(id));

        // Lifting a touch at the link's position without confirming switches the working picture
        // to the link target, b.png.
        touch(operation, MotionEvent.ACTION_UP, 0.25f, 0.5f, false);
        assertEquals("b.png", text(operation, R.id.tv_working_img));

        tap(operation, R.id.btn_upload);
        waitFor(() -> "上传成功，已开始计算".equals(snackbar(operation)));

        // Granting BLUETOOTH_CONNECT and enabling the shadow adapter lets the search start. The
        // ACTION_FOUND broadcast then carries the MAC registered in @Before, so the screen
        // connects to that equipment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        tap(operation, R.id.btn_bluetooth);
        waitFor(() -> "搜索中".equals(text(operation, R.id.tv_bluetooth_state)));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("00:11:22:AA:BB:CC")));
        waitFor(() -> "已连接".equals(text(operation, R.id.tv_bluetooth_state)));
    }

    /**
     * Registers three pictures and sets a.png as head image before opening, so the list starts
     * with a.png marked as origin.
     */
    private static PlanLabelOperationActivity openLabelOperation() throws Exception {
        long id = pictures(firstProject(), true, "a.png", "b.png", "c.png");
        new FactoryProjectDb().setHeadImgName(id, "a.png");
        return open(PlanLabelOperationActivity.class, id, 0);
    }

    @Test
    public void labelOperationPlacesLabelsAndSavesMarksInsideTheBand() throws Exception {
        PlanLabelOperationActivity activity = openLabelOperation();
        long id = activity.getProjectId();
        assertEquals("a.png（原点）", ((TextView) item(activity, R.id.recyclerView, 0)).getText().toString());
        assertEquals("原点:a.png", text(activity, R.id.tv_head_img));
        assertEquals("a.png", text(activity, R.id.tv_working_img));

        // Adding with no label chosen is refused. After choosing option 1, one add is confirmed
        // and a second one is cancelled, so exactly one label is stored and OK is hidden again.
        tap(activity, R.id.btn_label_add);
        assertEquals("请先选择标签", snackbar(activity));
        chooseLabel(activity, 1);
        tap(activity, R.id.btn_label_add, R.id.btn_ok, R.id.btn_label_add, R.id.btn_cancel);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_ok).getVisibility());
        List<PictureLabel> labels = new ProjectPictureDb().getLabels(new ProjectPictureDb().getPictures(id).get(0).getId());
        assertEquals(1, labels.size());
        assertEquals("设备", labels.get(0).option);

        item(activity, R.id.recyclerView, 1).performClick();
        assertEquals("b.png", text(activity, R.id.tv_working_img));
        // This screen reports a refused mark at 20% of the height in a dialog rather than a
        // snackbar. The picture is selected again before the 70% touch, which is accepted and
        // marks b.png in both the database and its list text.
        touch(activity, MotionEvent.ACTION_MOVE, 0.3f, 0.2f, true);
        assertEquals("获取位置失败，请把点位放在图片下半部分",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        item(activity, R.id.recyclerView, 1).performClick();
        touch(activity, MotionEvent.ACTION_MOVE, 0.3f, 0.7f, true);
        assertEquals("获取位置成功", snackbar(activity));
        assertEquals("a.png b.png* c.png", names(id));
        assertEquals("b.png（已标记）", ((TextView) item(activity, R.id.recyclerView, 1)).getText().toString());
    }

    @Test
    public void labelOperationBluetoothSearchTimesOut() throws Exception {
        // The adapter is enabled before opening, so the screen starts searching at once and shows
        // a ProgressDialog. Advancing the main looper by 10 seconds of fake time runs the timeout,
        // which closes the dialog and shows the not-found snackbar.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PlanLabelOperationActivity activity = openLabelOperation();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("未找到蓝牙设备", snackbar(activity));
    }
}
