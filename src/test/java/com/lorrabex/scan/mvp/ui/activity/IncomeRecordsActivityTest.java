/*
 * Checks the income records list, which is opened with an income type from 0 to 11 and a date
 * mode. It covers the title for each type, the rows from the test server, and which detail screen
 * a row opens. It also covers date selection through a popup that reloads page one, paging with
 * load more, copying an order number, and the empty and offline views with retry. Expected labels
 * are computed from today, so they move with the clock.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.lorrabex.scan.R;
import com.lorrabex.scan.testutil.ApiTestServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.text;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomeRecordsActivityTest {
    /**
     * Titles for income types 0 to 11 in order, split on spaces and indexed by type.
     */
    private static final String TITLES = "拍摄设计出售收入 客户定制项目收入 客户租赁空间收入 平台下单拍摄奖励 平台接单拍摄收入 "
            + "我的广告位置收入 任务推广接单收入 我的商品销售收入 客户商品销售奖励 客户注册购买收入 联盟商品推广收入 企业项目营销收入";
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    private static IncomeRecordsActivity open(int incomeType, int dateType) {
        return Robolectric.buildActivity(IncomeRecordsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IncomeRecordsActivity.class).putExtra("incomeType", incomeType).putExtra("dateType", dateType)).setup().get();
    }

    private static View firstRow(IncomeRecordsActivity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Waits for the expected row count and for a laid-out first row, since
        // findViewHolderForAdapterPosition returns null until layout has placed position 0.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void pick(LocalDate date, boolean day) {
        // The picker is a popup window, not a dialog. Its day column is visible only in day mode,
        // and the day value is still set when the column is hidden.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(day, popup.findViewById(R.id.np_day).getVisibility() == View.VISIBLE);
        ((NumberPicker) popup.findViewById(R.id.np_year)).setValue(date.getYear());
        ((NumberPicker) popup.findViewById(R.id.np_month)).setValue(date.getMonthValue());
        ((NumberPicker) popup.findViewById(R.id.np_day)).setValue(date.getDayOfMonth());
        click(popup.findViewById(R.id.tv_confirm));
    }

    @Test
    public void eachTypeHasItsTitleRecordsAndDetailScreen() throws Exception {
        for (int type = 0; type < 12; type++) {
            IncomeRecordsActivity activity = open(type, 0);
            assertEquals(TITLES.split(" ")[type], text(activity, R.id.tv_title));
            // Type 0 fills a whole page; every other type returns one row named with its type
            // number.
            View row = firstRow(activity, type == 0 ? IncomeRecordsActivity.PAGE_SIZE : 1);
            assertEquals("收入" + type, text(row, R.id.tv_name));
            click(row);
            Intent detail = shadowOf(activity).getNextStartedActivity();
            // Types 0 to 4 open IncomeDetailActivity, type 5 the ad detail and type 7 the goods
            // sale detail, while the other types open nothing; the intent carries the type as
            // "type".
            Class<?> screen = type <= 4 ? IncomeDetailActivity.class : type == 5 ? IncomeDetailAdActivity.class
                    : type == 7 ? IncomeDetailGoodsSaleActivity.class : null;
            if (screen == null) {
                assertNull(detail);
                continue;
            }
            assertEquals(screen.getName(), detail.getComponent().getClassName());
            assertEquals(type, detail.getIntExtra("type", -1));
            Activity shown = Robolectric.buildActivity(IncomeDetailActivity.class, detail).setup().get();
            // The first line of the detail text names the record.
            assertEquals("名称：收入" + type, text(shown, R.id.tv_detail).split("\n")[0]);
        }
    }

    @Test
    public void datesPickedInThePopupReloadPageOneAndLoadMoreAppends() throws Exception {
        LocalDate day = LocalDate.now().minusDays(1);
        IncomeRecordsActivity activity = open(0, 1);
        // Date mode 1 starts on yesterday, labelled with year, month and day without leading
        // zeros, and yesterday has a single row.
        assertEquals(day.getYear() + "年" + day.getMonthValue() + "月" + day.getDayOfMonth() + "日", text(activity, R.id.tv_time));
        assertEquals("收入0昨日", text(firstRow(activity, 1), R.id.tv_name));
        click(activity.findViewById(R.id.tv_time));
        pick(LocalDate.now(), true);
        View row = firstRow(activity, IncomeRecordsActivity.PAGE_SIZE);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Picking today loads a full page, and load more brings the total to 18 rows; a further
        // autoLoadMore returns false, so no third page is requested.
        refresh.autoLoadMore();
        firstRow(activity, 18);
        assertFalse(refresh.autoLoadMore());

        click(row.findViewById(R.id.tv_order_num_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(row, R.id.tv_order_num), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A date picked while offline is kept, and once the network is back, the retry button
        // loads yesterday's single row.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(activity.findViewById(R.id.tv_time));
        pick(day, true);
        shadowOf(cm).setActiveNetworkInfo(network);
        click(activity.findViewById(R.id.tv_wifi));
        assertEquals("收入0昨日", text(firstRow(activity, 1), R.id.tv_name));

        LocalDate month = LocalDate.now().minusMonths(1);
        // Date mode 3 starts on last month and shows only the year and month.
        activity = open(0, 3);
        assertEquals(month.getYear() + "年" + month.getMonthValue() + "月", text(activity, R.id.tv_time));
        LocalDate old = LocalDate.now().minusDays(40);
        click(activity.findViewById(R.id.tv_time));
        // In month mode the day column is hidden; picking a date 40 days back keeps a
        // year-and-month label and loads the older data.
        pick(old, false);
        assertEquals(old.getYear() + "年" + old.getMonthValue() + "月", text(activity, R.id.tv_time));
        assertEquals("收入0旧", text(firstRow(activity, 1), R.id.tv_name));
    }

    @Test
    public void showsTheEmptyViewAndRetriesWhenOffline() throws Exception {
        // Type 1 in date mode 1 has no records and shows the empty view.
        IncomeRecordsActivity empty = open(1, 1);
        waitFor(() -> empty.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Opening while offline shows the retry bar; restoring the network and tapping retry hides
        // it and loads the one row.
        shadowOf(cm).setActiveNetworkInfo(null);
        IncomeRecordsActivity activity = open(1, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_wifi).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(network);
        click(activity.findViewById(R.id.tv_wifi));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals("收入1", text(firstRow(activity, 1), R.id.tv_name));
    }
}
