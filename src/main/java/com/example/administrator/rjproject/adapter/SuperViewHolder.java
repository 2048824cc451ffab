/*
 * Caches a row's child views by id in a SparseArray. Each id costs one findViewById per holder,
 * and later lookups come from the cache. The generic cast is unchecked, so asking for the wrong
 * view type fails with ClassCastException at the caller.
 */
package com.example.administrator.rjproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 快速加载ViewHolder ,简化
 */

public class SuperViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    
    public SuperViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }
    
    public <T extends View> T getView(int viewId){
        View view = views.get(viewId);
        // An id that is not in the row gives null, which the SparseArray treats as absent, so that
        // lookup runs again on every call.
        if(view == null){
            view = itemView.findViewById(viewId);
            views.put(viewId,view);
        }
        
        return (T)view;
    }
}
