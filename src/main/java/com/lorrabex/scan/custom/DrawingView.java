/*
 * Canvas of freely placed bitmaps that the user can select by touch and resize with two fingers,
 * then flatten into one image. Items are drawn in list order at their top-left x and y, so later
 * items cover earlier ones. Moving is done by callers through move, which shifts the selected
 * item; scaling only happens while setScale(true) is on. montage renders all items into a bitmap
 * sized to their bounding box.
 */
package com.lorrabex.scan.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {
    private static class Item {
        Bitmap bitmap;
        float x;
        float y;
    }

    private final List<Item> mItems = new ArrayList<>();
    /**
     * Newest added item or the last one hit by a touch; null only before any item exists.
     */
    private Item mSelected;
    private boolean mScale;
    /**
     * Bitmap the selected item had when the second finger went down; every scale step starts from
     * it, so repeated resizing does not compound quality loss.
     */
    private Bitmap mStart;
    private float mStartSpan;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBitmap(Bitmap bitmap) {
        mSelected = new Item();
        mSelected.bitmap = bitmap;
        mItems.add(mSelected);
        invalidate();
    }

    public void move(float dx, float dy) {
        if (mSelected != null) {
            mSelected.x += dx;
            mSelected.y += dy;
            invalidate();
        }
    }

    public boolean isScale() {
        return mScale;
    }

    public void setScale(boolean scale) {
        mScale = scale;
    }

    public Bitmap montage() {
        if (mItems.isEmpty()) {
            return null;
        }
        // Bounding box of all items in view coordinates: an item at (10, 20) sized 100x50 and one
        // at (-30, 0) sized 40x40 give left -30, top 0, right 110, bottom 70, so a 140x70 result.
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (Item item : mItems) {
            left = Math.min(left, item.x);
            top = Math.min(top, item.y);
            right = Math.max(right, item.x + item.bitmap.getWidth());
            bottom = Math.max(bottom, item.y + item.bitmap.getHeight());
        }
        Bitmap out = Bitmap.createBitmap((int) (right - left), (int) (bottom - top), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Shifts drawing so the box's top-left lands at the bitmap origin, which keeps items at
        // negative positions inside it.
        canvas.translate(-left, -top);
        onDraw(canvas);
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Item item : mItems) {
            canvas.drawBitmap(item.bitmap, item.x, item.y, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Distance between the first two pointers, or 0 with one finger, which the scale step
        // rejects.
        float span = event.getPointerCount() < 2 ? 0 : (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the last item under the finger, which is the one drawn on top; a miss
                // keeps the previous selection.
                for (Item item : mItems) {
                    if (event.getX() >= item.x && event.getY() >= item.y && event.getX() <= item.x + item.bitmap.getWidth()
                            && event.getY() <= item.y + item.bitmap.getHeight()) {
                        mSelected = item;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mStartSpan = span;
                mStart = mSelected == null ? null : mSelected.bitmap;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScale && mStart != null && span > 0 && mStartSpan > 0) {
                    // Scales from the start bitmap by the span ratio: fingers moving from 100 px
                    // to 150 px apart give 1.5, turning 200x80 into 300x120, and sizes never drop
                    // below 1 px. mSelected is set here because mStart is only non-null when a
                    // selection existed at the second finger.
                    float s = span / mStartSpan;
                    mSelected.bitmap = Bitmap.createScaledBitmap(mStart, Math.max(1, (int) (mStart.getWidth() * s)),
                            Math.max(1, (int) (mStart.getHeight() * s)), true);
                    invalidate();
                }
                break;
        }
        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }
}
