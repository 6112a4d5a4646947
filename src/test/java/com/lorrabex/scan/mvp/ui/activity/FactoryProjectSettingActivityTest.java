/*
 * Tests FactoryProjectSettingActivity against the test API server. Each test first copies one
 * server project into the local database under user 1001, then opens settings by its local id. The
 * tests check that phone, description, opened and online switches, background music and tags are
 * sent to the server and stored locally, and that a refused switch change is reverted. Dialog
 * input goes through answer, and list rows are tapped only after the looper lets the RecyclerView
 * lay out.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.testutil.ApiTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.snackbar;
import static com.lorrabex.scan.testutil.TestUtil.text;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FactoryProjectSettingActivityTest {
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    /**
     * Scans the first remote page of up to 10 projects for the uid and saves it locally. If the
     * uid is absent, the id stays 0.
     */
    private static FactoryProjectSettingActivity open(long uid) {
        long id = 0;
        for (FactoryProjectInteractor project : ApiTestServer.api().getRemoteProjects(null, 1, 10).blockingFirst().getData().getList()) {
            if (project.getUid() == uid) {
                id = new FactoryProjectDb().saveProject(1001, project);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FactoryProjectSettingActivity.class).putExtra("projectId", id);
        return Robolectric.buildActivity(FactoryProjectSettingActivity.class, intent).setup().get();
    }

    /**
     * Reads the server's current copy of a project so tests can check what was sent; returns null
     * when the uid is missing.
     */
    private static FactoryProjectInteractor onServer(long uid) {
        for (FactoryProjectInteractor project : ApiTestServer.api().getFactoryProjectListByUserId(1001).blockingFirst().getData()) {
            if (project.getUid() == uid) {
                return project;
            }
        }
        return null;
    }

    /**
     * Asserts the positive button is enabled for the given text, empty included, then clicks it
     * and idles the looper so the resulting work runs.
     */
    private static void answer(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        assertTrue(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void phoneDescriptionAndSwitchesAreSentAndKept() throws Exception {
        FactoryProjectSettingActivity activity = open(2001);
        View screen = activity.getWindow().getDecorView();
        // Only one project was saved for 1001, so the first entry is the one on screen.
        long id = new FactoryProjectDb().getProjectsByUserId(1001).get(0).getId();
        assertEquals("13800000001", text(screen, R.id.tv_phone_num));
        assertEquals("主厂房", text(screen, R.id.tv_project_description));
        // Tags load asynchronously and are shown with a trailing space after each tag.
        waitFor(() -> text(screen, R.id.tv_tags).equals("厂房 "));

        click(screen.findViewById(R.id.ll_phone_num));
        // A 7-digit number is rejected with the edit_error message. An 11-digit number is shown,
        // sent as the server's contact and saved locally.
        answer("1234567");
        assertEquals(activity.getString(R.string.edit_error), snackbar(activity));
        click(screen.findViewById(R.id.ll_phone_num));
        answer("13912345678");
        waitFor(() -> text(screen, R.id.tv_phone_num).equals("13912345678"));
        assertEquals("13912345678", onServer(2001).getContact());
        assertEquals("13912345678", new FactoryProjectDb().findProjectById(id).getPhoneNum());
        click(screen.findViewById(R.id.ll_phone_num));
        // An empty answer clears the phone label.
        answer("");
        waitFor(() -> text(screen, R.id.tv_phone_num).isEmpty());

        click(screen.findViewById(R.id.ll_project_description));
        answer("新厂房");
        waitFor(() -> text(screen, R.id.tv_project_description).equals("新厂房"));
        assertEquals("新厂房", onServer(2001).getDesc());

        // Each switch tap turns the flag off both locally and on the server. The description set
        // earlier must survive those saves.
        click(screen.findViewById(R.id.switch_project_opened));
        waitFor(() -> !new FactoryProjectDb().findProjectById(id).getIsOpened());
        assertFalse(onServer(2001).isOpened());
        click(screen.findViewById(R.id.switch_project_online));
        waitFor(() -> !new FactoryProjectDb().findProjectById(id).getIsOnline());
        assertFalse(onServer(2001).isOnLined());
        assertEquals("新厂房", new FactoryProjectDb().findProjectById(id).getProjectDescription());
        click(screen.findViewById(R.id.ll_project_description));
        // Clearing the description stores null locally, not an empty string.
        answer("");
        waitFor(() -> new FactoryProjectDb().findProjectById(id).getProjectDescription() == null);
    }

    @Test
    public void aRefusedSwitchGoesBack() throws Exception {
        FactoryProjectSettingActivity activity = open(2003);
        View screen = activity.getWindow().getDecorView();
        Switch online = screen.findViewById(R.id.switch_project_online);
        click(online);
        waitFor(() -> online.isChecked());
        assertEquals("无权操作此模型", snackbar(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(online.isChecked());
        assertTrue(new FactoryProjectDb().getProjectsByUserId(1001).get(0).getIsOnline());
    }

    @Test
    public void backgroundMusicIsSearchedPagedAndChosen() throws Exception {
        FactoryProjectSettingActivity activity = open(2001);
        View screen = activity.getWindow().getDecorView();
        // The music picker replaces the main panel. It loads 10 songs, and scrolling to the last
        // row loads the next page, bringing the total to 12.
        click(screen.findViewById(R.id.ll_background_music));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main).getVisibility());
        RecyclerView songs = screen.findViewById(R.id.recyclerView);
        waitFor(() -> songs.getAdapter().getItemCount() == 10);
        songs.scrollToPosition(9);
        waitFor(() -> songs.getAdapter().getItemCount() == 12);

        EditText search = (EditText) ((ViewGroup) screen.findViewById(R.id.search_bar)).getChildAt(0);
        // Searching for "夜" narrows the list to 2 songs. Tapping row 1 stores "星夜" as the
        // project's song, and back restores the main panel with that name.
        search.setText("夜");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> songs.getAdapter().getItemCount() == 2);
        tap(songs, 1);
        waitFor(() -> "星夜".equals(new FactoryProjectDb().getProjectsByUserId(1001).get(0).getBgmSongName()));
        activity.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_main).getVisibility());
        assertEquals("星夜", text(screen, R.id.tv_background_music));
    }

    @Test
    public void tagsAreAddedAndRemovedAndShownBack() throws Exception {
        // Tags are edited in a separate activity started by the settings screen. Tapping a tag in
        // a category's list adds it, and tapping an already chosen tag removes it. Here 厂房 is
        // removed, leaving 仓库 and 钢结构.
        FactoryProjectSettingActivity settings = open(2001);
        waitFor(() -> text(settings.getWindow().getDecorView(), R.id.tv_tags).equals("厂房 "));
        click(settings.findViewById(R.id.ll_project_label));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ProjectEditTagsActivity tags = Robolectric.buildActivity(ProjectEditTagsActivity.class, intent).setup().get();
        RecyclerView categories = tags.findViewById(R.id.rv_categories);
        RecyclerView tagList = tags.findViewById(R.id.rv_tags);
        waitFor(() -> tagList.getAdapter().getItemCount() == 3);
        assertEquals(2, categories.getAdapter().getItemCount());
        tap(tagList, 1);
        waitFor(() -> text(tags.getWindow().getDecorView(), R.id.tv_tags).equals("厂房 仓库"));
        tap(categories, 1);
        waitFor(() -> tagList.getAdapter().getItemCount() == 2);
        tap(tagList, 0);
        waitFor(() -> text(tags.getWindow().getDecorView(), R.id.tv_tags).equals("厂房 仓库 钢结构"));
        tap(categories, 0);
        waitFor(() -> tagList.getAdapter().getItemCount() == 3);
        tap(tagList, 0);
        waitFor(() -> text(tags.getWindow().getDecorView(), R.id.tv_tags).equals("仓库 钢结构"));

        // Back returns RESULT_TAGS and the server already holds the two tags. Feeding that result
        // to the settings screen updates its label.
        tags.onBackPressed();
        assertEquals(ProjectEditTagsActivity.RESULT_TAGS, shadowOf(tags).getResultCode());
        List<String> onServer = ApiTestServer.api().getAllProjectTags("2001").blockingFirst().getData();
        assertEquals("[仓库, 钢结构]", onServer.toString());
        shadowOf(settings).receiveResult(intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertEquals("仓库 钢结构 ", text(settings.getWindow().getDecorView(), R.id.tv_tags));
    }
}
