/*
 * Loads an image from a file path or content Uri, recolours its dark opaque pixels with a chosen
 * colour, and reports the picture's real-world size from a pixels-per-metre scale. startRead sets
 * the source and resets the scale, removeBitmap rebuilds the shown copy from that source, and
 * setColor and setPx only take effect on the next rebuild. setActivity must be called before
 * reading a content Uri.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.DrawXyNewContract;
import com.lorrabex.scan.utils.RxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class DrawXyNewPresenter extends BasePresenter<DrawXyNewContract.Model, DrawXyNewContract.View> {
    /**
     * Pixels per metre assumed for a new image; startRead restores it on every load.
     */
    private static final int DEFAULT_PX = 50;
    private Activity mActivity;
    /**
     * Original decoded image, never modified, so each rebuild starts from the same pixels.
     */
    private Bitmap mSource;
    /**
     * Recoloured copy given to the view; it is replaced, and the previous copy recycled, on every
     * rebuild.
     */
    private Bitmap mShown;
    private int mColor = Color.BLACK;
    private float mPx = DEFAULT_PX;

    @Inject
    public DrawXyNewPresenter(DrawXyNewContract.Model model, DrawXyNewContract.View rootView) {
        super(model, rootView);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void startRead(String fileUri) {
        Observable.fromCallable(() -> read(fileUri))
                .compose(RxUtils.ioToMain())
                .compose(mRootView.life())
                .subscribe(bitmap -> {
                    mSource = bitmap;
                    mPx = DEFAULT_PX;
                    // Builds the first shown copy from the new source with the current colour.
                    removeBitmap(-1);
                    mRootView.changeUi(DEFAULT_PX);
                    mRootView.hideLoading();
                }, e -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("读取失败");
                });
    }

    private Bitmap read(String fileUri) throws IOException {
        Uri uri = Uri.parse(fileUri);
        Bitmap bitmap;
        // A Uri with no scheme is treated as a plain file path, as is a file Uri; any other
        // scheme, such as content, goes through the activity's ContentResolver.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            bitmap = BitmapFactory.decodeFile(uri.getPath());
        } else {
            try (InputStream in = mActivity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        // Both decoders return null for data that is not an image, so that case becomes an
        // IOException and reaches the error callback.
        if (bitmap == null) {
            throw new IOException("not an image: " + fileUri);
        }
        return bitmap;
    }

    public void setColor(String color) {
        // Any label other than the three listed falls back to black; a null label throws
        // NullPointerException from the String switch.
        switch (color) {
            case "红色":
                mColor = Color.RED;
                break;
            case "蓝色":
                mColor = Color.BLUE;
                break;
            case "绿色":
                mColor = Color.GREEN;
                break;
            default:
                mColor = Color.BLACK;
        }
    }

    /**
     * Only stored; the text and size on screen update at the next removeBitmap. A value of 0 would
     * turn the size text into Infinity.
     */
    public void setPx(float px) {
        mPx = px;
    }

    public void removeBitmap(int pos) {
        if (mSource == null) {
            return;
        }
        Bitmap old = mShown;
        int w = mSource.getWidth();
        int h = mSource.getHeight();
        // Holds the whole image as ints: a 4000×3000 image needs 12,000,000 entries, about 48 MB.
        int[] pixels = new int[w * h];
        mSource.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // A pixel is recoloured when it is not fully transparent and its channel sum is below
            // 384, about half of the 765 maximum: (100, 100, 100) sums to 300 and becomes mColor,
            // while (200, 200, 200) sums to 600 and is kept. The replacement takes mColor's own
            // alpha, so semi-transparent dark pixels become opaque.
            if (Color.alpha(c) > 0 && Color.red(c) + Color.green(c) + Color.blue(c) < 384) {
                pixels[i] = mColor;
            }
        }
        mShown = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mShown.setPixels(pixels, 0, w, 0, 0, w, h);
        mRootView.setBitmap(mShown);
        // The int cast truncates, so 50.9 shows as "50px/m".
        mRootView.setPxText(String.format(Locale.US, "%dpx/m", (int) mPx));
        // Size in metres is pixels divided by mPx: a 1000×500 image at 50 px/m shows
        // "20.00m×10.00m".
        mRootView.setWhText(String.format(Locale.US, "%.2fm×%.2fm", w / mPx, h / mPx));
        // Recycled only after setBitmap has handed the view the new copy, so the previous one is
        // released last.
        if (old != null) {
            old.recycle();
        }
    }

    public String getPictureName(long projectId) {
        // Saved plan count plus one: with 2 plans the suggested name is "平面图3". The count runs on
        // the calling thread.
        return "平面图" + (mModel.countPlans(projectId) + 1);
    }

    public void saveLoaclPic(long projectId, String projectName, String name, Bitmap bitmap, boolean isMerge) {
        Observable.fromCallable(() -> {
            // The fourth argument is the inverse of isMerge, and the current scale is stored with
            // the picture.
            mModel.savePicture(projectId, name, bitmap, !isMerge, mPx);
            return true;
        })
                .compose(RxUtils.ioToMain())
                .compose(mRootView.life())
                .subscribe(saved -> {
                    mRootView.hideLoading();
                    mRootView.killMyself();
                }, e -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("保存失败");
                });
    }
}
