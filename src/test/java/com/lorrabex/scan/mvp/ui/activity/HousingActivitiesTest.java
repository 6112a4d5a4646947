/*
 * Covers the housing screens opened for a model UID. The info screen launches the renting and
 * second-hand editors and finishes when one of them reports a save. The two editors load their
 * values from the test server, change them through picker dialogs and save them back, and the
 * renting editor enforces its confirm rules. Both editors are also tested without a network. Saved
 * values are checked by reading them back through ApiTestServer.api().
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.RentingDetailBean;
import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.lorrabex.scan.testutil.ApiTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.snackbar;
import static com.lorrabex.scan.testutil.TestUtil.text;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HousingActivitiesTest {
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    /**
     * Starts the given activity with "modelUid" as a long extra, which the info screen passes on
     * unchanged to the editors.
     */
    private static <T extends Activity> T open(Class<T> type, long modelUid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("modelUid", modelUid);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Sets the columns of the newest picker dialog from left to right, then confirms. The dialog
     * must be showing, and passing fewer values than there are columns leaves the rest as they
     * were.
     */
    private static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup columns = dialog.findViewById(R.id.ll_picker_columns);
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) columns.getChildAt(i)).setValue(values[i]);
        }
        click(dialog.findViewById(R.id.tv_picker_confirm));
    }

    @Test
    public void housingInfoOpensBothScreensAndClosesOnTheirResult() {
        HousingInfoActivity activity = open(HousingInfoActivity.class, 7001);
        ShadowActivity shadow = shadowOf(activity);
        click(activity.findViewById(R.id.ll_second_hand));
        Intent started = shadow.getNextStartedActivity();
        assertEquals(SecondHandHouseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7001, started.getLongExtra("modelUid", 0));
        // A cancelled editor leaves the info screen open.
        shadow.receiveResult(started, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        click(activity.findViewById(R.id.ll_renting));
        started = shadow.getNextStartedActivity();
        assertEquals(RentingHouseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7001, started.getLongExtra("modelUid", 0));
        // The renting editor's result code makes the info screen finish and hand
        // HOUSING_INFO_RESULT_CODE back to its caller.
        shadow.receiveResult(started, RentingHouseActivity.RENTING_HOUSE_RESULT_CODE, null);
        assertTrue(activity.isFinishing());
        assertEquals(HousingInfoActivity.HOUSING_INFO_RESULT_CODE, shadow.getResultCode());
    }

    @Test
    public void rentingLoadsEditsAndSaves() throws Exception {
        RentingHouseActivity activity = open(RentingHouseActivity.class, 7001);
        // The detail loads asynchronously, so the checks wait until the house type is filled in.
        waitFor(() -> text(activity, R.id.tv_house_type).length() > 0);
        assertEquals("2500", text(activity, R.id.et_monthly_price));
        assertEquals("2室1厅1卫", text(activity, R.id.tv_house_type));
        assertEquals("整套出租", text(activity, R.id.tv_renting_type));
        assertEquals("南", text(activity, R.id.tv_orientation));
        assertEquals("精装修", text(activity, R.id.tv_decoration));

        click(activity.findViewById(R.id.ll_house_type));
        // Column values map to counts, with rooms offset by one: 2, 1 and 0 give 3 rooms, 1 hall
        // and 0 bathrooms.
        pick(2, 1, 0);
        assertEquals("3室1厅0卫", text(activity, R.id.tv_house_type));
        click(activity.findViewById(R.id.ll_renting_type));
        Dialog modePicker = ShadowDialog.getLatestDialog();
        pick(0);
        click(activity.findViewById(R.id.ll_renting_type));
        // Reopening the mode picker shows the very same dialog object, so the picker is built once
        // and then reused.
        assertSame(modePicker, ShadowDialog.getLatestDialog());
        pick(0);
        click(activity.findViewById(R.id.ll_orientation));
        // Orientation value 4 and decoration value 0 are saved as the values checked below.
        pick(4);
        click(activity.findViewById(R.id.ll_decoration));
        pick(0);
        ((EditText) activity.findViewById(R.id.et_monthly_price)).setText("3000.5");
        click(activity.findViewById(R.id.tv_confirm));
        waitFor(activity::isFinishing);
        assertEquals(RentingHouseActivity.RENTING_HOUSE_RESULT_CODE, shadowOf(activity).getResultCode());

        RentingDetailBean saved = ApiTestServer.api().getRentingDetail(7001).blockingFirst().getData();
        assertEquals(3000.5f, saved.getRentalPrice(), 0f);
        assertEquals("单间出租", saved.getRentalMode());
        assertEquals("3室1厅0卫", saved.getHouseType());
        assertEquals("南北", saved.getOrientation());
        assertEquals("毛坯", saved.getRenovation());
    }

    @Test
    public void rentingConfirmNeedsPriceCountsAndModeAndRefusesAnInvalidPrice() throws Exception {
        RentingHouseActivity activity = open(RentingHouseActivity.class, 7002);
        // Record 7002 loads with a price of 1800.
        waitFor(() -> text(activity, R.id.et_monthly_price).equals("1800"));
        TextView confirm = activity.findViewById(R.id.tv_confirm);
        // Confirm stays disabled with only the price, and still disabled once the house type is
        // set; it turns on after the renting mode is also picked.
        assertFalse(confirm.isEnabled());
        click(activity.findViewById(R.id.ll_house_type));
        pick(0, 0, 0);
        assertFalse(confirm.isEnabled());
        click(activity.findViewById(R.id.ll_renting_type));
        pick(1);
        assertTrue(confirm.isEnabled());

        ((EditText) activity.findViewById(R.id.et_monthly_price)).setText("12.345");
        click(confirm);
        assertEquals("无效的价格，请重新输入", snackbar(activity));
        assertFalse(activity.isFinishing());
        assertEquals(1800f, ApiTestServer.api().getRentingDetail(7002).blockingFirst().getData().getRentalPrice(), 0f);
    }

    @Test
    public void secondHandLoadsEditsAndSaves() throws Exception {
        SecondHandHouseActivity activity = open(SecondHandHouseActivity.class, 7001);
        waitFor(() -> text(activity, R.id.tv_house_type).length() > 0);
        assertEquals("320.5", text(activity, R.id.et_total_price));
        assertEquals("89.5", text(activity, R.id.et_area));
        assertEquals("3室2厅1卫", text(activity, R.id.tv_house_type));
        // A basement floor shows with a minus sign.
        assertEquals("-1层", text(activity, R.id.tv_floor));
        assertEquals("南北", text(activity, R.id.tv_orientation));
        assertEquals("商品房", text(activity, R.id.tv_property_right));
        assertEquals("普通住宅", text(activity, R.id.tv_property_type));
        assertEquals("简单装修", text(activity, R.id.tv_decoration));
        assertEquals("8", text(activity, R.id.et_property_age));

        click(activity.findViewById(R.id.ll_floor));
        // The floor picker's value is the floor number itself.
        pick(12);
        assertEquals("12层", text(activity, R.id.tv_floor));
        click(activity.findViewById(R.id.ll_property_right));
        pick(1);
        click(activity.findViewById(R.id.ll_property_type));
        pick(2);
        ((EditText) activity.findViewById(R.id.et_area)).setText("100");
        click(activity.findViewById(R.id.tv_confirm));
        waitFor(activity::isFinishing);
        assertEquals(SecondHandHouseActivity.SECOND_HAND_HOUSE_RESULT_CODE, shadowOf(activity).getResultCode());

        // Fields left alone (total price, age, house type) keep their loaded values, while the
        // edited ones change.
        SecondHandDetailBean saved = ApiTestServer.api().getSecondHandDetail(7001).blockingFirst().getData();
        assertEquals(320.5f, saved.getTotalPrice(), 0f);
        assertEquals(100f, saved.getArea(), 0f);
        assertEquals(12, (int) saved.getFloor());
        assertEquals("经济适用房", saved.getPropertyRight());
        assertEquals("别墅", saved.getPropertyType());
        assertEquals(8, (int) saved.getPropertyAge());
        assertEquals("3室2厅1卫", saved.getHouseType());
    }

    @Test
    public void withoutNetworkNothingLoads() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        // With no active network, each editor reports the error on opening and its picker never
        // appears; getLatestDialog staying null shows that no dialog was created at all.
        for (Class<? extends Activity> type : new Class[]{RentingHouseActivity.class, SecondHandHouseActivity.class}) {
            Activity activity = open(type, 7001);
            assertEquals("网络连接错误", snackbar(activity));
            click(activity.findViewById(R.id.ll_house_type));
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
