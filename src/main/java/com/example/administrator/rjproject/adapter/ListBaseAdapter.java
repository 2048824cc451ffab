/*
 * Keeps rows in mDataList and inflates getLayoutId() for each holder. Binding goes to
 * onBindItemHolder with the position, and the item count is the list size. Each mutator changes
 * mDataList first, then notifies the RecyclerView, so what is shown matches the list.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of rows: subclasses give the row layout and bind each row.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take the parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /** Replaces the rows. */
    public void setDataList(Collection<T> list) {
        mDataList.clear();
        // The rows are copied into the adapter's own list, so later changes to the caller's
        // collection do not show.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /** Appends rows. */
    public void addAll(Collection<T> list) {
        int start = mDataList.size();
        mDataList.addAll(list);
        // With 10 rows, appending 5 reports positions 10 to 14 as inserted, so only those rows
        // bind.
        notifyItemRangeInserted(start, list.size());
    }

    public void remove(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException before any notify.
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift down, so they are rebound with their new positions.
        // Removing 3 of 8 leaves 7 rows and rebinds positions 3 to 6.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
