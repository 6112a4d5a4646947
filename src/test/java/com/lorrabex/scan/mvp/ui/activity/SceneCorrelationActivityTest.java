/*
 * Robolectric test of the scene list for server model 2001 against the ApiTestServer rule. Scenes
 * are loaded, added through an input dialog, renamed, moved up and deleted, and the final order is
 * read back from the server. row lets the main looper run before fetching a view holder, since
 * holders exist only after layout. names builds the shown names through row, so each call also
 * advances queued work.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.response.SceneBean;
import com.lorrabex.scan.testutil.ApiTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SceneCorrelationActivityTest {
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so 100 ms of
     * looper time passes first.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Types into the latest MaterialDialog and confirms; it serves both the add prompt and the
     * rename prompt.
     */
    private static void answer(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Returns the names in adapter order as a List toString, such as [a, b], so whole orders
     * compare at once.
     */
    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.tv_scene_name)).getText().toString());
        }
        return names.toString();
    }

    @Test
    public void scenesAreListedAddedRenamedMovedAndDeleted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneCorrelationActivity.class).putExtra("uid", 2001L);
        SceneCorrelationActivity activity = Robolectric.buildActivity(SceneCorrelationActivity.class, intent).setup().get();
        RecyclerView scenes = activity.findViewById(R.id.recyclerView);
        // The server starts with two scenes for this model.
        waitFor(() -> scenes.getAdapter().getItemCount() == 2);
        assertEquals("[大门, 车间]", names(scenes));

        click(activity.findViewById(R.id.btn_add_scene));
        answer("仓库区");
        waitFor(() -> scenes.getAdapter().getItemCount() == 3);
        click(row(scenes, 0));
        // Tapping a row opens the rename prompt, prefilled with the row's current name.
        assertEquals("大门", ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().getText().toString());
        answer("正门");
        waitFor(() -> names(scenes).equals("[正门, 车间, 仓库区]"));
        // Moving the third row up swaps it with the second.
        click(row(scenes, 2).findViewById(R.id.btn_scene_up));
        waitFor(() -> names(scenes).equals("[正门, 仓库区, 车间]"));
        click(row(scenes, 0).findViewById(R.id.btn_scene_delete));
        waitFor(() -> names(scenes).equals("[仓库区, 车间]"));

        List<String> onServer = new ArrayList<>();
        // After the delete, the server renumbers ranks from 1, so the two remaining scenes read 1
        // and 2 in the shown order.
        for (SceneBean scene : ApiTestServer.api().getModelScenes(2001).blockingFirst().getData()) {
            onServer.add(scene.getRank() + scene.getSceneName());
        }
        assertEquals("[1仓库区, 2车间]", onServer.toString());
    }
}
