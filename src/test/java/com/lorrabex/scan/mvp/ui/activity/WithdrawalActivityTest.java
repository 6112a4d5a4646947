/*
 * Walks the withdrawal flow against the fixture server. The summary shows 70.50 withdrawable. A
 * request of 80 is refused with a toast and the apply screen stays open, while a request of 70
 * finishes it with RESULT_OK. Feeding that result back reloads the summary: 70.50 − 70 = 0.50
 * withdrawable and 50.00 + 70 = 120.00 withdrawn. With less than 1 left, the withdraw button shows
 * a tip dialog instead of opening the apply screen, and the records screen lists the new request
 * first.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.testutil.ApiTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.latestToast;
import static com.lorrabex.scan.testutil.TestUtil.text;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    /**
     * Peeks at the next started intent without consuming it, checks its target class, and builds
     * that screen from the same intent so its extras carry over.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void withdrawsWithinTheWithdrawableSumAndListsIt() throws Exception {
        WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        waitFor(() -> "70.50".equals(text(activity, R.id.tv_withdrawable_income)));
        assertEquals("50.00", text(activity, R.id.tv_total_withdrawal));
        assertEquals("43.50", text(activity, R.id.tv_income_project));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_income_enterprise_project).getVisibility());

        click(activity.findViewById(R.id.tv_withdraw));
        WithdrawalApplyActivity apply = next(activity, WithdrawalApplyActivity.class);
        // This consumes the apply intent that next only peeked at, so the later records lookup
        // sees the following start. The same intent is also replayed to receiveResult as the
        // request.
        Intent applyIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals("70.50", text(apply, R.id.tv_withdrawable_income));
        ((EditText) apply.findViewById(R.id.et_money)).setText("80");
        click(apply.findViewById(R.id.tv_bank));
        // getLatestToast is checked for null first because latestToast throws while no toast
        // exists yet.
        waitFor(() -> ShadowToast.getLatestToast() != null && "提现金额超过可提现收入".equals(latestToast()));
        assertFalse(apply.isFinishing());
        ((EditText) apply.findViewById(R.id.et_money)).setText("70");
        click(apply.findViewById(R.id.tv_wechat));
        waitFor(apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());

        // Delivers the apply screen's OK result to the summary, which causes the reload awaited
        // next.
        shadowOf(activity).receiveResult(applyIntent, Activity.RESULT_OK, null);
        waitFor(() -> "0.50".equals(text(activity, R.id.tv_withdrawable_income)));
        assertEquals("120.00", text(activity, R.id.tv_total_withdrawal));
        click(activity.findViewById(R.id.tv_withdraw));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("可提现收入低于1元无法提现，请累计至1元以上再申请提现",
                ((TextView) tip.findViewById(android.R.id.message)).getText().toString());

        click(activity.findViewById(R.id.tv_withdrawal_records));
        WithdrawalRecordsActivity records = next(activity, WithdrawalRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        // The test waits for a bound view holder as well as the count, because the row's text can
        // only be read after layout.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        // The new 70.00 request is the first row.
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString()
                .startsWith("70.00元  微信  审核中"));
    }
}
