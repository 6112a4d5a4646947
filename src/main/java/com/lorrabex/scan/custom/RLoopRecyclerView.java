/*
 * A RecyclerView that, when given a LoopAdapter, jumps near the middle of the int range each time
 * the adapter reports a full data change, so the list has room to scroll both ways.
 */
package com.lorrabex.scan.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lorrabex.scan.mvp.ui.adapter.LoopAdapter;

public class RLoopRecyclerView extends RecyclerView {
    public RLoopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopAdapter) {
            LoopAdapter loop = (LoopAdapter) adapter;
            loop.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    int count = loop.getRealCount();
                    // The check skips an empty adapter, where the modulo below would divide by
                    // zero.
                    if (count > 0) {
                        int middle = Integer.MAX_VALUE / 2;
                        // This rounds down to a multiple of the real count; for example, with
                        // count 5, 1073741823 - 3 gives position 1073741820.
                        scrollToPosition(middle - middle % count);
                    }
                }
            });
        }
    }
}
