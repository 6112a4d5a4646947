/*
 * Generic RecyclerView adapter that shows each item in a padded TextView. It leaves setting the
 * text to a Binder and passes the tapped item itself to a Listener.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class TextItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Binder<T> {
        void bind(TextView view, T item);
    }

    public interface Listener<T> {
        void onItem(T item);
    }

    /**
     * Held by reference and mutated by setItems, so the list passed to the constructor must be
     * modifiable, and it changes along with the adapter.
     */
    private final List<T> mItems;
    private final Binder<T> mBinder;
    private final Listener<T> mListener;

    public TextItemAdapter(List<T> items, Binder<T> binder, Listener<T> listener) {
        mItems = items;
        mBinder = binder;
        mListener = listener;
    }

    public void setItems(List<T> items) {
        // Pass a list other than the one given to the constructor: clear runs first, so passing
        // that same list would leave zero rows.
        mItems.clear();
        mItems.addAll(items);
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
        T item = mItems.get(position);
        // The binder runs on every rebind, so it should set all the text it needs rather than rely
        // on what a recycled view showed before.
        mBinder.bind((TextView) holder.itemView, item);
        holder.itemView.setOnClickListener(v -> mListener.onItem(item));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
