/*
 * Passes every non-add tap, including misses where mark is null, to a listener in place of the
 * base class's select-on-tap behaviour.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrabex.scan.greendao.entity.PlanMark;

public class ScaleView extends PlanOperationView {
    private OnTapListener mListener;

    public interface OnTapListener {
        void onTap(PlanMark mark, float x, float y);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTapListener(OnTapListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTap(PlanMark mark, float x, float y) {
        // The listener must be set before the first tap reaches this method, otherwise this call
        // throws.
        mListener.onTap(mark, x, y);
    }
}
