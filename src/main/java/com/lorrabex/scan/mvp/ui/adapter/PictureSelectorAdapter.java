/*
 * Shows image files with Glide thumbnails and their names, and keeps a set of selected files. The
 * set is keyed by File, so selection follows the file rather than its position, and setFiles
 * clears it. getSelected returns the chosen files in list order.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jess.arms.base.DefaultAdapter;
import com.lorrabex.scan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PictureSelectorAdapter extends DefaultAdapter<File> {
    /**
     * Uses File equality, so two entries with the same path count as one selection.
     */
    private final Set<File> mSelected = new HashSet<>();

    public PictureSelectorAdapter() {
        super(new ArrayList<>());
    }

    public void setFiles(List<File> files) {
        // Cleared before the new list is set, so files from an earlier list cannot stay selected.
        mSelected.clear();
        setInfos(files);
    }

    public void setSelected(int position, boolean selected) {
        if (selected) {
            mSelected.add(mInfos.get(position));
        } else {
            mSelected.remove(mInfos.get(position));
        }
        notifyItemChanged(position);
    }

    public boolean isSelected(int position) {
        return mSelected.contains(mInfos.get(position));
    }

    public List<File> getSelected() {
        // Walks the list rather than the set, so the result follows display order and leaves out
        // selected files no longer in the list.
        List<File> selected = new ArrayList<>();
        for (File file : mInfos) {
            if (mSelected.contains(file)) {
                selected.add(file);
            }
        }
        return selected;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_picture_selector;
    }

    @Override
    protected void bind(View itemView, File file, int position) {
        Glide.with(itemView.getContext()).load(file).into((ImageView) itemView.findViewById(R.id.iv_picture));
        ((TextView) itemView.findViewById(R.id.tv_picture_name)).setText(file.getName());
        // Selection is shown through the view's activated state, which the item layout can style.
        itemView.setActivated(mSelected.contains(file));
    }
}
