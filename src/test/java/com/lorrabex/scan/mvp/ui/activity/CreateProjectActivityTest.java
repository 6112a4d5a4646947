/*
 * Tests project creation and editing in CreateProjectActivity for a logged-in user 1001, using a
 * local worker DAO and a test API server. Creation picks members from the company, and cancel or
 * back discards a pick. It also checks that the name is required and that the chosen member ids
 * are stored. Editing checks that only the creator may change members, and that only the creator
 * or a member may save.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.greendao.WorkerDao;
import com.lorrabex.scan.greendao.entity.ProjectWorker;
import com.lorrabex.scan.testutil.ApiTestServer;
import com.lorrabex.scan.utils.SpfManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.locatedAtBeijing;
import static com.lorrabex.scan.testutil.TestUtil.snackbar;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateProjectActivityTest {
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    /**
     * Stores user 1001 in preferences before each test. The activity reads the current user from
     * there, and the creator and member checks compare against this id.
     */
    @Before
    public void logIn() throws Exception {
        Constant user = new Constant();
        user.userId = 1001;
        user.userName = "张工";
        user.companyName = "华建科技";
        user.companyId = 1;
        SpfManager.saveObject(RuntimeEnvironment.getApplication(), "USER", user);
    }

    /**
     * The activity reads its mode and fields from a Bundle nested under the "bundle" extra.
     */
    private static CreateProjectActivity open(Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateProjectActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(CreateProjectActivity.class, intent).setup().get();
    }

    /**
     * Edit-mode bundle. createUserId decides whether the logged-in user 1001 counts as the
     * creator.
     */
    private static Bundle edit(long projectId, long createUserId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "edit");
        bundle.putString("projectName", "二号工地");
        bundle.putString("companyName", "华建科技");
        bundle.putLong("projectId", projectId);
        bundle.putString("location", "北京");
        bundle.putLong("createTime", 0);
        bundle.putLong("createUserId", createUserId);
        bundle.putString("createUserName", "李工");
        return bundle;
    }

    /**
     * Idles the main looper for 100 ms so the RecyclerView lays out its rows; otherwise the view
     * holder may be null.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Member user ids stored locally for a project, in the order the DAO returns them.
     */
    private static long[] memberIds(long projectId) {
        return new WorkerDao().getWorkersByProjectId(projectId).stream().mapToLong(ProjectWorker::getUserId).toArray();
    }

    @Test
    public void createChoosesMembersFromTheCompanyAndStoresTheProject() throws Exception {
        locatedAtBeijing();
        Bundle bundle = new Bundle();
        bundle.putString("type", "create");
        CreateProjectActivity activity = open(bundle);

        TextView time = activity.findViewById(R.id.tv_time);
        // Waits for the time label to fill and then change, so it is being updated while the
        // screen is open.
        waitFor(() -> time.length() > 0);
        String first = time.getText().toString();
        waitFor(() -> !time.getText().toString().equals(first));
        TextView place = activity.findViewById(R.id.tv_location);
        waitFor(() -> place.getText().toString().equals("116.400000,39.900000"));
        assertEquals("华建科技", ((TextView) activity.findViewById(R.id.company_name)).getText().toString());
        assertEquals("张工", ((TextView) activity.findViewById(R.id.create_name)).getText().toString());

        RecyclerView grid = activity.findViewById(R.id.member_recycler);
        TextView ok = activity.findViewById(R.id.ok_button);
        // Member edit mode lists the company's 3 people and relabels the OK button as a confirm.
        // Picking rows 0 and 2 and confirming leaves 2 members, restores the create label and
        // shows loop_recycler.
        click(activity.findViewById(R.id.edit_member));
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("确定", ok.getText().toString());
        click(row(grid, 0));
        click(row(grid, 2));
        click(ok);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loop_recycler).getVisibility());
        assertEquals("创建", ok.getText().toString());

        // A pick followed by cancel, or by back, is discarded, and the count stays 2. Back in this
        // mode leaves the picker without finishing the activity.
        click(activity.findViewById(R.id.edit_member));
        click(row(grid, 1));
        click(activity.findViewById(R.id.cancel_button));
        assertEquals(2, grid.getAdapter().getItemCount());
        click(activity.findViewById(R.id.edit_member));
        click(row(grid, 1));
        activity.onBackPressed();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());

        // An empty name is refused and the screen stays open.
        click(ok);
        assertEquals("请输入项目名称", snackbar(activity));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_project_name)).setText(" 一号工地\n");
        click(ok);
        waitFor(activity::isFinishing);
        assertEquals(30, shadowOf(activity).getResultCode());
        assertEquals("[1001, 1003]", Arrays.toString(memberIds(1)));
    }

    /**
     * User 1001 opens a project created by 1002. As a non-member, the name field is disabled,
     * member editing is refused and saving is refused. Once 1001 is stored as a worker, saving
     * succeeds with result 30. On 1001's own project, tapping row 0 in the picker and saving
     * stores members 1001 and 1003, keeps the screen open with the save label, and back returns
     * 30.
     */
    @Test
    public void onlyTheCreatorEditsMembersAndOnlyCreatorOrMemberSaves() throws Exception {
        WorkerDao dao = new WorkerDao();
        long other = dao.saveProject("二号工地", "北京", "华建科技", true, 1002, "李工");
        dao.saveWorkers(other, Collections.singletonList(new ProjectWorker(1003, "王工", "#000000")));
        CreateProjectActivity stranger = open(edit(other, 1002));
        assertFalse(stranger.findViewById(R.id.et_project_name).isEnabled());
        click(stranger.findViewById(R.id.edit_member));
        assertEquals(stranger.getString(R.string.create_can_edit), snackbar(stranger));
        click(stranger.findViewById(R.id.ok_button));
        assertEquals(stranger.getString(R.string.this_user_no), snackbar(stranger));
        assertFalse(stranger.isFinishing());

        dao.saveWorkers(other, Collections.singletonList(new ProjectWorker(1001, "张工", "#000000")));
        CreateProjectActivity member = open(edit(other, 1002));
        click(member.findViewById(R.id.ok_button));
        waitFor(member::isFinishing);
        assertEquals(30, shadowOf(member).getResultCode());

        long own = dao.saveProject("三号工地", "上海", "华建科技", true, 1001, "张工");
        dao.saveWorkers(own, Collections.singletonList(new ProjectWorker(1003, "王工", "#000000")));
        CreateProjectActivity creator = open(edit(own, 1001));
        RecyclerView grid = creator.findViewById(R.id.member_recycler);
        click(creator.findViewById(R.id.edit_member));
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        click(row(grid, 0));
        click(creator.findViewById(R.id.ok_button));
        assertEquals("修改成功", snackbar(creator));
        assertEquals("[1001, 1003]", Arrays.toString(memberIds(own)));
        assertEquals("保存", ((TextView) creator.findViewById(R.id.ok_button)).getText().toString());
        creator.onBackPressed();
        assertEquals(30, shadowOf(creator).getResultCode());
    }
}
