/*
 * Checks that the app's launcher activity, resolved from the manifest's launch intent instead of
 * being named in the test, is the login screen.
 */
package com.lorrabex.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorrabex.scan.mvp.ui.activity.LoginActivity;
import com.lorrabex.scan.testutil.ApiTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final ApiTestServer server = new ApiTestServer(false);

    @Test
    public void launcherShowsLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loads the class from the intent's component so the test follows whatever the manifest
        // declares as launcher.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Screen shown: " + shown.getClass().getSimpleName());
        assertEquals(LoginActivity.class, shown.getClass());
    }
}
