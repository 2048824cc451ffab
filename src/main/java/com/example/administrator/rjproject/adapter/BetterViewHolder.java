/*
 * Base RecyclerView holder for items that implement Visitable; each subclass binds one item type T
 * into its wrapped item view.
 */
package com.example.administrator.rjproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BetterViewHolder<T extends Visitable> extends RecyclerView.ViewHolder{

    public BetterViewHolder(View itemView) {
        super(itemView);
    }
    
    /**
     * Bind data to the item view.
     */
    public abstract void bindItem(T item);
}
