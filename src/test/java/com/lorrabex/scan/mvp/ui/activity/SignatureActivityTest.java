/*
 * Robolectric tests of the signature screen. Strokes on the SignaturePad hide the hint, and
 * confirm finishes with SIGNATURE_RESULT_CODE and leaves the bitmap in the static
 * SignatureActivity.mSignatureBitmap. An empty pad is refused with a toast, and the delete button
 * clears the pad and brings the hint back.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.lorrabex.scan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lorrabex.scan.testutil.TestUtil.click;
import static com.lorrabex.scan.testutil.TestUtil.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    /**
     * One stroke sharing downTime t: a DOWN at (10,10), then ten MOVEs 20 ms apart, each 15 px
     * right and 10 px down, reaching (160,110), then an UP there at t+240.
     */
    private static void draw(SignaturePad pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10 + i * 15, 10 + i * 10, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 160, 110, 0));
    }

    @Test
    public void confirmReturnsTheSignature() {
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        SignaturePad pad = activity.findViewById(R.id.signature_pad);
        draw(pad);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_hint).getVisibility());

        click(activity.findViewById(R.id.tv_confirm));

        assertTrue(activity.isFinishing());
        assertEquals(SignatureActivity.SIGNATURE_RESULT_CODE, shadowOf(activity).getResultCode());
        assertNotNull(SignatureActivity.mSignatureBitmap);
    }

    @Test
    public void emptyPadIsRefusedAndDeleteClears() {
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        SignaturePad pad = activity.findViewById(R.id.signature_pad);
        // Cleared explicitly so the pad is surely empty before confirming.
        pad.clear();
        click(activity.findViewById(R.id.tv_confirm));
        // Refusal keeps the activity open and shows the toast.
        assertFalse(activity.isFinishing());
        assertEquals("签名内容不能为空", latestToast());

        draw(pad);
        click(activity.findViewById(R.id.iv_delete));
        assertTrue(pad.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_hint).getVisibility());
        // No result was ever set, so the code is still RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
