/*
 * Drives LoginActivity under Robolectric against the ApiTestServer rule. It checks that a good
 * login stores the user and opens HomeActivity, and that denied permissions, an unticked
 * agreement, a blank password or a wrong password keep the user on the screen. It also checks that
 * the update offer downloads an APK and hands it to the installer, and that the agreement links
 * load their URL. Each test builds a fresh activity with open(), fills the fields with type(), and
 * clicks through the TestUtil helpers. It then reads started intents with started(), which drains
 * the shadow's queue, so each intent can be matched only once.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.testutil.ApiTestServer;
import com.lorrabex.scan.utils.SpfManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.snackbar;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * JUnit creates a new test-class instance for every test method, so each test gets its own
     * ApiTestServer rule set up and torn down around it.
     */
    @Rule
    public final ApiTestServer server = new ApiTestServer(false);

    /**
     * setup() runs create, start, postCreate, resume and visible, so the returned activity has
     * already done its start-up work, such as the permission request and update check that the
     * tests inspect right after.
     */
    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * getEditText() is used without a null check, so a layout with no edit text inside would throw
     * here.
     */
    private static void type(Activity activity, String name, String pwd) {
        ((TextInputLayout) activity.findViewById(R.id.username)).getEditText().setText(name);
        ((TextInputLayout) activity.findViewById(R.id.password)).getEditText().setText(pwd);
    }

    /**
     * Pops started intents one by one until one matches by action or by explicit component class
     * name, and returns null on a miss. Every intent popped on the way is consumed, so on a miss
     * the whole queue is emptied and later calls see only intents started afterwards.
     */
    private static Intent started(Activity activity, String classOrAction) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Implicit intents such as the settings or install ones match by action; the null
            // check skips intents with no explicit component before comparing class names.
            if (classOrAction.equals(intent.getAction())
                    || intent.getComponent() != null && classOrAction.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void loginKeepsTheUserAndOpensHome() throws Exception {
        // Seeds a leased-time value in the realtime_billing preferences so the next assertion can
        // prove that opening the login screen clears it.
        SharedPreferences billing = RuntimeEnvironment.getApplication().getSharedPreferences("realtime_billing", Context.MODE_PRIVATE);
        billing.edit().putLong("leasedMillis", 5000).commit();
        LoginActivity activity = open();
        assertFalse(billing.contains("leasedMillis"));
        // The device uid is created during start-up; it is kept here and compared after the second
        // open to show it is reused, not regenerated.
        String deviceUid = PreferenceManager.getDefaultSharedPreferences(activity).getString("phoneDeviceUid", null);
        assertNotNull(deviceUid);

        type(activity, "13800000001", "secret1");
        // The agreement must be ticked before the login button; refusals shows the message shown
        // otherwise.
        click(activity.findViewById(R.id.ll_agree));
        click(activity.findViewById(R.id.login_btn));
        // Login goes through the server asynchronously, so the test polls until the activity
        // finishes instead of asserting right after the click.
        waitFor(activity::isFinishing);

        assertNotNull(started(activity, HomeActivity.class.getName()));
        assertTrue(AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(127));
        // The user record is stored serialized under the key USER and is deserialized back into a
        // Constant to check the fields saved from the login response.
        Constant user = (Constant) SpfManager.deSerialization(SpfManager.getObject(activity, "USER"));
        assertEquals(1001, user.userId);
        assertEquals("张工", user.userName);
        assertEquals(1, user.companyId);
        assertEquals("华建科技", user.companyName);

        // A second login screen shows the last username prefilled and keeps the same device uid
        // read on the first open.
        LoginActivity again = open();
        assertEquals("13800000001", ((TextInputLayout) again.findViewById(R.id.username)).getEditText().getText().toString());
        assertEquals(deviceUid, PreferenceManager.getDefaultSharedPreferences(again).getString("phoneDeviceUid", null));
    }

    @Test
    public void refusals() throws Exception {
        LoginActivity activity = open();
        // The request captured here is the one issued during open(); only the first answer is set
        // to denied, and the rest stay 0, which equals PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] answers = new int[asked.requestedPermissions.length];
        answers[0] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        // The result handler posts its snackbar to the main looper, so the looper is idled before
        // the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        assertEquals(activity.getString(R.string.do_not_have_permission), snackbar(activity));

        // The order matters: the first attempt is made without ticking the agreement, then the
        // agreement is ticked, then a whitespace-only password is rejected locally as empty, and
        // only the last attempt reaches the server.
        type(activity, "13800000001", "wrong");
        click(activity.findViewById(R.id.login_btn));
        assertEquals("请确认已阅读并同意用户协议", snackbar(activity));
        click(activity.findViewById(R.id.ll_agree));
        type(activity, "13800000001", " ");
        click(activity.findViewById(R.id.login_btn));
        assertEquals(activity.getString(R.string.name_pass_null), snackbar(activity));
        type(activity, "13800000001", "wrong");
        click(activity.findViewById(R.id.login_btn));
        // Only the wrong-password attempt waits, because its message comes back from the
        // asynchronous server call; the earlier messages are shown synchronously.
        waitFor(() -> "密码错误".equals(snackbar(activity)));
        assertFalse(activity.isFinishing());
        assertNull(started(activity, HomeActivity.class.getName()));
    }

    @Test
    public void updateDownloadsTheApkForTheInstaller() throws Exception {
        LoginActivity activity = open();
        // The update offer appears only after the version check returns, so the test waits for any
        // dialog and then treats the latest one as the MaterialDialog carrying the version text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("最新版本：1.1.0", offer.getContentView().getText().toString());
        click(offer.getActionButton(DialogAction.POSITIVE));

        // The one-element array lets the lambda keep the intent it found; the short-circuit stops
        // started() from being called again once it is set, since each call would drain further
        // intents.
        Intent[] allow = new Intent[1];
        waitFor(() -> allow[0] != null || (allow[0] = started(activity, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)) != null);
        // Allowing package installs before replying RESULT_OK lets the activity's result handling
        // go on and start the install intent.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(allow[0], Activity.RESULT_OK, null);

        Intent install = started(activity, Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.lorrabex.scan.fileprovider", install.getData().getAuthority());
        // The install URI's last path segment names the downloaded file in the cache dir, and its
        // content must equal the bytes the test server served.
        File apk = new File(activity.getCacheDir(), install.getData().getLastPathSegment());
        assertEquals("stand-in apk of version 1.1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void agreementLinksShowTheirPages() {
        LoginActivity activity = open();
        // Each agreement link starts AgreementActivity with a url extra; building that activity
        // from the same intent and reading the WebView's last loaded URL proves the page shown is
        // the one passed.
        for (int link : new int[]{R.id.tv_user_agreement, R.id.tv_privacy_agreement}) {
            click(activity.findViewById(link));
            Intent intent = started(activity, AgreementActivity.class.getName());
            AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
            assertEquals(intent.getStringExtra("url"), shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }
}
