/*
 * Drives the home screen's project list with Robolectric against the rule's test server. A refresh
 * loads two projects, and downloading one of three offered works appends a third. The add button
 * then opens the project creation screen. Each step relies on the list state that the step before
 * it left behind.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.testutil.ApiTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    /**
     * Creates a fresh view holder of view type 0 and binds it straight to the position, so any row
     * can be read whether or not the RecyclerView has laid it out; this assumes every row uses
     * view type 0.
     */
    private static String nameAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_item_project_name)).getText().toString();
    }

    @Test
    public void refreshDownloadAndAddProject() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());

        click(home.findViewById(R.id.btn_refresh_project));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("一号厂房", nameAt(list, 0));
        assertEquals("办公楼平面", nameAt(list, 1));

        click(home.findViewById(R.id.btn_download_project));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView works = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, works.getAdapter().getCount());
        assertEquals("仓库（李工）", works.getAdapter().getItem(2));
        // The row count is checked right after this click with no wait, so picking a work must add
        // the project synchronously; the dialog entry carries a suffix in parentheses that the
        // stored project name drops.
        works.performItemClick(null, 2, 2);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("仓库", nameAt(list, 2));

        click(home.findViewById(R.id.btn_add_project));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateFactoryProjectActivity.class.getName(), next.getComponent().getClassName());
    }
}
