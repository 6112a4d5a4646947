/*
 * Tests the order detail screens against the ApiTestServer rule. Covers copying the order number,
 * grabbing an unassigned order, a grab refused because the order was already taken, navigating to
 * an assigned order's address, and committing deliveries. open() starts a detail activity with an
 * id extra and waits until the state text is filled, which shows that the detail load has
 * finished. After each UI action the tests read server state back through blocking api() calls.
 * This checks that the action reached the server, not only the screen.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorrabex.scan.R;
import com.lorrabex.scan.event.UnassignedOrdersUpdateEvent;
import com.lorrabex.scan.testutil.ApiTestServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import static com.lorrabex.scan.testutil.ApiTestServer.api;
import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.text;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    /**
     * Waiting for a non-empty state text is the signal that the asynchronous detail request has
     * been applied; without it the assertions would race the load.
     */
    private static <T extends Activity> T open(Class<T> type, long id) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("id", id)).setup().get();
        waitFor(() -> text(activity, R.id.tv_order_info_state).length() > 0);
        return activity;
    }

    @Test
    public void unassignedOrderShowsAndCopiesItsNumber() throws Exception {
        Activity activity = open(OrderDetailUnassignedActivity.class, 3001);
        assertEquals("待抢单", text(activity, R.id.tv_order_info_state));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_grab).getVisibility());

        // The copy button puts the order number on the system clipboard as the first clip item and
        // confirms with a toast.
        click(activity.findViewById(R.id.tv_order_info_num_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SD202405060001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grabMovesTheOrderToThisUsersAssignedList() throws Exception {
        // A one-element array serves as the counter, because the anonymous subscriber cannot
        // assign to a captured local variable.
        int[] events = {0};
        Object subscriber = new Object() {
            @Subscriber
            void onUpdate(UnassignedOrdersUpdateEvent event) {
                events[0]++;
            }
        };
        // The subscriber is registered before the screen opens so the event posted by the grab is
        // counted. It is unregistered right after the activity finishes, so it does not keep
        // counting on the shared default bus in later tests.
        EventBus.getDefault().register(subscriber);
        Activity activity = open(OrderDetailUnassignedActivity.class, 3001);

        click(activity.findViewById(R.id.iv_grab));
        waitFor(activity::isFinishing);
        EventBus.getDefault().unregister(subscriber);

        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        // Exactly one update event must be posted per successful grab.
        assertEquals(1, events[0]);
        // Totals read back from the server after the grab: one order left unassigned and two
        // unfinished for this user. The assigned-detail call for 3001 now succeeds.
        assertEquals(1, api().getUnassignedShootingOrders(null, 1, 10).blockingFirst().getData().getTotal());
        assertEquals(2, api().getUnfinishedShootingOrders(null, 1, 10).blockingFirst().getData().getTotal());
        assertTrue(api().getOrderDetailAssigned(3001).blockingFirst().isSuccess());
    }

    @Test
    public void grabOfAnOrderTakenMeanwhileIsRefusedAndRefreshShowsIt() throws Exception {
        Activity activity = open(OrderDetailUnassignedActivity.class, 3001);
        // Grabbing through the API while the screen still offers the grab makes the later click
        // hit an order that is already taken. The screen must then show the server's refusal and
        // stay open.
        assertTrue(api().grabShootingOrder(3001).blockingFirst().isSuccess());

        click(activity.findViewById(R.id.iv_grab));
        waitFor(() -> "该订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        SmartRefreshLayout refreshLayout = activity.findViewById(R.id.refreshLayout);
        // autoRefresh reloads the detail, and waiting until refreshing stops ensures the new state
        // and the hidden grab button come from the reloaded data.
        refreshLayout.autoRefresh();
        waitFor(() -> !refreshLayout.isRefreshing());
        assertEquals("已被抢", text(activity, R.id.tv_order_info_state));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_grab).getVisibility());
    }

    @Test
    public void addressOpensNavigationThatHandsTheDestinationToAMapApp() throws Exception {
        Activity order = open(OrderDetailAssignedActivity.class, 3101);
        assertEquals(View.VISIBLE, order.findViewById(R.id.iv_navigation).getVisibility());
        click(order.findViewById(R.id.ll_order_info_address));
        // Clicking the address starts NavigationActivity; its intent is reused to build that
        // screen so it receives the same extras.
        Intent intent = shadowOf(order).getNextStartedActivity();

        Activity navigation = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        assertEquals("湖墅公寓", text(navigation, R.id.tv_poi_name));
        assertEquals("杭州市拱墅区湖墅南路 88 号", text(navigation, R.id.tv_address));
        click(navigation.findViewById(R.id.tv_navigate));
        Intent geo = shadowOf(navigation).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The geo URI carries latitude,longitude twice: once as the target and once in q with the
        // place name URI-encoded in parentheses.
        assertEquals("geo:30.2741,120.1551?q=30.2741,120.1551(" + Uri.encode("湖墅公寓") + ")", geo.getData().toString());
    }

    @Test
    public void assignedOrderCommitCompletesAndReloads() throws Exception {
        Activity activity = open(OrderDetailAssignedActivity.class, 3101);
        assertEquals("拍摄中", text(activity, R.id.tv_order_info_state));
        assertEquals("SD202405010007", text(activity, R.id.tv_order_info_num));
        assertTrue(activity.findViewById(R.id.rl_deliveries_commit).isEnabled());

        click(activity.findViewById(R.id.rl_deliveries_commit));
        // Committing reloads the detail; the wait ends once the reloaded state text shows the
        // finished state, after which the commit row is hidden and the finished list counts one
        // order.
        waitFor(() -> "已完成".equals(text(activity, R.id.tv_order_info_state)));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_deliveries_commit).getVisibility());
        assertEquals(1, api().getFinishedShootingOrders(null, 1, 10).blockingFirst().getData().getTotal());
    }
}
