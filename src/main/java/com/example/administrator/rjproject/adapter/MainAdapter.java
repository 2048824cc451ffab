/*
 * Shows a mixed list of Visitable items. Each item reports its type through the TypeFactory, that
 * type is inflated directly as a layout resource, the factory builds the holder, and the holder
 * binds the item itself.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<BetterViewHolder> {

    private TypeFactory mTypeFactory;
    private List<Visitable> mVisitables;
    private Context context;

    public MainAdapter(TypeFactory typeFactory, List<Visitable> visitables,Context context) {
        mTypeFactory = typeFactory;
        mVisitables = visitables;
        this.context=context;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type is a layout id, so it serves both as the view type and as the inflate
        // argument below.
        return mVisitables.get(position).type(mTypeFactory);
    }

    @Override
    public BetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it; RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return mTypeFactory.onCreateViewHolder(view, viewType,context);
    }

    @Override
    public void onBindViewHolder(BetterViewHolder holder, int position) {
        holder.bindItem(mVisitables.get(position));
    }

    @Override
    public int getItemCount() {
        return mVisitables.size();
    }
}
