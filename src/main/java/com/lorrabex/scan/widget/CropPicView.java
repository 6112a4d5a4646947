package com.lorrabex.scan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorrabex.scan.mvp.ui.activity.DrawXyNewActivity;

public class CropPicView extends View {
    private final Paint mPaint = new Paint();
    private Bitmap mBitmap;
    private float mLeft;
    private float mTop;
    private RectF mCut;
    private boolean mCutMode;
    private boolean mParentMode;
    private DrawXyNewActivity.GESTURE_MODE mMode = DrawXyNewActivity.GESTURE_MODE.DEFAULT;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;

    public CropPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.MAGENTA);
        mPaint.setStrokeWidth(3);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setGestureMode(DrawXyNewActivity.GESTURE_MODE mode) {
        mMode = mode;
    }

    public void setCutMod(boolean cutMode) {
        mCutMode = cutMode;
    }

    public void setParentMode(boolean parentMode) {
        mParentMode = parentMode;
    }

    public Bitmap cropBitmap() {
        if (mBitmap == null || mCut == null || mCut.width() < 1 || mCut.height() < 1) {
            return null;
        }
        return Bitmap.createBitmap(mBitmap, (int) mCut.left, (int) mCut.top, (int) mCut.width(), (int) mCut.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mLeft, mTop, null);
        if (mCut != null) {
            canvas.drawRect(mCut.left + mLeft, mCut.top + mTop, mCut.right + mLeft, mCut.bottom + mTop, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(0);
        float y = event.getY(0);
        int fingers = mMode == DrawXyNewActivity.GESTURE_MODE.DEFAULT ? 1 : mMode == DrawXyNewActivity.GESTURE_MODE.TWO ? 2 : 3;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == fingers && (mParentMode || fingers == 3)) {
                    mLeft += x - mLastX;
                    mTop += y - mLastY;
                } else if (mCutMode && event.getPointerCount() == 1 && mBitmap != null) {
                    mCut = new RectF(Math.min(mDownX, x) - mLeft, Math.min(mDownY, y) - mTop,
                            Math.max(mDownX, x) - mLeft, Math.max(mDownY, y) - mTop);
                    if (!mCut.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight())) {
                        mCut = null;
                    }
                }
                invalidate();
                break;
        }
        mLastX = x;
        mLastY = y;
        return true;
    }
}
