/*
 * Shows photo files as square-cropped thumbnails and tracks one selected position. setPhotos
 * replaces the list and clears the selection, getSelected maps the position back to its File, and
 * tapping a cell moves the highlight by rebinding the old and new cells.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrabex.scan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.Holder> {
    private final List<File> mPhotos = new ArrayList<>();
    /**
     * -1 means no photo is selected; getSelected returns null in that case.
     */
    private int mSelected = -1;

    public void setPhotos(List<File> photos) {
        mPhotos.clear();
        mPhotos.addAll(photos);
        // Old positions mean nothing in the new list, so the selection is cleared along with it.
        mSelected = -1;
        notifyDataSetChanged();
    }

    public File getSelected() {
        return mSelected < 0 ? null : mPhotos.get(mSelected);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // 100dp in pixels, for example density 2.0 gives 200px of height and 200 / 16 = 12px of
        // padding on each side.
        int size = (int) (100 * parent.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setPadding(size / 16, size / 16, size / 16, size / 16);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each dimension, so a 4000×3000 photo loads as 1000×750 to save
        // memory.
        options.inSampleSize = 4;
        holder.image.setImageBitmap(BitmapFactory.decodeFile(mPhotos.get(position).getPath(), options));
        holder.image.setBackgroundColor(position == mSelected
                ? ContextCompat.getColor(holder.image.getContext(), R.color.photo_selected) : Color.TRANSPARENT);
        holder.image.setOnClickListener(v -> {
            int previous = mSelected;
            // The position is read at click time rather than captured at bind time, so it stays
            // right after the list changes.
            mSelected = holder.getAdapterPosition();
            // Both cells are rebound so the old highlight clears and the new one is drawn.
            notifyItemChanged(previous);
            notifyItemChanged(mSelected);
        });
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
