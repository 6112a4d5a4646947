package com.lorrabex.scan.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrabex.scan.mvp.model.entity.PlyMatrixBitmap;
import com.lorrabex.scan.mvp.ui.activity.DrawXyNewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A floor plan with FARO stands' pictures placed on it. A tap selects a stand, a tap on the selected one asks
 * the listener to take it off; the arrows move the selected one. The plan zooms with two fingers when
 * scaling is on (DEFAULT) or with two or three fingers (TWO, THREE).
 */
public class FaroStandPictureView extends View {
    public interface PictureListener {
        void addRemoveLinkBit(PlyMatrixBitmap picMatrixBitmap);

        void showFrameBitList(FrameLayout frameLayout);

        void dismissRcycler();
    }

    public enum TYPE {UP, LEFT, RIGHT, DOWN}

    private static final float STEP = 2;
    private final List<PlyMatrixBitmap> mStands = new ArrayList<>();
    private final Paint mPaint = new Paint();
    private Bitmap mPlan;
    private PlyMatrixBitmap mSelected;
    private PictureListener mListener;
    private DrawXyNewActivity.GESTURE_MODE mMode = DrawXyNewActivity.GESTURE_MODE.DEFAULT;
    private boolean mShow;
    private boolean mScale;
    private float mZoom = 1;
    private float mStartZoom;
    private float mStartSpan;
    private float mDownX;
    private float mDownY;

    public FaroStandPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);
    }

    public void setListener(PictureListener listener) {
        mListener = listener;
    }

    public void setGestureMode(DrawXyNewActivity.GESTURE_MODE mode) {
        mMode = mode;
    }

    /** Whether the stand strip is shown over the plan; a touch then closes it. */
    public void setShow(boolean show) {
        mShow = show;
    }

    public boolean isScale() {
        return mScale;
    }

    public void setScale(boolean scale) {
        mScale = scale;
    }

    public void setPlan(Bitmap plan) {
        mPlan = plan;
        invalidate();
    }

    public Bitmap getPlan() {
        return mPlan;
    }

    public void addPictureMatrixBitmap(PlyMatrixBitmap stand) {
        mStands.add(stand);
        mSelected = stand;
        invalidate();
    }

    public List<PlyMatrixBitmap> getStands() {
        return Collections.unmodifiableList(mStands);
    }

    /** Moves the selected stand one step. */
    public void setOffset(TYPE type) {
        if (mSelected == null) {
            return;
        }
        mSelected.x += type == TYPE.LEFT ? -STEP : type == TYPE.RIGHT ? STEP : 0;
        mSelected.y += type == TYPE.UP ? -STEP : type == TYPE.DOWN ? STEP : 0;
        invalidate();
    }

    /** Takes the stand off the plan; when it was the last placed, the one placed before it is selected. */
    public void removePictureMatrixBitmap(String standUuid, boolean removeLastPath) {
        for (PlyMatrixBitmap stand : mStands) {
            if (stand.standUuid.equals(standUuid)) {
                mStands.remove(stand);
                if (removeLastPath) {
                    mSelected = mStands.isEmpty() ? null : mStands.get(mStands.size() - 1);
                } else if (mSelected == stand) {
                    mSelected = null;
                }
                break;
            }
        }
        invalidate();
    }

    /** The plan with the stands drawn on it, or null without a plan. */
    public Bitmap montage() {
        if (mPlan == null) {
            return null;
        }
        Bitmap out = mPlan.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        for (PlyMatrixBitmap stand : mStands) {
            canvas.drawBitmap(stand.bitmap, stand.x - stand.bitmap.getWidth() / 2f, stand.y - stand.bitmap.getHeight() / 2f, null);
        }
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPlan == null) {
            return;
        }
        canvas.save();
        canvas.scale(mZoom, mZoom);
        canvas.drawBitmap(mPlan, 0, 0, null);
        for (PlyMatrixBitmap stand : mStands) {
            float left = stand.x - stand.bitmap.getWidth() / 2f;
            float top = stand.y - stand.bitmap.getHeight() / 2f;
            canvas.drawBitmap(stand.bitmap, left, top, null);
            if (stand == mSelected) {
                canvas.drawRect(left, top, left + stand.bitmap.getWidth(), top + stand.bitmap.getHeight(), mPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mShow) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mShow = false;
                mListener.dismissRcycler();
            }
            return true;
        }
        int fingers = mMode == DrawXyNewActivity.GESTURE_MODE.THREE ? 3 : 2;
        boolean zoom = event.getPointerCount() >= 2
                && (mMode == DrawXyNewActivity.GESTURE_MODE.DEFAULT ? mScale : event.getPointerCount() == fingers);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mStartSpan = span(event);
                mStartZoom = mZoom;
                break;
            case MotionEvent.ACTION_MOVE:
                if (zoom && mStartSpan > 0) {
                    mZoom = Math.max(0.5f, Math.min(4, mStartZoom * span(event) / mStartSpan));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < 10 && Math.abs(event.getY() - mDownY) < 10) {
                    tap(event.getX() / mZoom, event.getY() / mZoom);
                }
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private void tap(float x, float y) {
        for (int i = mStands.size() - 1; i >= 0; i--) {
            PlyMatrixBitmap stand = mStands.get(i);
            if (Math.abs(x - stand.x) <= stand.bitmap.getWidth() / 2f && Math.abs(y - stand.y) <= stand.bitmap.getHeight() / 2f) {
                if (stand == mSelected) {
                    mListener.addRemoveLinkBit(stand);
                } else {
                    mSelected = stand;
                    invalidate();
                }
                return;
            }
        }
    }
}
