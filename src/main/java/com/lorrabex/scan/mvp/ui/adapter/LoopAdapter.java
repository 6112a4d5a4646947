/*
 * Shows project workers in an endless repeating strip: the reported count is Integer.MAX_VALUE and
 * positions wrap around the real list. getRealCount gives the true number of workers for callers
 * that need it.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrabex.scan.greendao.entity.ProjectWorker;

import java.util.List;

public class LoopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ProjectWorker> mWorkers;

    public LoopAdapter(List<ProjectWorker> workers) {
        mWorkers = workers;
    }

    public int getRealCount() {
        return mWorkers.size();
    }

    @Override
    public int getItemCount() {
        // An empty list reports 0, which keeps the modulo in onBindViewHolder from dividing by
        // zero.
        return mWorkers.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 8, 24, 8);
        view.setTextColor(Color.WHITE);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Wraps positions around, for example position 7 with 3 workers shows worker 1.
        ProjectWorker worker = mWorkers.get(position % mWorkers.size());
        ((TextView) holder.itemView).setText(worker.getUserName());
        // Color.parseColor throws IllegalArgumentException if the worker's color string cannot be
        // parsed.
        holder.itemView.setBackgroundColor(Color.parseColor(worker.getColor()));
    }
}
