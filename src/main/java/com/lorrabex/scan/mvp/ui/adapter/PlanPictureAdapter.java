package com.lorrabex.scan.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrabex.scan.greendao.entity.ProjectPicture;

import java.util.ArrayList;
import java.util.List;

/** The project's pictures by name, a linked one marked with ●; a tap checks one. */
public class PlanPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnCheck {
        void onCheck(ProjectPicture picture);
    }

    private final List<ProjectPicture> mPictures = new ArrayList<>();
    private final OnCheck mOnCheck;

    public PlanPictureAdapter(OnCheck onCheck) {
        mOnCheck = onCheck;
    }

    public void setPictures(List<ProjectPicture> pictures) {
        mPictures.clear();
        mPictures.addAll(pictures);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(16, 16, 16, 16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProjectPicture picture = mPictures.get(position);
        ((TextView) holder.itemView).setText(picture.markId != 0 ? picture.name + " ●" : picture.name);
        holder.itemView.setOnClickListener(v -> mOnCheck.onCheck(picture));
    }

    @Override
    public int getItemCount() {
        return mPictures.size();
    }
}
