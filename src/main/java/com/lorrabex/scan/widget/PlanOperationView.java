/*
 * Draws a plan bitmap scaled to fit inside the view and overlays each mark as a dot with its name,
 * red when selected and blue otherwise. Taps are converted back into bitmap coordinates. In add
 * mode a tap stores a pending point, drawn green, which callers read through getPendingMark.
 * Otherwise the nearest mark within a touch radius is passed to onTap, and subclasses may override
 * onTap to change what a tap does. Mark positions and the pending point are always in bitmap
 * pixels, never in view pixels.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorrabex.scan.greendao.entity.PlanMark;

import java.util.ArrayList;
import java.util.List;

public class PlanOperationView extends View {
    /**
     * Radius in view pixels; it is divided by the fit scale to get bitmap units before hit
     * testing.
     */
    private static final float TOUCH_RADIUS = 24;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mPlan;
    private List<PlanMark> mMarks = new ArrayList<>();
    private PlanMark mSelected;
    private boolean mAdding;
    /**
     * Holds bitmap-space {x, y}, or null until a tap lands in add mode.
     */
    private float[] mPending;

    public PlanOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(24);
    }

    public void setPlan(Bitmap plan, List<PlanMark> marks) {
        mPlan = plan;
        mMarks = marks;
        // Drops the selection when the new list no longer contains it, so a stale mark is neither
        // drawn red nor returned by getSelectedMark.
        if (!marks.contains(mSelected)) {
            mSelected = null;
        }
        invalidate();
    }

    public void startAddMark() {
        mAdding = true;
        mPending = null;
    }

    public void stopAddMark() {
        mAdding = false;
        mPending = null;
        invalidate();
    }

    public float[] getPendingMark() {
        return mPending;
    }

    public PlanMark getSelectedMark() {
        return mSelected;
    }

    public void setSelectedMark(PlanMark mark) {
        mSelected = mark;
        invalidate();
    }

    /**
     * Scale that fits the whole plan while keeping its aspect ratio: a 1080x1920 view with a
     * 2000x1000 plan gives min(0.54, 1.92) = 0.54. Returns 1 before layout or when there is no
     * plan, which avoids dividing by zero.
     */
    private float fit() {
        if (mPlan == null || getWidth() == 0 || getHeight() == 0) {
            return 1;
        }
        return Math.min((float) getWidth() / mPlan.getWidth(), (float) getHeight() / mPlan.getHeight());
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
        for (PlanMark mark : mMarks) {
            mPaint.setColor(mark == mSelected ? Color.RED : Color.BLUE);
            // Sizes are divided by fit so that, after canvas scaling, dots stay 8 view pixels wide
            // whatever the zoom.
            canvas.drawCircle(mark.x, mark.y, 8 / fit, mPaint);
            canvas.drawText(mark.name, mark.x + 10 / fit, mark.y, mPaint);
        }
        if (mPending != null) {
            mPaint.setColor(Color.GREEN);
            canvas.drawCircle(mPending[0], mPending[1], 8 / fit, mPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every other action returns true so the gesture stays with this view, which is what lets
        // the UP event arrive.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || mPlan == null) {
            return true;
        }
        float fit = fit();
        float x = event.getX() / fit;
        float y = event.getY() / fit;
        // Ignores taps in the empty area right of or below the scaled plan.
        if (x > mPlan.getWidth() || y > mPlan.getHeight()) {
            return true;
        }
        if (mAdding) {
            mPending = new float[]{x, y};
        } else {
            PlanMark hit = null;
            // At fit 0.5 the 24-pixel radius becomes 48 bitmap units. Each closer mark shrinks
            // best, and because the test is <=, a tie goes to the later mark.
            float best = TOUCH_RADIUS / fit;
            for (PlanMark mark : mMarks) {
                float d = (float) Math.hypot(mark.x - x, mark.y - y);
                if (d <= best) {
                    best = d;
                    hit = mark;
                }
            }
            // Also called with null when nothing is in range. The base version ignores null, so
            // the current selection is kept.
            onTap(hit, x, y);
        }
        invalidate();
        return true;
    }

    protected void onTap(PlanMark mark, float x, float y) {
        if (mark != null) {
            mSelected = mark;
        }
    }
}
