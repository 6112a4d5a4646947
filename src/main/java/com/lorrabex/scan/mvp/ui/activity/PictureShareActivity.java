/*
 * Shows one image, given either as encoded bytes or as a URL, and lets the user save it to
 * external storage or share it through the Umeng ShareAction to one of two platforms. initData
 * picks the source: decoded bytes are kept in mBitmap, while a URL is only displayed by Glide, so
 * save and share both check mBitmap to choose between the in-memory bitmap and the URL. Saving a
 * bitmap runs on the main thread; saving from a URL downloads on an io thread and reports back on
 * the main thread. A successful save, or a share that ends in a result or a cancel, closes the
 * screen.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.utils.FileUtils;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * <p>描述：分享图片页面</p>
 */
public class PictureShareActivity extends BaseActivity {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    /**
     * Image address from the "url" extra; it becomes the only image source when mBitmap stays
     * null.
     */
    private String mUrl;
    /**
     * True from the share callback's onStart until a result, error or cancel callback arrives, or
     * until onResume clears it.
     */
    private boolean mSharing;
    /**
     * Decoded image from the "bytes" extra; it stays null when no bytes were passed or decoding
     * failed, which sends save and share down the URL path.
     */
    private Bitmap mBitmap;

    /**
     * Holds the URL download subscription so that onDestroy can stop it.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void initData(Bundle savedInstanceState) {
        mUrl = getIntent().getStringExtra("url");
        byte[] bytes = getIntent().getByteArrayExtra("bytes");
        // Bytes take priority over the URL when both extras are present.
        if (bytes != null) {
            getBitmap(bytes);
        } else if (!TextUtils.isEmpty(mUrl)) {
            // Display only: the loaded bitmap goes straight into ivImage and is not kept. With
            // memory and disk caching skipped, a later save or share fetches from mUrl again.
            Glide.with(this)
                    .load(mUrl)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivImage);
        }
    }

    /**
     * 处理点击事件
     *
     * @param view 被点击的View
     */
    @OnClick({R.id.iv_image, R.id.ll_share_panel, R.id.tv_cancel, R.id.mask, R.id.tv_wechat, R.id.tv_wechat_circle, R.id.tv_save})
    public void onClick(View view) {
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        // iv_image and ll_share_panel are bound to this method but fall through to default, so
        // tapping them does nothing.
        switch (view.getId()) {
            case R.id.mask:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                //如果传过来的是bytes为空
                if (mBitmap == null) {
                    // Without a bitmap the image must be fetched again from mUrl, so a network
                    // check runs first; with no network the user only sees a toast.
                    if (Util.checkNetwork(this)) {
                        saveImageFromUrl();
                    } else {
                        ToastUtils.showShort("网络连接超时");
                    }
                } else {
                    // This save runs synchronously on the main thread, so the loading dialog is
                    // hidden again within the same call.
                    ToolUtils.showLoadingCanCancel(this);
                    if (saveImage(mBitmap)) {
                        ToolUtils.hideLoadingCanCancel();
                        ToastUtils.showShort("保存成功");
                        finish();
                    } else {
                        ToolUtils.hideLoadingCanCancel();
                        ToastUtils.showShort("保存图片失败");
                    }
                }
                break;
            case R.id.tv_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_wechat_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }
    }

    /**
     * 把流的数据设置为bitmap
     *
     * @param bytes 流数据
     */
    private void getBitmap(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // decodeByteArray returns null for bytes it cannot decode; mBitmap then stays null and the
        // view stays empty.
        mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (mBitmap != null) {
            ivImage.setImageBitmap(mBitmap);
        }
    }

    /**
     * 分享
     *
     * @param shareMedia 分享平台
     */
    private void share(SHARE_MEDIA shareMedia) {
        if (shareMedia != null) {
            // The callbacks share one flow: onStart shows loading and sets mSharing, and every
            // other callback hides loading and clears it. A result or a cancel closes the screen,
            // while an error leaves it open and shows the message.
            new ShareAction(this)
                    .setPlatform(shareMedia)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA shareMedia) {
                            ToolUtils.showLoadingCanCancel(PictureShareActivity.this);
                            mSharing = true;
                        }

                        @Override
                        public void onResult(SHARE_MEDIA shareMedia) {
                            ToolUtils.hideLoadingCanCancel();
                            mSharing = false;
                            finish();
                        }

                        @Override
                        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                            ToolUtils.hideLoadingCanCancel();
                            mSharing = false;
                            if (throwable != null) {
                                ToastUtils.showShort(throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA shareMedia) {
                            ToolUtils.hideLoadingCanCancel();
                            mSharing = false;
                            finish();
                        }
                    })
                    .withMedia(mBitmap == null ? new UMImage(PictureShareActivity.this, mUrl) : new UMImage(this, mBitmap))
                    .share();
        }
    }

    /**
     * 保存bitmap图片
     *
     * @param bitmap bitmap
     * @return 是否保存成功
     */
    private boolean saveImage(Bitmap bitmap) {
        //保存目标文件
        File file = getSaveFile();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Writes JPEG at quality 100 and keeps the result, because compress returns false
            // rather than throwing when encoding fails.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The media scanner broadcast is sent only after a successful write, so a failed save
            // adds no gallery entry.
            if (isSuccess) {
                // 最后通知图库更新
                Uri uri = Uri.fromFile(file);// 发送广播，通知刷新图库的显示
                getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            // Any IOException, from opening the file through closing it, is reported to the caller
            // as false.
            e.printStackTrace();
            return false;
        }
    }


    private void saveImageFromUrl() {
        ToolUtils.showLoadingCanCancel(this);

        mDisposables.add(
                Observable.create((ObservableEmitter<Object> emitter) -> {
                    try {
                        // Integer.MIN_VALUE for both sides asks Glide for the original size. The
                        // result is a file in Glide's own cache, which is copied to a new save
                        // file.
                        File tempFile = Glide.with(this)
                                .load(mUrl)
                                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                        File saveFile = getSaveFile();
                        FileUtils.copy(tempFile, saveFile);
                        // Emits the Uri of the copy; any failure in the download or the copy goes
                        // to onError instead.
                        emitter.onNext(Uri.fromFile(saveFile));
                    } catch (Exception ex) {
                        emitter.onError(ex);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            if (data instanceof Uri) {
                                getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, (Uri) data));
                            }
                            ToolUtils.hideLoadingCanCancel();
                            ToastUtils.showShort("保存成功");
                            finish();
                        }, throwable -> {
                            // On failure the screen stays open and the exception message is shown
                            // as a toast.
                            ToolUtils.hideLoadingCanCancel();
                            ToastUtils.showShort(throwable.getMessage());
                            throwable.printStackTrace();
                        })
        );
    }

    private File getSaveFile() {
        // Files go into a Share folder inside an AlpcerFactory folder at the root of external
        // storage; mkdirs creates both levels when they are missing.
        File appDir = new File(Environment.getExternalStorageDirectory()
                + File.separator
                + "AlpcerFactory"
                + File.separator
                + "Share"
                + File.separator);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        //按当前时间生成图片名
        String fileName = String.format(Locale.CHINA, "shareImage_%d.jpg", System.currentTimeMillis());

        //保存目标文件
        File file = new File(appDir, fileName);
        // Removes any file that already has this name, for example when two saves fall in the same
        // millisecond, so the writer starts from a new file.
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pictureshare;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onResume() {
        // If a share left the app and the user comes back while mSharing is still set, no callback
        // has cleared it. The loading dialog is then hidden and the screen closes as if the share
        // had finished.
        if (mSharing) {
            ToolUtils.hideLoadingCanCancel();
            mSharing = false;
            finish();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a URL save that is still running, so its subscriber will not show toasts
        // or call finish after the screen is destroyed.
        if (!mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables = null;
        }
        // Frees the decoded bitmap's pixels; the isRecycled check avoids recycling it twice.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;
        super.onDestroy();
    }
}
