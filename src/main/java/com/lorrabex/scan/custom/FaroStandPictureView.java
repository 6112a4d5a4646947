/*
 * Shows a plan bitmap with stand markers over it, lets the user zoom with two fingers, select
 * markers by tapping and nudge the selected one, and can flatten plan and markers into one bitmap.
 * Marker positions are plan coordinates of each bitmap's centre, and the whole drawing is scaled
 * by mZoom, so touch points are divided by mZoom before hit testing. Selection is shared by add,
 * remove, offset and tap; tapping the stand that is already selected goes to the listener instead.
 * While a list is shown, the first touch only asks the listener to dismiss it.
 */
package com.lorrabex.scan.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrabex.scan.mvp.model.entity.PlyMatrixBitmap;
import com.lorrabex.scan.mvp.ui.activity.DrawXyNewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaroStandPictureView extends View {
    public interface PictureListener {
        void addRemoveLinkBit(PlyMatrixBitmap picMatrixBitmap);

        void showFrameBitList(FrameLayout frameLayout);

        void dismissRcycler();
    }

    public enum TYPE {UP, LEFT, RIGHT, DOWN}

    /**
     * Drawing and hit-test order: later stands are drawn on top and win taps.
     */
    private final List<PlyMatrixBitmap> mStands = new ArrayList<>();
    private Bitmap mPlan;
    private PlyMatrixBitmap mSelected;
    private PictureListener mListener;
    private DrawXyNewActivity.GESTURE_MODE mMode;
    private boolean mShow;
    private boolean mScale;
    /**
     * View-to-plan scale, kept between 0.5 and 4 by the pinch handler.
     */
    private float mZoom = 1;
    private float mStartZoom;
    private float mStartSpan;
    private float mDownX;
    private float mDownY;

    public FaroStandPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(PictureListener listener) {
        mListener = listener;
    }

    public void setGestureMode(DrawXyNewActivity.GESTURE_MODE mode) {
        mMode = mode;
    }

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
        // Read-only view of the live list, so callers see later changes but must add or remove
        // through this class.
        return Collections.unmodifiableList(mStands);
    }

    public void setOffset(TYPE type) {
        if (mSelected != null) {
            // Moves the selected stand 2 plan pixels per call; UP and DOWN leave x alone, LEFT and
            // RIGHT leave y alone.
            mSelected.x += type == TYPE.LEFT ? -2 : type == TYPE.RIGHT ? 2 : 0;
            mSelected.y += type == TYPE.UP ? -2 : type == TYPE.DOWN ? 2 : 0;
            invalidate();
        }
    }

    public void removePictureMatrixBitmap(String standUuid, boolean removeLastPath) {
        // Removes only the first stand with this uuid and leaves the loop right away, so iteration
        // never continues over the modified list.
        for (PlyMatrixBitmap stand : mStands) {
            if (stand.standUuid.equals(standUuid)) {
                mStands.remove(stand);
                if (removeLastPath || mSelected == stand) {
                    // With removeLastPath the selection moves to the stand now last in the list,
                    // or null if none remain; otherwise it is cleared only when the removed stand
                    // was selected.
                    mSelected = removeLastPath && !mStands.isEmpty() ? mStands.get(mStands.size() - 1) : null;
                }
                break;
            }
        }
        invalidate();
    }

    public Bitmap montage() {
        if (mPlan == null) {
            return null;
        }
        // Mutable ARGB copy at the plan's own size, so the result ignores the current zoom; the
        // copy already holds the plan, so draw skips it.
        Bitmap out = mPlan.copy(Bitmap.Config.ARGB_8888, true);
        draw(new Canvas(out), false);
        return out;
    }

    private void draw(Canvas canvas, boolean plan) {
        if (plan) {
            canvas.drawBitmap(mPlan, 0, 0, null);
        }
        for (PlyMatrixBitmap stand : mStands) {
            // Each marker's x and y are its centre: a 40x40 bitmap at (100, 100) covers 80 to 120
            // on both axes.
            canvas.drawBitmap(stand.bitmap, stand.x - stand.bitmap.getWidth() / 2f, stand.y - stand.bitmap.getHeight() / 2f, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPlan != null) {
            // Scaling before drawing makes plan and markers zoom together.
            canvas.scale(mZoom, mZoom);
            draw(canvas, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The first touch while a list is shown only closes it through the listener, which has to
        // be set before then.
        if (mShow) {
            if (action == MotionEvent.ACTION_DOWN) {
                mShow = false;
                mListener.dismissRcycler();
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            mStartSpan = span(event);
            // Pinch zoom is relative to the zoom and finger distance at the moment the second
            // finger lands.
            mStartZoom = mZoom;
        } else if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() >= 2 && mStartSpan > 0
                && (mScale || mMode != DrawXyNewActivity.GESTURE_MODE.DEFAULT)) {
            // E.g. zoom 1 with fingers spreading from 200 px to 300 px apart gives 1.5; spreading
            // to 1000 px would give 5 and is held at 4. Pinching only zooms with setScale(true) or
            // a gesture mode other than DEFAULT.
            mZoom = Math.max(0.5f, Math.min(4, mStartZoom * span(event) / mStartSpan));
            invalidate();
        } else if (action == MotionEvent.ACTION_UP && Math.abs(event.getX() - mDownX) < 10 && Math.abs(event.getY() - mDownY) < 10) {
            // A release within 10 px of the press on both axes counts as a tap; at zoom 2 a tap at
            // (300, 100) tests plan point (150, 50).
            tap(event.getX() / mZoom, event.getY() / mZoom);
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private void tap(float x, float y) {
        // Searches from the top-most stand down and stops at the first hit; a tap on no stand
        // changes nothing.
        for (int i = mStands.size() - 1; i >= 0; i--) {
            PlyMatrixBitmap stand = mStands.get(i);
            if (Math.abs(x - stand.x) <= stand.bitmap.getWidth() / 2f && Math.abs(y - stand.y) <= stand.bitmap.getHeight() / 2f) {
                // A second tap on the selected stand goes to the listener; the first tap only
                // selects it.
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
