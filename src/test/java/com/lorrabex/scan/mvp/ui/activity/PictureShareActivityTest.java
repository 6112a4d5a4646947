/*
 * Tests PictureShareActivity: saving a picture passed as a bytes extra or downloaded from a url
 * extra, sharing to WeChat only when its package is installed, and closing by mask or cancel. The
 * url test serves the JPEG from a JDK HttpServer on loopback, and saved files are read back from
 * the Share folder on external storage.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.lorrabex.scan.R;
import com.sun.net.httpserver.HttpServer;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.latestToast;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PictureShareActivityTest {

    /**
     * An 8 by 8 single-colour JPEG at quality 90, used both as the bytes extra and as the body the
     * local server sends.
     */
    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * listFiles returns null when the folder does not exist yet; mapping that to an empty array
     * lets callers check lengths without a NullPointerException.
     */
    private static File[] savedFiles() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "AlpcerFactory/Share").listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * setClass changes the caller's intent in place, so extras set on it before the call are kept.
     */
    private static PictureShareActivity open(Intent intent) {
        return Robolectric.buildActivity(PictureShareActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), PictureShareActivity.class)).setup().get();
    }

    @Test
    public void savesPictureGivenAsBytes() {
        PictureShareActivity activity = open(new Intent().putExtra("bytes", jpeg()));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_image)).getDrawable());

        click(activity.findViewById(R.id.tv_save));

        assertEquals("保存成功", latestToast());
        assertTrue(activity.isFinishing());
        File[] files = savedFiles();
        assertEquals(1, files.length);
        // Exactly one non-empty .jpg must be written per save.
        assertTrue(files[0].getName().endsWith(".jpg") && files[0].length() > 0);
    }

    @Test
    public void savesPictureGivenAsUrl() throws Exception {
        byte[] image = jpeg();
        // Port 0 lets the system pick a free port, read back through getAddress; a backlog of 0
        // means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/p.jpg", exchange -> {
            // The exact length is sent first, and try-with-resources closes the body so the
            // exchange completes.
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.start();
        try {
            PictureShareActivity activity = open(new Intent().putExtra("url",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/p.jpg"));
            click(activity.findViewById(R.id.tv_save));
            // The URL is downloaded asynchronously, so the test waits for the activity to finish
            // before checking the toast and file.
            waitFor(activity::isFinishing);
            assertEquals("保存成功", latestToast());
            // The saved file must have exactly as many bytes as the server sent.
            assertEquals(image.length, savedFiles()[0].length());
        } finally {
            // Stopping in finally releases the port even when an assertion fails; 0 means no delay
            // for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void sharesToWechatOnlyWhenInstalled() {
        PictureShareActivity activity = open(new Intent().putExtra("bytes", jpeg()));
        click(activity.findViewById(R.id.tv_wechat));
        assertFalse(activity.isFinishing());
        // Without the WeChat package installed, the click only toasts and the screen stays open.
        assertEquals("WeChat is not installed", latestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = ShareAction.WECHAT_PACKAGE;
        // Installing a PackageInfo with that package name is enough for the moments button to
        // start a share intent aimed at it and close the screen.
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        click(activity.findViewById(R.id.tv_wechat_circle));
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareAction.WECHAT_PACKAGE, shared.getPackage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelAndMaskClose() {
        PictureShareActivity activity = open(new Intent().putExtra("bytes", jpeg()));
        // A tap on the image itself must not close the screen; only the surrounding mask or the
        // cancel button does.
        click(activity.findViewById(R.id.iv_image));
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.mask));
        assertTrue(activity.isFinishing());
        activity = open(new Intent().putExtra("bytes", jpeg()));
        click(activity.findViewById(R.id.tv_cancel));
        assertTrue(activity.isFinishing());
    }
}
