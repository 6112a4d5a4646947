package com.lorrabex.scan.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrabex.scan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PictureSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<File> mFiles = new ArrayList<>();
    private final Set<File> mSelected = new HashSet<>();
    private final OnPictureClickListener mListener;

    public interface OnPictureClickListener {
        void onPictureClick(int position);
    }

    public PictureSelectorAdapter(OnPictureClickListener listener) {
        mListener = listener;
    }

    public void setFiles(List<File> files) {
        mFiles.clear();
        mFiles.addAll(files);
        mSelected.clear();
        notifyDataSetChanged();
    }

    public List<File> getFiles() {
        return mFiles;
    }

    public void setSelected(int position, boolean selected) {
        if (selected) {
            mSelected.add(mFiles.get(position));
        } else {
            mSelected.remove(mFiles.get(position));
        }
        notifyItemChanged(position);
    }

    public boolean isSelected(int position) {
        return mSelected.contains(mFiles.get(position));
    }

    public List<File> getSelected() {
        List<File> selected = new ArrayList<>();
        for (File file : mFiles) {
            if (mSelected.contains(file)) {
                selected.add(file);
            }
        }
        return selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_picture_selector, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        File file = mFiles.get(position);
        Glide.with(holder.itemView.getContext()).load(file).into((ImageView) holder.itemView.findViewById(R.id.iv_picture));
        ((TextView) holder.itemView.findViewById(R.id.tv_picture_name)).setText(file.getName());
        holder.itemView.setActivated(mSelected.contains(file));
        holder.itemView.setOnClickListener(v -> mListener.onPictureClick(position));
    }

    @Override
    public int getItemCount() {
        return mFiles.size();
    }
}
