/*
 * Checks the income tabs of IncomesActivity. Each ViewPager page is a fragment for one date tab;
 * it shows per-type sums and only the income rows that apply to the logged-in user. Tapping a row
 * starts IncomeRecordsActivity with the page's dateType and that row's incomeType. On the first
 * page the default user sees 12 rows. The second fixture user sees one row, the project row.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.mvp.ui.activity.IncomeRecordsActivity;
import com.lorrabex.scan.mvp.ui.activity.IncomesActivity;
import com.lorrabex.scan.testutil.ApiTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.text;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomesSubFragmentTest {
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    /**
     * FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so the lookup
     * needs no access to the adapter. The page must already exist.
     */
    private static View page(IncomesActivity host, int position) {
        return host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    /**
     * Rows are taken as the direct children of the page root's first child. GONE and INVISIBLE
     * rows are not counted.
     */
    private static int visibleRows(View page) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) page).getChildAt(0);
        int visible = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            visible += rows.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return visible;
    }

    @Test
    public void eachDateTabSumsItsIncomesInTheUsersRowsAndRowsOpenTheirRecords() throws Exception {
        IncomesActivity host = Robolectric.buildActivity(IncomesActivity.class).setup().get();
        View today = page(host, 0);
        waitFor(() -> "18.00".equals(text(today, R.id.tv_income_project)));
        assertEquals("5.00", text(today, R.id.tv_income_receipt));
        assertEquals("12.00", text(today, R.id.tv_income_enterprise_project));
        assertEquals(12, visibleRows(today));

        ((TabLayout) host.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View yesterday = page(host, 1);
        waitFor(() -> "5.50".equals(text(yesterday, R.id.tv_income_project)));
        assertEquals("0.00", text(yesterday, R.id.tv_income_receipt));
        click(yesterday.findViewById(R.id.ll_income_receipt));
        Intent records = shadowOf(host).getNextStartedActivity();
        assertEquals(IncomeRecordsActivity.class.getName(), records.getComponent().getClassName());
        // Position 1 gives dateType 1, and the receipt row sends incomeType 4.
        assertEquals(1, records.getIntExtra("dateType", -1));
        assertEquals(4, records.getIntExtra("incomeType", -1));

        ApiTestServer.api().login("13800000002", "secret2").blockingFirst();
        AlpcerLoginManager.getInstance().setPersonalInfo(ApiTestServer.api().getProfile().blockingFirst().getData());
        View other = page(Robolectric.buildActivity(IncomesActivity.class).setup().get(), 0);
        // This is checked right after setup with no waitFor, so row visibility must already follow
        // the stored profile once the page view exists.
        assertEquals(1, visibleRows(other));
        assertEquals(View.VISIBLE, other.findViewById(R.id.ll_income_project).getVisibility());
    }
}
