/*
 * Exercises the mapping screen. The four view buttons act as one selection group that starts on
 * btnFirst. Pause stops the map from growing, resume lets it grow again, and reset clears it, each
 * checked through the OBJ export. export empties the export folder, clicks export and reads the
 * first file written, so an empty list means nothing was written.
 */
package com.renbedor.rtabmap;

import android.os.Looper;
import android.widget.TextView;

import com.lorrabex.scan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RTABMapActivityTest {
    private RTABMapActivity mActivity;

    private List<String> export() throws Exception {
        File dir = mActivity.getExternalFilesDir("rtabmap");
        // Old files are removed so that files[0] is the new export.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        click(mActivity.findViewById(R.id.tv_export_obj));
        File[] files = dir.listFiles();
        return files.length == 0 ? Collections.emptyList() : Files.readAllLines(files[0].toPath());
    }

    @Test
    public void mapsPausesResumesSwitchesViewsResetsAndExportsObj() throws Exception {
        mActivity = Robolectric.buildActivity(RTABMapActivity.class).setup().get();
        assertTrue(mActivity.findViewById(R.id.btnFirst).isSelected());
        for (int id : new int[]{R.id.btnThrid, R.id.btnTopDown, R.id.btnFloor}) {
            click(mActivity.findViewById(id));
            assertTrue(mActivity.findViewById(id).isSelected());
            assertFalse(mActivity.findViewById(R.id.btnFirst).isSelected());
        }

        click(mActivity.findViewById(R.id.tv_pause));
        assertEquals("继续", ((TextView) mActivity.findViewById(R.id.tv_pause)).getText().toString());
        List<String> mapped = export();
        // The export must hold at least 30 lines, and the first must be a vertex with three
        // coordinates given to three decimals.
        assertTrue(mapped.size() >= 30);
        assertTrue(mapped.get(0).matches("v -?\\d+\\.\\d{3} -?\\d+\\.\\d{3} -?\\d+\\.\\d{3}"));
        // Five seconds of looper time pass while paused; an identical export shows no points were
        // added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(mapped, export());

        click(mActivity.findViewById(R.id.tv_pause));
        assertEquals("暂停", ((TextView) mActivity.findViewById(R.id.tv_pause)).getText().toString());
        assertTrue(export().size() > mapped.size());

        // The map is paused again before the reset, so the export after it is checked while
        // mapping is stopped.
        click(mActivity.findViewById(R.id.tv_pause));
        click(mActivity.findViewById(R.id.tv_reset));
        assertTrue(export().isEmpty());
    }
}
