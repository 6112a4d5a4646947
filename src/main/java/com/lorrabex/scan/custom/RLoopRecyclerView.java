package com.lorrabex.scan.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RLoopRecyclerView extends RecyclerView {
    public RLoopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
