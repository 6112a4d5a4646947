/*
 * Robolectric tests that drive the plan screens end to end against the ApiTestServer rule and the
 * local PlanDb. In them, a project is opened from the home list, and its floor plan is imported,
 * cropped, scaled, marked, linked and uploaded. Pictures are joined into a montage, and stands are
 * placed, moved and uploaded. Activities never launch each other here, so each test takes the
 * intent an activity started, builds the next activity from it by hand and feeds results back with
 * receiveResult. The static helpers fake touches, answer dialogs, fake a Wi-Fi connection and read
 * data back through the app's own Retrofit services.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.base.App;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.DrawingView;
import com.lorrabex.scan.custom.FaroStandPictureView;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.PlanDb;
import com.lorrabex.scan.greendao.entity.PlanMark;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.retrofit.PlanApi;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.retrofit.response.FaroStandBean;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.testutil.ApiTestServer;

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
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.snackbar;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlanActivitiesTest {
    /**
     * The rule must be a public field for JUnit to apply it, and every network call and read-back
     * in these tests goes to it.
     */
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    /**
     * Read-only endpoint used only to check what the plan upload stored; its data comes back as a
     * raw JsonObject, so fields are read by name.
     */
    interface FloorPlanRead {
        @GET("model/{uid}/floorPlan")
        Flowable<NetResponse<JsonObject>> get(@Path("uid") long uid);
    }

    /**
     * Takes the service from the application's component, so the read-back uses the same Retrofit
     * setup, and so the same server, as the activities.
     */
    private static <T> T api(Class<T> service) {
        return ((App) RuntimeEnvironment.getApplication()).getAppComponent().repositoryManager().obtainRetrofitService(service);
    }

    /**
     * Solid-colour ARGB_8888 bitmap; exact colour ints survive in it, which the pixel assertions
     * rely on.
     */
    private static Bitmap bitmap(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Answers the latest MaterialDialog; null keeps the prefilled text, such as a default picture
     * name, and only confirms.
     */
    private static void input(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            dialog.getInputEditText().setText(text);
        }
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Waits because some dialogs appear after background work; requiring an AlertDialog that is
     * showing skips an earlier MaterialDialog or a dismissed dialog.
     */
    private static AlertDialog dialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Fakes a connection to the camera network by SSID; it must run before an activity reads the
     * Wi-Fi state, and it returns the manager so a test can assert on it.
     */
    private static WifiManager onTheta() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("THETAYL00105377.OSC");
        shadowOf(wifi).setConnectionInfo(info);
        return wifi;
    }

    @Test
    public void planProjectImportsCropsMarksLinksPreviewsAndUploadsItsPlan() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView projects = home.findViewById(R.id.recyclerView);
        click(home.findViewById(R.id.btn_refresh_project));
        // Refresh loads the projects from the server, and the second row is the plan project this
        // test expects.
        waitFor(() -> projects.getChildCount() == 2);
        click(projects.getChildAt(1));
        // The started intent is only recorded; its projectId extra keys the local pictures and
        // marks.
        Intent open = shadowOf(home).getNextStartedActivity();
        long projectId = open.getLongExtra("projectId", -1);
        // A non-plan picture saved up front gives the link step and the preview a blue picture to
        // work with.
        new PlanDb().savePicture(projectId, "门口", bitmap(20, 20, Color.BLUE), false, 0);
        onTheta();
        ActivityController<PlanOperationActivity> controller = Robolectric.buildActivity(PlanOperationActivity.class, open).setup();
        PlanOperationActivity plan = controller.get();
        assertEquals("Theta已连接", ((TextView) plan.findViewById(R.id.tv_theta_state)).getText().toString());
        TextView scale = plan.findViewById(R.id.tv_scale);
        waitFor(() -> "办公楼平面".contentEquals(((TextView) plan.findViewById(R.id.tv_project_name)).getText()));
        // Upload is refused while the project has no floor plan.
        click(plan.findViewById(R.id.btn_upload));
        assertEquals("请先导入平面图", snackbar(plan));

        // The 200×100 white source has a black row at y=30, so one pixel later checks both the
        // crop offset and the recolouring.
        Bitmap source = bitmap(200, 100, Color.WHITE);
        for (int x = 0; x < 200; x++) {
            source.setPixel(x, 30, Color.BLACK);
        }
        File file = new File(plan.getCacheDir(), "plan.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(plan.findViewById(R.id.btn_import_plan));
        Intent chooser = shadowOf(plan).getNextStartedActivity();
        // The chooser result is fed back by hand; the plan activity then starts the crop screen
        // for the file's Uri.
        shadowOf(plan).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(plan).getNextStartedActivity();
        // The plan activity is paused and stopped as if the crop screen covered it, and it is
        // restarted after the result.
        controller.pause().stop();
        DrawXyNewActivity draw = Robolectric.buildActivity(DrawXyNewActivity.class, crop).setup().get();
        TextView px = draw.findViewById(R.id.px_num);
        // At the default 50 px/m, the 200×100 source measures 200/50 = 4.00 m by 100/50 = 2.00 m.
        waitFor(() -> "50px/m".contentEquals(px.getText()));
        assertEquals("4.00m×2.00m", ((TextView) draw.findViewById(R.id.wh_num)).getText().toString());
        ((Spinner) draw.findViewById(R.id.color_spinner)).setSelection(1);
        ((Spinner) draw.findViewById(R.id.px_spinner)).setSelection(2);
        // Colour index 1 and scale index 2 are picked; the label then reads 20 px/m, and the check
        // on the saved file expects the line in red.
        waitFor(() -> "20px/m".contentEquals(px.getText()));
        click(draw.findViewById(R.id.ok_img));
        // Confirming before any cut is refused.
        assertEquals(draw.getString(R.string.please_cut), snackbar(draw));
        click(draw.findViewById(R.id.ctv_cut_edge));
        View cropView = draw.findViewById(R.id.crop_pic_view);
        // Drags the cut from (10,10) to (110,60); the later fit and mark checks assume this yields
        // a 100×50 picture.
        touch(cropView, ACTION_DOWN, 10, 10);
        touch(cropView, MotionEvent.ACTION_MOVE, 110, 60);
        click(draw.findViewById(R.id.ok_img));
        // Accepts the default name, which the database read below expects to be 平面图1.
        input(null);
        waitFor(draw::isFinishing);
        // Result code 20 is what the plan activity acts on, and it is delivered by hand with no
        // data.
        assertEquals(20, shadowOf(draw).getResultCode());
        shadowOf(plan).receiveResult(crop, 20, null);
        controller.restart().resume();
        waitFor(() -> "20.0px/m".contentEquals(scale.getText()));
        PlanPicture saved = new PlanDb().getPictures(projectId, true).get(0);
        assertEquals("平面图1", saved.name);
        // Source pixel (60,30) on the black row, shifted by the cut's (10,10) offset, lands at
        // (50,20) and is expected in the chosen red.
        assertEquals(Color.RED, BitmapFactory.decodeFile(saved.path).getPixel(50, 20));
        // A real width of 10 m for a 100 px wide plan gives 10 px/m and a height of 50/10 = 5.00
        // m; the upload check later expects scale 10.
        click(plan.findViewById(R.id.tv_mapping_size));
        input("10");
        assertEquals("10.00m×5.00m", ((TextView) plan.findViewById(R.id.tv_mapping_size)).getText().toString());

        View planView = plan.findViewById(R.id.plan_operation_view);
        // Factor by which the 100×50 plan is fitted into the view, so picture point (30,25)
        // becomes view point (30·fit, 25·fit).
        float fit = Math.min(planView.getWidth() / 100f, planView.getHeight() / 50f);
        // A mark is placed twice, once confirmed and once cancelled, so exactly one mark must be
        // stored.
        for (int id : new int[]{R.id.btn_ok, R.id.btn_cancel}) {
            click(plan.findViewById(R.id.btn_label_add));
            touch(planView, ACTION_UP, 30 * fit, 25 * fit);
            click(plan.findViewById(id));
        }
        List<PlanMark> marks = new PlanDb().getMarks(saved.id);
        assertEquals(1, marks.size());
        // The stored x is back in picture pixels, within half a pixel.
        assertEquals(30, marks.get(0).x, 0.5);
        click(plan.findViewById(R.id.tv_label));
        // Picks the first entry of the label dialog, then the first row of the picture list, and
        // links them; the snackbar names the picture and the mark.
        dialog().getListView().performItemClick(null, 0, 0);
        click(((RecyclerView) plan.findViewById(R.id.recyclerView)).getChildAt(0));
        click(plan.findViewById(R.id.btn_link_mark));
        assertEquals("门口 已关联 标记1", snackbar(plan));

        click(plan.findViewById(R.id.tv_preview));
        // The preview image is the first child of the appcompat custom panel, which holds a
        // dialog's own view.
        ImageView image = (ImageView) ((ViewGroup) dialog().findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        Bitmap preview = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // At the mark's spot the preview shows the linked blue picture, while (90,45), away from
        // it, stays white.
        assertEquals(Color.BLUE, preview.getPixel(30, 25));
        assertEquals(Color.WHITE, preview.getPixel(90, 45));

        click(plan.findViewById(R.id.btn_upload));
        waitFor(() -> "上传成功".equals(snackbar(plan)));
        // 2002 is the project's uid on the server; the stored scale must be the 10 px/m set above,
        // and the mark must carry the linked picture's name.
        JsonObject uploaded = api(FloorPlanRead.class).get(2002).blockingFirst().getData();
        assertEquals(10, uploaded.get("scale").getAsFloat(), 0.01);
        assertEquals("门口", uploaded.getAsJsonArray("marks").get(0).getAsJsonObject().get("picture").getAsString());
    }

    @Test
    public void dragLaysProjectPicturesTogetherAndSavesTheMontage() throws Exception {
        // Two pictures, 20×20 red and 30×10 blue, are stored for project 7 before the screen loads
        // its list.
        PlanDb db = new PlanDb();
        db.savePicture(7, "红", bitmap(20, 20, Color.RED), false, 0);
        db.savePicture(7, "蓝", bitmap(30, 10, Color.BLUE), false, 0);
        DragActivity drag = Robolectric.buildActivity(DragActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DragActivity.class).putExtra("projectId", 7L)).setup().get();
        DrawingView canvas = drag.findViewById(R.id.drawing_view);
        for (int width : new int[]{20, 30}) {
            click(drag.findViewById(R.id.tv_addPicture));
            // The list index is width/10 - 2, so 20 picks 0 and 30 picks 1. The wait checks that
            // the montage has grown to the added picture's width, 20 and then 30, since each
            // picture starts at the origin.
            dialog().getListView().performItemClick(null, width / 10 - 2, 0);
            waitFor(() -> canvas.montage() != null && canvas.montage().getWidth() == width);
        }
        // Three right moves and one down move shift the last added blue picture. The size check
        // implies 10 px a step, which puts it at (30,10) and makes the montage 30+30 = 60 by 10+10
        // = 20.
        for (int id : new int[]{R.id.right_button, R.id.right_button, R.id.right_button, R.id.down_button}) {
            click(drag.findViewById(id));
        }
        click(drag.findViewById(R.id.tv_montage));
        waitFor(drag::isFinishing);
        // The montage is saved as a third picture of the project, after the two stored above.
        PlanPicture montage = db.getPictures(7, false).get(2);
        assertEquals("拼图3", montage.name);
        Bitmap saved = BitmapFactory.decodeFile(montage.path);
        assertEquals(60 * 20, saved.getWidth() * saved.getHeight());
        // (5,5) lies in the red picture at the origin, and (35,15) lies in the moved blue one.
        assertEquals(Color.RED, saved.getPixel(5, 5));
        assertEquals(Color.BLUE, saved.getPixel(35, 15));
    }

    @Test
    public void faroStandsArePlacedMovedRemovedAndUploadedAsAMontage() throws Exception {
        // Local project for server uid 2002; its id keys the floor plan saved next with the true
        // flag and scale 20.
        long projectId = new FactoryProjectDb().saveProject(1001, new Gson().fromJson("{uid: 2002, type: 1}", FactoryProjectInteractor.class));
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        bundle.putLong("floorPlanPictureId", new PlanDb().savePicture(projectId, "平面图1", bitmap(200, 100, Color.WHITE), true, 20));
        WifiManager wifi = onTheta();
        PlanFaroStandActivity faro = Robolectric.buildActivity(PlanFaroStandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanFaroStandActivity.class).putExtra("bundle", bundle)).setup().get();
        RecyclerView strip = faro.findViewById(R.id.recycler);
        FaroStandPictureView plan = faro.findViewById(R.id.compositePictureView);
        waitFor(() -> strip.getAdapter().getItemCount() == 2);
        click(faro.findViewById(R.id.tv_montage));
        // Confirming the montage with no stand placed is refused, and the test expects Wi-Fi to be
        // off by then.
        dialog().getButton(BUTTON_POSITIVE).performClick();
        waitFor(() -> "请先添加站点".equals(snackbar(faro)));
        assertFalse(wifi.isWifiEnabled());

        // Each pass opens the strip and lets a second of main-looper time pass so it can show. It
        // then places strip item 1, then item 0, and waits for the strip to hide.
        for (int item : new int[]{1, 0}) {
            click(faro.findViewById(R.id.tv_addPicture));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            click(strip.getChildAt(item));
            waitFor(() -> strip.getVisibility() == View.GONE);
        }
        // Touching (100,50) takes a stand off the plan and back into the strip, leaving one item
        // there.
        touch(plan, ACTION_DOWN, 100, 50);
        touch(plan, ACTION_UP, 100, 50);
        assertEquals(1, strip.getAdapter().getItemCount());
        View right = faro.findViewById(R.id.right_button);
        // Holding the right button for half a second, then draining the looper, moves the placed
        // stand right repeatedly, so x ends past 100.
        touch(right, ACTION_DOWN, 1, 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        touch(right, ACTION_UP, 1, 1);
        float x = plan.getStands().get(0).x;
        assertTrue(x > 100);
        // With right pressed again, a left press that is then cancelled must stop all movement, so
        // after the wait x is unchanged.
        touch(right, ACTION_DOWN, 1, 1);
        touch(faro.findViewById(R.id.left_button), ACTION_DOWN, 1, 1);
        touch(faro.findViewById(R.id.left_button), MotionEvent.ACTION_CANCEL, 1, 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(x, plan.getStands().get(0).x, 0);
        click(faro.findViewById(R.id.tv_montage));
        dialog().getButton(BUTTON_POSITIVE).performClick();
        // Success finishes the activity while a ProgressDialog is the latest dialog.
        waitFor(() -> faro.isFinishing() && ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        List<FaroStandBean> stands = api(PlanApi.class).getFaroStands(2002).blockingFirst().getData();
        // On the server the placed stand has the moved x, and the unplaced one has a null x.
        assertEquals(x, stands.get(1).getX(), 0.01);
        assertNull(stands.get(0).getX());
    }
}
