/*
 * Shows ProjectPicture items in a RecyclerView as plain padded TextViews. A row gets one suffix
 * when the picture's name matches the head image name and another when the picture is marked.
 * setPictures replaces the list and setHeadImgName changes the match, and both rebind every row. A
 * tap hands the bound picture to the listener given at construction.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrabex.scan.greendao.entity.ProjectPicture;

import java.util.ArrayList;
import java.util.List;

public class PlanLabelOperationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setPictures copies into this list, so later changes to the caller's list don't show until
     * setPictures is called again.
     */
    private final List<ProjectPicture> mPictures = new ArrayList<>();
    private final OnPictureClickListener mListener;
    /**
     * Null until setHeadImgName is called; equals(null) is false, so no row gets the head suffix
     * before then.
     */
    private String mHeadImgName;

    public interface OnPictureClickListener {
        void onPictureClick(ProjectPicture picture);
    }

    public PlanLabelOperationListAdapter(OnPictureClickListener listener) {
        mListener = listener;
    }

    public void setPictures(List<ProjectPicture> pictures) {
        mPictures.clear();
        mPictures.addAll(pictures);
        notifyDataSetChanged();
    }

    public void setHeadImgName(String headImgName) {
        mHeadImgName = headImgName;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each picture needs a non-null name, since equals is called on getName; when both
        // suffixes apply, the head suffix comes first.
        ProjectPicture picture = mPictures.get(position);
        ((TextView) holder.itemView).setText(picture.getName() + (picture.getName().equals(mHeadImgName) ? "（原点）" : "")
                + (picture.isMarked() ? "（已标记）" : ""));
        // The lambda captures the picture rather than the position, so a click reports the item
        // that was bound here.
        holder.itemView.setOnClickListener(v -> mListener.onPictureClick(picture));
    }

    @Override
    public int getItemCount() {
        return mPictures.size();
    }
}
