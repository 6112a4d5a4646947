/*
 * Robolectric tests of the point-cloud settings dialog. Step and range are typed in, checked for
 * emptiness and sent to a server at BaseUrl.wifiIp. On success they are shown in the labels and
 * kept in the factoryServerSetting preferences. setUp points wifiIp at a loopback address, so a
 * request succeeds only when a test starts PointCloudServer there; otherwise it times out or,
 * against a silent socket, stays pending until the activity is destroyed.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.stub.PointCloudServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerSettingActivityTest {
    /**
     * The last test replaces this with an activity whose controller it keeps.
     */
    private ServerSettingActivity mActivity;

    @Before
    public void setUp() {
        // Set before any request, so every call in these tests targets this loopback address.
        BaseUrl.wifiIp = "127.0.0.2";
        mActivity = Robolectric.buildActivity(ServerSettingActivity.class).setup().get();
    }

    /**
     * Opens the dialog, fills both fields and confirms; the outcome arrives later as a toast.
     */
    private void submit(String step, String range) {
        click(mActivity.findViewById(R.id.ll_point_cloud));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_step)).setText(step);
        ((EditText) dialog.findViewById(R.id.et_range)).setText(range);
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    private String label(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    @Test
    public void pointCloudParametersAreSentAndKept() throws Exception {
        // The labels start from the defaults, 10 and 15.
        assertEquals("抽稀间距：10", label(R.id.tv_step));
        assertEquals("有效间距：15", label(R.id.tv_range));
        // The stub records the parameters it receives; the range arrives under the key disRange.
        PointCloudServer server = PointCloudServer.start(BaseUrl.wifiIp);
        try {
            submit("20", "30");
            waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("20", server.settings.get("step"));
            assertEquals("30", server.settings.get("disRange"));
        } finally {
            server.stop();
        }
        // After the server stops, the labels still show the new values, and the range is kept in
        // preferences and prefilled when the dialog reopens.
        assertEquals("抽稀间距：20", label(R.id.tv_step));
        assertEquals("有效间距：30", label(R.id.tv_range));
        assertEquals("30", mActivity.getSharedPreferences("factoryServerSetting", Context.MODE_PRIVATE).getString("disRange", null));
        click(mActivity.findViewById(R.id.ll_point_cloud));
        assertEquals("30", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_range)).getText().toString());
    }

    @Test
    public void refusesAnEmptyFieldAndReportsAnUnreachableServer() throws Exception {
        // An empty step is refused at once with a toast, before any request is made.
        submit("", "30");
        assertEquals("请输入有效值", ShadowToast.getTextOfLatestToast());
        // Nothing listens at the loopback address, so the request fails with the timeout message
        // and the label keeps its default.
        submit("20", "30");
        waitFor(() -> "连接超时".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("抽稀间距：10", label(R.id.tv_step));
    }

    @Test
    public void leavingCancelsThePendingRequest() throws Exception {
        // A controller is kept so the activity can be destroyed mid-request; it replaces the
        // activity built in setUp.
        ActivityController<ServerSettingActivity> controller = Robolectric.buildActivity(ServerSettingActivity.class).setup();
        mActivity = controller.get();
        // Binds port 8080 at wifiIp with a backlog of 1; accept blocks until the activity
        // connects, and the socket never answers.
        try (ServerSocket silent = new ServerSocket(8080, 1, InetAddress.getByName(BaseUrl.wifiIp))) {
            submit("20", "30");
            Socket call = silent.accept();
            // The activity is destroyed while the call is pending. Closing the socket and sleeping
            // lets the failure reach the client, and idling the looper delivers anything posted,
            // so a null toast shows that the cancelled call reported nothing.
            controller.destroy();
            call.close();
            Thread.sleep(300);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
