/*
 * Walks the factory-project creation flow from HomeActivity's add button, using a faked Beijing
 * location. A blank name is refused. Picking the second project type hides the IMEI row. The
 * posted project is then checked on the test server and in the home list after a refresh.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.testutil.ApiTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.locatedAtBeijing;
import static com.lorrabex.scan.testutil.TestUtil.snackbar;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateFactoryProjectActivityTest {
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    @Test
    public void emptyNameIsRefusedThenTheProjectIsPostedStoredAndListed() throws Exception {
        // Fakes the device location. The GPS label is expected as longitude,latitude with six
        // decimals.
        locatedAtBeijing();

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        click(home.get().findViewById(R.id.btn_add_project));
        // Builds the create screen from the intent home actually started, so its extras match real
        // use.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        CreateFactoryProjectActivity create = Robolectric.buildActivity(CreateFactoryProjectActivity.class, intent).setup().get();
        assertEquals("116.400000,39.900000", ((TextView) create.findViewById(R.id.tv_gps)).getText().toString());
        assertEquals(View.VISIBLE, create.findViewById(R.id.ll_imei).getVisibility());

        // Submitting with no name only shows a snackbar and keeps the screen open.
        click(create.findViewById(R.id.btn_ok));
        assertEquals("请输入项目名称", snackbar(create));
        assertFalse(create.isFinishing());

        // Type item 1 sets the type label, hides the IMEI row and is posted as type 1.
        click(create.findViewById(R.id.ll_project_type));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("平面项目", ((TextView) create.findViewById(R.id.tv_project_type)).getText().toString());
        assertEquals(View.GONE, create.findViewById(R.id.ll_imei).getVisibility());

        ((EditText) create.findViewById(R.id.et_factory_project_name)).setText("新车间");
        click(create.findViewById(R.id.btn_ok));
        waitFor(create::isFinishing);

        // The server list for user 1001 holds 3 projects after the post, with the new one last.
        List<FactoryProjectInteractor> posted = ApiTestServer.api().getFactoryProjectListByUserId(1001).blockingFirst().getData();
        assertEquals(3, posted.size());
        assertEquals("新车间", posted.get(2).getName());
        assertEquals(1, posted.get(2).getType());
        assertEquals("116.400000,39.900000", posted.get(2).getGps());
        // Pause then resume makes home reload, after which its list shows a single item.
        home.pause().resume();
        assertEquals(1, ((RecyclerView) home.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
