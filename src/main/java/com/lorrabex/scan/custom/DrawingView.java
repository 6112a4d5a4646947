package com.lorrabex.scan.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A canvas of pictures laid side by side. A touch selects the picture under it; one finger drags it, or with
 * scaling on two fingers resize it. montage() draws them all into one picture.
 */
public class DrawingView extends View {
    private static class Item {
        final Bitmap bitmap;
        float x;
        float y;
        float scale = 1;

        Item(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        boolean contains(float px, float py) {
            return px >= x && py >= y && px <= x + bitmap.getWidth() * scale && py <= y + bitmap.getHeight() * scale;
        }
    }

    private final List<Item> mItems = new ArrayList<>();
    private Item mSelected;
    private boolean mScale;
    private float mLastX;
    private float mLastY;
    private float mStartSpan;
    private float mStartScale;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBitmap(Bitmap bitmap) {
        mSelected = new Item(bitmap);
        mItems.add(mSelected);
        invalidate();
    }

    /** Moves the selected picture by dx, dy pixels. */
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

    /** The pictures drawn into one, over the box that holds them all; null when there are none. */
    public Bitmap montage() {
        if (mItems.isEmpty()) {
            return null;
        }
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (Item item : mItems) {
            left = Math.min(left, item.x);
            top = Math.min(top, item.y);
            right = Math.max(right, item.x + item.bitmap.getWidth() * item.scale);
            bottom = Math.max(bottom, item.y + item.bitmap.getHeight() * item.scale);
        }
        Bitmap out = Bitmap.createBitmap(Math.round(right - left), Math.round(bottom - top), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        for (Item item : mItems) {
            canvas.drawBitmap(scaled(item), item.x - left, item.y - top, null);
        }
        return out;
    }

    private static Bitmap scaled(Item item) {
        if (item.scale == 1) {
            return item.bitmap;
        }
        return Bitmap.createScaledBitmap(item.bitmap, Math.max(1, Math.round(item.bitmap.getWidth() * item.scale)),
                Math.max(1, Math.round(item.bitmap.getHeight() * item.scale)), true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Item item : mItems) {
            canvas.save();
            canvas.translate(item.x, item.y);
            canvas.scale(item.scale, item.scale);
            canvas.drawBitmap(item.bitmap, 0, 0, null);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(0);
        float y = event.getY(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                for (int i = mItems.size() - 1; i >= 0; i--) {
                    if (mItems.get(i).contains(x, y)) {
                        mSelected = mItems.get(i);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mStartSpan = (float) Math.hypot(x - event.getX(1), y - event.getY(1));
                mStartScale = mSelected == null ? 1 : mSelected.scale;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSelected != null && mScale && event.getPointerCount() == 2 && mStartSpan > 0) {
                    mSelected.scale = mStartScale * (float) Math.hypot(x - event.getX(1), y - event.getY(1)) / mStartSpan;
                    invalidate();
                } else if (!mScale && event.getPointerCount() == 1) {
                    move(x - mLastX, y - mLastY);
                }
                break;
        }
        mLastX = x;
        mLastY = y;
        return true;
    }
}
