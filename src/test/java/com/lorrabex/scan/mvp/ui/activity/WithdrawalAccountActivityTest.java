/*
 * Checks the withdrawal-account screen for two users. The rule's default user has a bound account
 * whose name and avatar load, and tapping the account row launches a WeChat mini program. A second
 * fixture user has no binding and sees an empty name and a hidden avatar. To let the SDK's launch
 * call run under Robolectric, the test installs a package that carries the signature constant read
 * from the SDK. It also registers a content provider at the SDK's authority that records the
 * launch arguments.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.testutil.ApiTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalAccountActivityTest {
    /**
     * Before each test this rule starts the API stub and logs in the first fixture user.
     */
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    /**
     * Stands in for the WeChat app's provider: the SDK's mini-program launch reaches it as a
     * query.
     */
    public static class WeChatProvider extends ContentProvider {
        /**
         * This is static because Robolectric creates the provider instance, so the test reads the
         * recorded arguments through the class. The value survives from one test to the next.
         */
        static String[] sLaunched;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the launch path overwrites sLaunched; a query on any other path keeps the
            // earlier value.
            sLaunched = uri.getPath().equals("/launchWXMiniprogram") ? args : sLaunched;
            return null;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void showsTheBoundAccountOrNoneAndBindingOpensTheMiniProgram() throws Exception {
        WithdrawalAccountActivity activity = Robolectric.buildActivity(WithdrawalAccountActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_wechat_name);
        waitFor(() -> "张工".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_wechat_avatar).getVisibility());
        // The avatar image arrives after the visibility change, so the test waits for the drawable
        // separately.
        waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_wechat_avatar)).getDrawable() != null);

        // The SDK keeps its expected signature in a private field, hence reflection and
        // setAccessible.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        click(activity.findViewById(R.id.ll_wechat));
        // subList(1, 3) compares only the second and third arguments, the mini-program id and the
        // page path, and skips the first.
        assertEquals(Arrays.asList("MINIPROGRAM_ORIGINAL_ID", "pages/user/incomeForm"),
                Arrays.asList(WeChatProvider.sLaunched).subList(1, 3));

        ApiTestServer.api().login("13800000002", "secret2").blockingFirst();
        // The new activity built next must see the second user's profile, so it is stored first.
        AlpcerLoginManager.getInstance().setPersonalInfo(ApiTestServer.api().getProfile().blockingFirst().getData());
        WithdrawalAccountActivity unbound = Robolectric.buildActivity(WithdrawalAccountActivity.class).setup().get();
        // With no bound account the avatar becomes GONE and the name stays empty.
        waitFor(() -> unbound.findViewById(R.id.iv_wechat_avatar).getVisibility() == View.GONE);
        assertEquals("", ((TextView) unbound.findViewById(R.id.tv_wechat_name)).getText().toString());
    }
}
