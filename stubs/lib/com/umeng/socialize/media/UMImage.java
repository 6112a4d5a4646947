/* Stand-in for the Umeng share SDK (com.umeng.socialize): the members this app calls. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        // The bitmap is dropped here, whereas Umeng's UMImage keeps it as the image to share.
        mUrl = null;
    }

    public String getUrl() {
        return mUrl;
    }
}
