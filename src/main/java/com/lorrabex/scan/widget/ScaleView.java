package com.lorrabex.scan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorrabex.scan.retrofit.response.FaroStandBean;

import java.util.ArrayList;
import java.util.List;

public class ScaleView extends View {
    private static final float RADIUS = 16;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mPlan;
    private List<FaroStandBean> mStands = new ArrayList<>();
    private boolean mLineMode;
    private OnTapListener mListener;

    public interface OnTapListener {
        void onTap(FaroStandBean stand, float x, float y);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(18);
        mPaint.setStrokeWidth(3);
    }

    public void setPlan(Bitmap plan) {
        mPlan = plan;
        invalidate();
    }

    public void setStands(List<FaroStandBean> stands) {
        mStands = stands;
        invalidate();
    }

    public void setLineMode(boolean lineMode) {
        mLineMode = lineMode;
        invalidate();
    }

    public void setOnTapListener(OnTapListener listener) {
        mListener = listener;
    }

    private float fit() {
        return Math.min(getWidth() / (float) mPlan.getWidth(), getHeight() / (float) mPlan.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPlan == null) {
            return;
        }
        float fit = fit();
        canvas.save();
        canvas.scale(fit, fit);
        canvas.drawBitmap(mPlan, 0, 0, null);
        canvas.restore();
        for (int i = 0; i < mStands.size(); i++) {
            FaroStandBean stand = mStands.get(i);
            if (mLineMode && i > 0) {
                mPaint.setColor(Color.DKGRAY);
                canvas.drawLine(mStands.get(i - 1).getX() * fit, mStands.get(i - 1).getY() * fit, stand.getX() * fit, stand.getY() * fit, mPaint);
            }
            mPaint.setColor("FARO".equals(stand.getType()) ? Color.RED : "THETA".equals(stand.getType()) ? Color.BLUE : 0xFF008000);
            canvas.drawCircle(stand.getX() * fit, stand.getY() * fit, RADIUS, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(stand.getId()), stand.getX() * fit - 5, stand.getY() * fit + 6, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mPlan != null && mListener != null) {
            float fit = fit();
            FaroStandBean hit = null;
            for (FaroStandBean stand : mStands) {
                if (Math.hypot(stand.getX() * fit - event.getX(), stand.getY() * fit - event.getY()) < RADIUS) {
                    hit = stand;
                }
            }
            if (hit != null || (event.getX() < mPlan.getWidth() * fit && event.getY() < mPlan.getHeight() * fit)) {
                mListener.onTap(hit, event.getX() / fit, event.getY() / fit);
            }
        }
        return true;
    }
}
