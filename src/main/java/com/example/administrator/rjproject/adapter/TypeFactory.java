package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.view.View;

/**
 * Maps each Visitable kind to a view type and builds the holder for a view type.
 */
public interface TypeFactory {
    int type(Category category);

    int type(ProductList productList);

    BetterViewHolder onCreateViewHolder(View view, int viewType, Context context);
}
