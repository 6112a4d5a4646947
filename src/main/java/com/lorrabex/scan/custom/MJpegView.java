/*
 * Shows a motion-JPEG byte stream as a live image. startPlayback reads the stream on its own
 * thread and cuts out each frame between the JPEG start and end markers. It decodes each frame and
 * posts the bitmap to the UI thread. stopPlayback, or a newer startPlayback, makes the old reader
 * quit before its next read.
 */
package com.lorrabex.scan.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MJpegView extends AppCompatImageView {
    /**
     * Holds the stream that may currently play; a reader thread exits once this no longer holds
     * its own stream, and try-with-resources then closes that stream.
     */
    private volatile InputStream mStream;

    public MJpegView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPlayback(InputStream stream) {
        mStream = stream;
        new Thread(() -> {
            try (InputStream in = new BufferedInputStream(stream)) {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                int previous = 0;
                int b;
                while (mStream == stream && (b = in.read()) != -1) {
                    // An 0xFF 0xD8 pair starts a frame, so bytes gathered so far are dropped and
                    // the 0xFF already written is put back.
                    if (previous == 0xFF && b == 0xD8) {
                        frame.reset();
                        frame.write(0xFF);
                    }
                    frame.write(b);
                    if (previous == 0xFF && b == 0xD9) {
                        byte[] jpeg = frame.toByteArray();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                        if (bitmap != null) {
                            post(() -> setImageBitmap(bitmap));
                        }
                    }
                    previous = b;
                }
            } catch (IOException e) {
            }
        }).start();
    }

    public void stopPlayback() {
        mStream = null;
    }
}
