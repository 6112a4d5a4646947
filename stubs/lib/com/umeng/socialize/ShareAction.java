/* Stand-in for the Umeng share SDK (com.umeng.socialize): no SDK is reached. Sharing hands the picture
   to the WeChat app by an Intent when that app is installed, else it reports an error. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private UMImage mImage;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public void share() {
        try {
            mActivity.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            mListener.onError(mPlatform, new Throwable("WeChat is not installed"));
            return;
        }
        mListener.onStart(mPlatform);
        // Always targets WeChat, whatever platform was set, and sends the image URL as text; the
        // Umeng SDK shares the image to the chosen platform.
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE).setType("image/*");
        if (mImage.getUrl() != null) {
            intent.putExtra(Intent.EXTRA_TEXT, mImage.getUrl());
        }
        mActivity.startActivity(intent);
        mListener.onResult(mPlatform);
    }
}
