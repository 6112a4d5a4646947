/*
 * Walks the join agreement screen for the photographer business type. It loads the agreement image
 * and two retained parameters, refuses to submit until a signature exists, and takes the signature
 * back from SignatureActivity. On submit it uploads one picture, and the test fetches that file
 * from the server to compare its size with the three views it is built from.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.testutil.ApiTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JoinAgreementActivityTest {
    @Rule
    public final ApiTestServer server = new ApiTestServer(true);

    @Test
    public void signedAgreementIsUploadedAsOnePicture() throws Exception {
        JoinAgreementActivity activity = Robolectric.buildActivity(JoinAgreementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JoinAgreementActivity.class)
                        .putExtra("bizType", "photographer")).setup().get();
        ImageView content = activity.findViewById(R.id.iv_content);
        RecyclerView params = activity.findViewById(R.id.rv_retained_params);
        // Both the agreement image and the two parameter rows load asynchronously, so the test
        // waits for both.
        waitFor(() -> content.getDrawable() != null && params.getAdapter().getItemCount() == 2);

        click(activity.findViewById(R.id.tv_commit));
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        // Without a signature, submitting only shows a toast and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity.findViewById(R.id.tv_signature));
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignatureActivity.class.getName(), sign.getComponent().getClassName());
        // The signature travels through the static SignatureActivity.mSignatureBitmap, so it is
        // set before the result is delivered.
        SignatureActivity.mSignatureBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(sign, SignatureActivity.SIGNATURE_RESULT_CODE, null);
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_signature)).getDrawable());
        // Once signed, the sign button hides and the sign-again button reopens SignatureActivity.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_signature).getVisibility());
        click(activity.findViewById(R.id.tv_signature_again));
        assertEquals(SignatureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.tv_commit));
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(content.getHeight() > 0 && params.getChildCount() == 2);
        View signature = activity.findViewById(R.id.iv_signature);
        // The upload is stored under a name built from user 1001 and the bizType.
        try (InputStream in = new URL(BaseUrl.APP_DOMAIN + "files/signed-1001-photographer.jpg").openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(content.getWidth(), uploaded.getWidth());
            // The picture has the content's width and a height equal to the content, parameter
            // list and signature heights added together, so the three views are joined vertically
            // into one image.
            assertEquals(content.getHeight() + params.getHeight() + signature.getHeight(), uploaded.getHeight());
        }
    }
}
