/*
 * Shared Robolectric helpers. click and waitFor run the main looper so posted work and replies
 * from other threads are handled. The text helpers read TextViews, toasts and snackbars, and
 * locatedAtBeijing fakes a GPS fix.
 */
package com.lorrabex.scan.testutil;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public final class TestUtil {
    /**
     * Looper time of the last click, shared by every test in the JVM.
     */
    private static long sLastClick;

    private TestUtil() {
    }

    /**
     * Grants fine location and feeds one GPS fix at latitude 39.9 and longitude 116.4, stamped
     * with the current time.
     */
    public static void locatedAtBeijing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(116.4);
        location.setLatitude(39.9);
        location.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
    }

    public static void click(View view) {
        long now = SystemClock.elapsedRealtime();
        // Each click comes at least 1000 ms of looper time after the previous one. Example: a
        // first click at 5000 ms sets 6000 and idles 1000 ms; the next, made at 6000, sets 7000
        // and idles another 1000.
        sLastClick = Math.max(now, sLastClick) + 1000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(sLastClick - now));
        view.performClick();
        // Runs the tasks posted by the click before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 600 times, 50 ms apart (about 30 s of real time), and idles the looper each
        // round. The final assert fails the test on timeout.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static String latestToast() {
        // Handles a toast whose view is the TextView itself and one that wraps a message view. It
        // throws if no toast has been shown.
        View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Gives null rather than throwing when the id is not in this tree.
        return view == null ? null : view.getText().toString();
    }

    public static String snackbar(Activity activity) {
        // Idles first so a snackbar that was just posted is attached, then treats the last child
        // of the content view as the snackbar.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return text(content.getChildAt(content.getChildCount() - 1), android.support.design.R.id.snackbar_text);
    }
}
