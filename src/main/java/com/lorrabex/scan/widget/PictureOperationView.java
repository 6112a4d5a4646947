package com.lorrabex.scan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorrabex.scan.greendao.entity.PictureLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PictureOperationView extends View {
    private final RectF mFrame = new RectF();
    private final List<PictureLabel> mLabels = new ArrayList<>();
    private final int mLabelSize;
    private Map<String, Drawable> mLabelImages = Collections.emptyMap();
    private Bitmap mBitmap;
    private PictureLabel mPending;
    private boolean mJustForGetPosition;
    private LabelChangedListener mChangedListener;
    private LabelClickedListener mClickedListener;

    public interface LabelChangedListener {
        void onLabelChanged(PictureLabel label);
    }

    public interface LabelClickedListener {
        void onLabelClicked(PictureLabel label);
    }

    public PictureOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabelSize = (int) (32 * getResources().getDisplayMetrics().density);
    }

    public void initLabelImagesMap(Map<String, Drawable> labelImages) {
        mLabelImages = labelImages;
    }

    public void setLabelChangedListener(LabelChangedListener listener) {
        mChangedListener = listener;
    }

    public void setLabelClickedListener(LabelClickedListener listener) {
        mClickedListener = listener;
    }

    public void setPicture(String path, List<PictureLabel> labels) {
        recycle();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, options.outWidth / 2048);
        options.inJustDecodeBounds = false;
        mBitmap = BitmapFactory.decodeFile(path, options);
        mLabels.clear();
        mLabels.addAll(labels);
        mPending = null;
        invalidate();
    }

    public void addLabelStart(String option, boolean justForGetPosition) {
        mPending = new PictureLabel(option, 50, 50, null);
        mJustForGetPosition = justForGetPosition;
        invalidate();
    }

    public boolean getIsJustForGetPosition() {
        return mPending != null && mJustForGetPosition;
    }

    public String[] getSelectedLabelPosInPicAsPct() {
        return new String[]{String.valueOf(mPending.xPct), String.valueOf(mPending.yPct)};
    }

    public boolean operationConfirm() {
        if (mPending == null) {
            return false;
        }
        if (!mJustForGetPosition) {
            mLabels.add(mPending);
            if (mChangedListener != null) {
                mChangedListener.onLabelChanged(mPending);
            }
        }
        mPending = null;
        invalidate();
        return true;
    }

    public void operationCancel() {
        mPending = null;
        invalidate();
    }

    public void recycle() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    private void fitFrame() {
        float scale = Math.min(getWidth() / (float) mBitmap.getWidth(), getHeight() / (float) mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        mFrame.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        fitFrame();
        canvas.drawBitmap(mBitmap, null, mFrame, null);
        for (PictureLabel label : mLabels) {
            drawLabel(canvas, label);
        }
        if (mPending != null) {
            drawLabel(canvas, mPending);
        }
    }

    private void drawLabel(Canvas canvas, PictureLabel label) {
        Drawable image = mLabelImages.get(label.option);
        if (image != null) {
            int x = (int) (mFrame.left + mFrame.width() * label.xPct / 100);
            int y = (int) (mFrame.top + mFrame.height() * label.yPct / 100);
            image.setBounds(x - mLabelSize / 2, y - mLabelSize / 2, x + mLabelSize / 2, y + mLabelSize / 2);
            image.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        fitFrame();
        float x = Math.max(0, Math.min(100, (event.getX() - mFrame.left) * 100 / mFrame.width()));
        float y = Math.max(0, Math.min(100, (event.getY() - mFrame.top) * 100 / mFrame.height()));
        if (mPending != null) {
            mPending.xPct = x;
            mPending.yPct = y;
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mClickedListener != null) {
            for (PictureLabel label : mLabels) {
                if (Math.abs(label.xPct - x) * mFrame.width() < mLabelSize * 50
                        && Math.abs(label.yPct - y) * mFrame.height() < mLabelSize * 50) {
                    mClickedListener.onLabelClicked(label);
                    break;
                }
            }
        }
        return true;
    }
}
