/*
 * Lists PopupWindowAdapterData entries as TextViews with a left drawable and reports taps by
 * adapter position. The list is held by reference, not copied, so after changing it the caller
 * must call the adapter's notify methods.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;

import java.util.List;

public class PopupWinImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<PopupWindowAdapterData> mDatas;
    private final OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PopupWinImgAdapter(Context context, List<PopupWindowAdapterData> datas, OnItemClickListener listener) {
        mContext = context;
        mDatas = datas;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        view.setPadding(24, 24, 24, 24);
        view.setCompoundDrawablePadding(16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(mDatas.get(position).data);
        // imgDrawableId must parse as an int resource id, or parseInt throws
        // NumberFormatException; the 0 for top, right and bottom leaves only the left drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(Integer.parseInt(mDatas.get(position).imgDrawableId), 0, 0, 0);
        // The position is the one captured at bind time, so the listener indexes the list as it
        // was when this row was last bound.
        view.setOnClickListener(v -> mListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
