package com.lorrabex.scan.mvp.ui.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrabex.scan.mvp.model.entity.PlyMatrixBitmap;

import java.util.List;

/** The FARO stands not yet on the plan, each with its picture and name; a tap picks one. */
public class FaroStandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnPick {
        void onPick(PlyMatrixBitmap stand);
    }

    private final List<PlyMatrixBitmap> mStands;
    private final OnPick mOnPick;

    public FaroStandAdapter(List<PlyMatrixBitmap> stands, OnPick onPick) {
        mStands = stands;
        mOnPick = onPick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 8, 16, 8);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlyMatrixBitmap stand = mStands.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(stand.name);
        view.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(view.getResources(), stand.bitmap), null, null);
        view.setOnClickListener(v -> mOnPick.onPick(stand));
    }

    @Override
    public int getItemCount() {
        return mStands.size();
    }
}
